/*
 * Binds each CashRecord of the inherited list into an item_cash row showing content, time and a
 * signed, colored amount. The amount text comes from StringUtils.formatNumber2D. The activity
 * given at construction inflates rows and supplies the colors.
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
import com.welratia.cardiydealer.model.CashRecord;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.StringUtils;

/**
 * A customer's coin (金币) records: what, when, and the amount, income in red with a plus sign
 * and spending in green.
 */
public class CashAdapter extends BaseListAdapter<CashRecord, CashAdapter.ViewHolder> {

    /**
     * Must stay valid while the adapter is in use, since every create and bind reads from it.
     */
    private final BaseActivity activity;

    public CashAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_cash, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CashRecord record = list.get(position);
        holder.tvContent.setText(record.getContent());
        holder.tvTime.setText(record.getCreatetime());
        // Zero counts as income and gets a plus sign in red. A negative amount is passed to the
        // formatter unchanged, so any minus sign comes from the formatted text.
        if (record.getMoney() >= 0) {
            holder.tvMoney.setText("+" + StringUtils.formatNumber2D(record.getMoney()));
            holder.tvMoney.setTextColor(activity.getResources().getColor(R.color.red));
        } else {
            holder.tvMoney.setText(StringUtils.formatNumber2D(record.getMoney()));
            // The color is set in both branches, so a recycled row never keeps the color of an
            // earlier record.
            holder.tvMoney.setTextColor(activity.getResources().getColor(R.color.green));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
