/*
 * Draws a ListView of Fault items whose look depends on the mode fixed at construction. Selection
 * state lives in each Fault and is read on every getView, so whoever toggles it must notify the
 * adapter before the rows change.
 */
package com.welratia.cardiydealer.adapter.weixiu;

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
import com.welratia.cardiydealer.model.Fault;

/**
 * The faults (symptoms) of one group. In mode 1 (choosing) each row has a check mark that follows
 * Fault.select; in other modes the rows are text only.
 */
public class ProblemDescAdapter extends BaseListViewAdapter<Fault> {

    private final Context mContext;
    /**
     * Fixed for the adapter's life; only the value 1 shows and colours the check marks.
     */
    private final int mode;

    public ProblemDescAdapter(Context mContext, int mode) {
        this.mContext = mContext;
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_problem_desc, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Fault fault = list.get(position);
        holder.tvContent.setText(fault.getContent());
        if (mode == 1) {
            holder.ivSelect.setVisibility(View.VISIBLE);
            // The check mark's look comes from its selected state, so the image's drawable decides
            // what checked and unchecked look like.
            holder.ivSelect.setSelected(fault.isSelect());
            // Selected faults get purple text and the others black; both are set each time because
            // rows are reused.
            holder.tvContent.setTextColor(mContext.getResources().getColor(fault.isSelect() ? R.color.purple : R.color.black));
        } else {
            // GONE rather than INVISIBLE frees the mark's space for the text.
            holder.ivSelect.setVisibility(View.GONE);
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
