/*
 * Lists groups of Fault items, each group a list, in a ListView. A group's name is read from its
 * first fault, and its count is recomputed from the faults' select flags on every getView.
 * setPosition moves the highlight and redraws, while changed selections only show after the
 * adapter is notified.
 */
package com.welratia.cardiydealer.adapter.weixiu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseListViewAdapter;
import com.welratia.cardiydealer.model.Fault;

import java.util.List;

/**
 * The fault groups (car parts) of the repair form: each row shows the group's name and how many of
 * its faults are chosen. The group shown on the right is drawn white with purple text.
 */
public class ProblemLeftAdapter extends BaseListViewAdapter<List<Fault>> {

    private final Context mContext;
    /**
     * The highlighted group's index; getView's parameter is named pos, so this field is the
     * highlight, not the row being drawn.
     */
    private int position = 0;

    public ProblemLeftAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_problem_left, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        List<Fault> group = list.get(pos);
        // An empty group gets a blank name instead of failing on get(0).
        holder.tvName.setText(group.isEmpty() ? "" : group.get(0).getName());
        int count = 0;
        for (Fault fault : group) {
            if (fault.isSelect()) {
                count++;
            }
        }
        holder.tvNum.setText(count + "");
        // A group with 2 of 5 faults selected shows "2"; with none selected the count view is
        // hidden instead of showing "0".
        holder.tvNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Background and text colour are set in both branches, so recycled rows never keep an old
        // highlight.
        if (pos == position) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.purple));
        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.grey));
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
