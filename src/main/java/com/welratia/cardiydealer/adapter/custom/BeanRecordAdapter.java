/*
 * Binds each BeanRecord of the inherited list into an item_bean_record row showing content, time
 * and a signed, colored amount. The activity given at construction is used both to inflate rows
 * and to look up the two colors.
 */
package com.welratia.cardiydealer.adapter.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseListAdapter;
import com.welratia.cardiydealer.model.BeanRecord;
import com.welratia.cardiydealer.ui.BaseActivity;

/**
 * A customer's bean (美豆) records: what, when, and the amount, income in red with a plus sign
 * and spending in green.
 */
public class BeanRecordAdapter extends BaseListAdapter<BeanRecord, BeanRecordAdapter.ViewHolder> {

    /**
     * Must stay valid while the adapter is in use, since every create and bind reads from it.
     */
    private final BaseActivity activity;

    public BeanRecordAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_bean_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BeanRecord record = list.get(position);
        holder.tvContent.setText(record.getContent());
        holder.tvTime.setText(record.getCreatetime());
        // Zero counts as income, so it shows with a plus sign in red. A negative amount gets no
        // added sign, because its own text already begins with a minus.
        if (record.getBean() >= 0) {
            holder.tvBean.setText("+" + record.getBean());
            holder.tvBean.setTextColor(activity.getResources().getColor(R.color.red));
        } else {
            // The color is set in both branches, so a recycled row never keeps the color of an
            // earlier record.
            holder.tvBean.setText("" + record.getBean());
            holder.tvBean.setTextColor(activity.getResources().getColor(R.color.green));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_bean)
        TextView tvBean;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
