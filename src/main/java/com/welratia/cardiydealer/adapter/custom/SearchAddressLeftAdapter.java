/*
 * Backs a ListView of city names. getView reuses rows through a holder kept in the view tag, and
 * selectPos, set from outside by setSelectPos, decides which single row gets the highlighted
 * colours.
 */
package com.welratia.cardiydealer.adapter.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseListViewAdapter;
import com.welratia.cardiydealer.ui.BaseActivity;

import java.util.List;

/**
 * The cities of the address filter. It shows the caller's list itself, which the caller refills
 * and then calls notifyDataSetChanged. The chosen city is drawn white with purple text.
 */
public class SearchAddressLeftAdapter extends BaseListViewAdapter<String> {

    private final BaseActivity activity;
    /**
     * -1 matches no position, so until setSelectPos is called every row is drawn grey with black
     * text.
     */
    private int selectPos = -1;

    public SearchAddressLeftAdapter(BaseActivity activity, List<String> list) {
        super(list);
        this.activity = activity;
    }

    /**
     * Redraws all rows. A position outside the list simply highlights nothing.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectPos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its holder stored as the tag only when no view is recycled.
        // A recycled view brings its holder back from the tag, so the view lookups run once per
        // row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_search_address_left, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(list.get(position));
        // Both branches set the background and the text colour, since a recycled view may still
        // show the highlight of the row it held before.
        if (position == selectPos) {
            convertView.setBackgroundColor(activity.getResources().getColor(R.color.white));
            holder.tvName.setTextColor(activity.getResources().getColor(R.color.purple));
        } else {
            convertView.setBackgroundColor(activity.getResources().getColor(R.color.grey));
            holder.tvName.setTextColor(activity.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
