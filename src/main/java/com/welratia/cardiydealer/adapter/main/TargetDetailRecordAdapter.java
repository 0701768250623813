/*
 * Shows target detail records in a RecyclerView, one row per record with its sell count and target
 * name. updateData replaces the backing list and redraws every row. Tapping a row serializes that
 * record to JSON with Gson and opens TargetDetailRecordActivity with it under the "data" extra.
 */
package com.welratia.cardiydealer.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.TargetDetailRecord;
import com.welratia.cardiydealer.ui.main.TargetDetailRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class TargetDetailRecordAdapter extends RecyclerView.Adapter<TargetDetailRecordAdapter.ViewHolder> {

    private Context mContext;
    private LinearLayoutManager mLayoutManager;
    private List<TargetDetailRecord> mData = new ArrayList<>();
    private int locateState;
    private boolean stateChanged;

    public TargetDetailRecordAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    public void updateData(List<TargetDetailRecord> data) {
        // The list is kept by reference. A null list is tolerated by getItemCount, which then
        // reports no rows, so no bind is attempted.
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_target_detail_record, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        viewHolder.tvSellNum.setText(mData.get(i).getSellnum());
        // A record with no target gets an empty type text, which also clears any text left from
        // the recycled row's previous item.
        if (mData.get(i).getTarget() != null)
            viewHolder.tvType.setText(mData.get(i).getTarget().getName());
        else viewHolder.tvType.setText("");
        // A new listener is set on every bind. It captures the bind-time index i, and reads
        // mData.get(i) only when clicked, so it uses whatever list is current at that moment.
        viewHolder.llBase.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, TargetDetailRecordActivity.class);
            intent.putExtra("data", new Gson().toJson(mData.get(i)));
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_sell_num)
        TextView tvSellNum;
        @BindView(R.id.ll_base)
        LinearLayout llBase;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
