/*
 * Renders a ListView of strings where the row whose index equals one stored position is
 * highlighted; setSelectPos moves the highlight and redraws every visible row, and getSelectPos
 * reads it back. Rows are recycled, each inflated view keeping its holder in its tag.
 */
package com.welratia.cardiydealer.adapter.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseListViewAdapter;

/**
 * A list of names of which one is chosen, drawn purple with a check mark. The first is chosen
 * until setSelectPos says otherwise.
 */
public class SingleSelectAdapter extends BaseListViewAdapter<String> {

    private final Context mContext;
    /**
     * Index of the highlighted row; it is not checked against the list size, so a value outside
     * 0..size-1 simply highlights no row.
     */
    private int selectPos = 0;

    public SingleSelectAdapter(Context mContext) {
        this.mContext = mContext;
    }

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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_single_select, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(list.get(position));
        // Every bound row resets both text colour and check mark, so a recycled view never keeps
        // the previous row's highlight.
        boolean selected = position == selectPos;
        holder.tvName.setTextColor(mContext.getResources().getColor(selected ? R.color.purple : R.color.black));
        holder.ivSelect.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
