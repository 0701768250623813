/*
 * Feeds a RecyclerView with one row per Target entry, inflating item_zhibiao and filling in name,
 * unit, sales, target and the tongbi and huanbi figures. setList swaps in the caller's list and
 * addList appends to whatever list is held, each followed by a full refresh. onBindViewHolder
 * formats the numbers through Utils and StringUtils, and colours each percentage red or green by
 * its sign or by whether the target is met. Tapping a row opens ZhiBiaoActivity.
 */
package com.welratia.cardiydealer.adapter.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseAdapter;
import com.welratia.cardiydealer.model.Target;
import com.welratia.cardiydealer.ui.main.ZhiBiaoActivity;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ZhiBiaoAdapter extends BaseAdapter<ZhiBiaoAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before any list is supplied.
     */
    private List<Target> list = new ArrayList<>();

    public void setList(List<Target> list) {
        // The caller's list is kept, not copied, so a later addList appends into that same list
        // object.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<Target> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhibiao, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ZhiBiaoAdapter.ViewHolder holder, int position) {
        holder.tvName.setText(list.get(position).getName());
        holder.tvDanwei.setText(list.get(position).getDanwei());
        holder.tvSellNum.setText(Utils.getNumString(list.get(position).getSellinfo()));
        holder.tvMubiaoNum.setText(Utils.getNumString(list.get(position).getTarget()));
        // An empty tongbi amount shows two dashes in red instead of a number, without reading the
        // tongbi percentage.
        if (StringUtils.isEmpty(list.get(position).getTongbiNum())) {
            holder.tvTongbiNum.setText("--");
            holder.tvTongbiPercent.setText("--");
            holder.tvTongbiPercent.setTextColor(currentActivity.getResources().getColor(R.color.red));
        } else {
            holder.tvTongbiNum.setText(Utils.getNumString(list.get(position).getTongbiNum()));
            holder.tvTongbiPercent.setText(Utils.setInt(list.get(position).getTongbi()) + "%");
            // Zero counts with the gains and is shown red; only a negative change is green.
            if (list.get(position).getTongbi() >= 0) {
                holder.tvTongbiPercent.setTextColor(currentActivity.getResources().getColor(R.color.red));
            } else {
                holder.tvTongbiPercent.setTextColor(currentActivity.getResources().getColor(R.color.green));
            }
        }
        // The huanbi fields follow the same placeholder rule and colouring as the tongbi block.
        if (StringUtils.isEmpty(list.get(position).getHuanbiNum())) {
            holder.tvHuanbiNum.setText("--");
            holder.tvHuanbiPercent.setText("--");
            holder.tvHuanbiPercent.setTextColor(currentActivity.getResources().getColor(R.color.red));
        } else {
            holder.tvHuanbiNum.setText(Utils.getNumString(list.get(position).getHuanbiNum()));
            holder.tvHuanbiPercent.setText(Utils.setInt(list.get(position).getHuanbi()) + "%");
            if (list.get(position).getHuanbi() >= 0) {
                holder.tvHuanbiPercent.setTextColor(currentActivity.getResources().getColor(R.color.red));
            } else {
                holder.tvHuanbiPercent.setTextColor(currentActivity.getResources().getColor(R.color.green));
            }
        }
        // The ratio is only computed when both strings are present and the target parses above
        // zero, so the division never uses a zero or negative divisor.
        if (!StringUtils.isEmpty(list.get(position).getSellinfo()) && !StringUtils.isEmpty(list.get(position).getTarget()) &&
                Utils.parseDouble(list.get(position).getTarget()) > 0) {
            double temp = Utils.parseDouble(list.get(position).getSellinfo()) / Utils.parseDouble(list.get(position).getTarget());
            // For example, sales 120 over target 100 gives 1.2 and red, while 80 over 100 gives
            // 0.8 and green; exactly meeting the target, 1.0, is red.
            if (temp >= 1) {
                holder.tvMubiaoPercent.setTextColor(currentActivity.getResources().getColor(R.color.red));
            } else {
                holder.tvMubiaoPercent.setTextColor(currentActivity.getResources().getColor(R.color.green));
            }
            holder.tvMubiaoPercent.setText(StringUtils.formatPercent(temp));
        } else {
            holder.tvMubiaoPercent.setText("--");
            holder.tvMubiaoPercent.setTextColor(currentActivity.getResources().getColor(R.color.red));
        }
        // The listener is replaced on every bind and starts ZhiBiaoActivity with no extras, so
        // every row opens the same screen.
        holder.llBase.setOnClickListener(v -> {
            Intent intent = new Intent(currentActivity, ZhiBiaoActivity.class);
            currentActivity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_base)
        LinearLayout llBase;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_danwei)
        TextView tvDanwei;
        @BindView(R.id.tv_sell_num)
        TextView tvSellNum;
        @BindView(R.id.tv_tongbi_num)
        TextView tvTongbiNum;
        @BindView(R.id.tv_tongbi_percent)
        TextView tvTongbiPercent;
        @BindView(R.id.tv_huanbi_num)
        TextView tvHuanbiNum;
        @BindView(R.id.tv_huanbi_percent)
        TextView tvHuanbiPercent;
        @BindView(R.id.tv_mubiao_num)
        TextView tvMubiaoNum;
        @BindView(R.id.tv_mubiao_percent)
        TextView tvMubiaoPercent;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; they keep their default null if this call
            // is skipped.
            ButterKnife.bind(this, itemView);
        }
    }
}
