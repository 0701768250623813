/*
 * Renders a list of Target indicators in a RecyclerView. Each row shows name, unit and sales, plus
 * three comparison blocks (tongbi, huanbi and target), colored red or green by sign or by
 * attainment. setList replaces the list, and addList appends to it; both redraw all rows. Colors,
 * drawables and the detail-screen launch all go through currentActivity inherited from the project
 * BaseAdapter, so it must be non-null when rows are bound or clicked. Tapping a row passes its
 * Target as a Parcelable to TargetDetailActivity.
 */
package com.welratia.cardiydealer.adapter.main;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseAdapter;
import com.welratia.cardiydealer.model.Target;
import com.welratia.cardiydealer.ui.main.TargetDetailActivity;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ZhiBiao2Adapter extends BaseAdapter<ZhiBiao2Adapter.ViewHolder>  {

    private List<Target> list = new ArrayList<>();

    public void setList(List<Target> list){
        // The list is kept by reference, so a later addList appends into the caller's own list.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<Target> list){
        // The current list must be mutable for addAll to succeed.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_zhibiao2, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // The click listener captures this bind-time index. The item is read from list only at
        // click time, so it reflects the list as it is then.
        final int position = i;
        viewHolder.tvName.setText(list.get(i).getName());
        viewHolder.tvSellNum.setText(Utils.getNumString(list.get(i).getSellinfo()));
        /**
         * 同比
         */
        if (StringUtils.isEmpty(list.get(i).getTongbiNum())) {
            // An empty tongbi number shows "--" placeholders in the red style, the same style used
            // for a non-negative value.
            viewHolder.tvTongbi.setText("--");
            viewHolder.tvTongbiPercent.setText("--");
            viewHolder.tvTongbi.setTextColor(currentActivity.getResources().getColor(R.color.red));
            viewHolder.tvTongbiPercent.setTextColor(currentActivity.getResources().getColor(R.color.red));
            viewHolder.tvTongbiPercent.setBackgroundResource(R.drawable.bg_frame20_darkred);
        } else {
            // The absolute number and the percentage come from separate getters. Only the sign of
            // getTongbi picks the color: zero or above is red, below zero is green. Example: -3
            // gives green, 0 gives red.
            viewHolder.tvTongbi.setText(StringUtils.getString(list.get(i).getTongbiNum()));
            viewHolder.tvTongbiPercent.setText(Utils.setInt(list.get(i).getTongbi()) + "%");
            if (list.get(i).getTongbi() >= 0) {
                viewHolder.tvTongbi.setTextColor(currentActivity.getResources().getColor(R.color.red));
                viewHolder.tvTongbiPercent.setTextColor(currentActivity.getResources().getColor(R.color.red));
                viewHolder.tvTongbiPercent.setBackgroundResource(R.drawable.bg_frame20_darkred);
            } else {
                viewHolder.tvTongbi.setTextColor(currentActivity.getResources().getColor(R.color.green));
                viewHolder.tvTongbiPercent.setTextColor(currentActivity.getResources().getColor(R.color.green));
                viewHolder.tvTongbiPercent.setBackgroundResource(R.drawable.bg_frame20_green);
            }
        }


        /**
         * 环比
         */
        if (StringUtils.isEmpty(list.get(i).getHuanbiNum())) {
            // Same rule as the tongbi block. The huanbi number decides emptiness, and getHuanbi
            // decides the color by its sign.
            viewHolder.tvHuanbi.setText("--");
            viewHolder.tvHuanbiPercent.setText("--");
            viewHolder.tvHuanbi.setTextColor(currentActivity.getResources().getColor(R.color.red));
            viewHolder.tvHuanbiPercent.setTextColor(currentActivity.getResources().getColor(R.color.red));
            viewHolder.tvHuanbiPercent.setBackgroundResource(R.drawable.bg_frame20_darkred);
        } else {
            viewHolder.tvHuanbi.setText(StringUtils.getString(list.get(i).getHuanbiNum()));
            viewHolder.tvHuanbiPercent.setText(Utils.setInt(list.get(i).getHuanbi()) + "%");
            if (list.get(i).getHuanbi() >= 0) {
                viewHolder.tvHuanbi.setTextColor(currentActivity.getResources().getColor(R.color.red));
                viewHolder.tvHuanbiPercent.setTextColor(currentActivity.getResources().getColor(R.color.red));
                viewHolder.tvHuanbiPercent.setBackgroundResource(R.drawable.bg_frame20_darkred);
            } else {
                viewHolder.tvHuanbi.setTextColor(currentActivity.getResources().getColor(R.color.green));
                viewHolder.tvHuanbiPercent.setTextColor(currentActivity.getResources().getColor(R.color.green));
                viewHolder.tvHuanbiPercent.setBackgroundResource(R.drawable.bg_frame20_green);
            }
        }

        /**
         * 目标
         */
        if (StringUtils.isEmpty(list.get(i).getSellinfo())||StringUtils.isEmpty(list.get(i).getTarget())||!(Utils.parseDouble(list.get(i).getTarget())>0)) {
            // Placeholders appear when sales or target is empty, or when the parsed target is not
            // above zero. The test is written as !(x > 0), so any such value, NaN included, lands
            // here. This keeps the division below from using a zero or negative target.
            viewHolder.tvMubiao.setText("--");
            viewHolder.tvMubiaoPercent.setText("--");
            viewHolder.tvMubiao.setTextColor(currentActivity.getResources().getColor(R.color.red));
            viewHolder.tvMubiaoPercent.setTextColor(currentActivity.getResources().getColor(R.color.red));
            viewHolder.tvMubiaoPercent.setBackgroundResource(R.drawable.bg_frame20_darkred);
        } else {
            // m is the ratio of sales to target. Example: sales 80 and target 100 give 0.8, shown
            // via formatPercent in green. Sales 120 give 1.2 in red, and exactly 1 is also red.
            double m=Utils.parseDouble(list.get(i).getSellinfo())/Utils.parseDouble(list.get(i).getTarget());
            // The target text is shown as given, not the parsed number.
            viewHolder.tvMubiao.setText(list.get(i).getTarget());
            viewHolder.tvMubiaoPercent.setText(StringUtils.formatPercent(m));
            if (m >= 1) {
                viewHolder.tvMubiao.setTextColor(currentActivity.getResources().getColor(R.color.red));
                viewHolder.tvMubiaoPercent.setTextColor(currentActivity.getResources().getColor(R.color.red));
                viewHolder.tvMubiaoPercent.setBackgroundResource(R.drawable.bg_frame20_darkred);
            } else {
                viewHolder.tvMubiao.setTextColor(currentActivity.getResources().getColor(R.color.green));
                viewHolder.tvMubiaoPercent.setTextColor(currentActivity.getResources().getColor(R.color.green));
                viewHolder.tvMubiaoPercent.setBackgroundResource(R.drawable.bg_frame20_green);
            }
        }

        viewHolder.tvDanwei.setText(list.get(i).getDanwei());

        // A fresh listener replaces the one left from the row's previous item on each bind.
        viewHolder.llBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(currentActivity, TargetDetailActivity.class);
                // The cast requires the Target instance to implement Parcelable, or the click
                // throws ClassCastException.
                intent.putExtra("target", (Parcelable) list.get(position));
                currentActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // setList must not receive null, since the count reads size directly.
        return list.size();
    }

    /**
     * ButterKnife fills the annotated fields from the row view in the constructor.
     */
    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_danwei)
        TextView tvDanwei;
        @BindView(R.id.tv_sell_num)
        TextView tvSellNum;
        @BindView(R.id.tv_tongbi)
        TextView tvTongbi;
        @BindView(R.id.tv_huanbi)
        TextView tvHuanbi;
        @BindView(R.id.tv_mubiao)
        TextView tvMubiao;
        @BindView(R.id.tv_tongbi_percent)
        TextView tvTongbiPercent;
        @BindView(R.id.tv_huanbi_percent)
        TextView tvHuanbiPercent;
        @BindView(R.id.tv_mubiao_percent)
        TextView tvMubiaoPercent;
        @BindView(R.id.ll_base)
        LinearLayout llBase;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
