package com.welratia.cardiydealer.adapter.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseAdapter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps of a coupon order, newest first as the caller orders them. The order's
 * timeContent is a JSON array of {"time", "content"} entries; the first row is drawn as the current step.
 * A null entry shows an empty row.
 */
public class CouponProgressAdapter extends BaseAdapter<CouponProgressAdapter.ViewHolder> {

    private List<JSONObject> list = new ArrayList<>();

    public void setList(List<JSONObject> list) {
        this.list = list == null ? new ArrayList<JSONObject>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_progress, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JSONObject item = list.get(position);
        holder.tvTitle.setText(item == null ? "" : item.optString("content"));
        holder.tvTime.setText(item == null ? "" : item.optString("time"));
        int color = holder.itemView.getResources().getColor(position == 0 ? R.color.purple : R.color.blackLight);
        holder.tvTitle.setTextColor(color);
        holder.ivOval.setSelected(position == 0);
        // The line joins a step to the one below it, so the last row has none.
        holder.vLine.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_oval)
        ImageView ivOval;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
