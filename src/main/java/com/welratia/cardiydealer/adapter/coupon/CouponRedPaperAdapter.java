/*
 * Binds each JSON voucher entry into an item_coupon_red_paper row with price, count and validity.
 * Rows are inflated with the Context given at construction. setList keeps the caller's list
 * itself, replaces a null list with an empty one, and redraws. Missing keys fall back to defaults:
 * price 0, count 1, and an empty validity line.
 */
package com.welratia.cardiydealer.adapter.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.utils.StringUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The vouchers a coupon order is made of. Each entry of the order's content is a JSON object
 * {"price", "num", "validityTime"}: the face value, how many, and until when they are valid.
 * A null entry shows an empty row.
 */
public class CouponRedPaperAdapter extends RecyclerView.Adapter<CouponRedPaperAdapter.ViewHolder> {

    /**
     * Used to inflate rows instead of the parent's context.
     */
    private final Context mContext;
    private List<JSONObject> list = new ArrayList<>();

    public CouponRedPaperAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<JSONObject> list) {
        this.list = list == null ? new ArrayList<JSONObject>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_red_paper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JSONObject item = list.get(position);
        // A null entry clears all three texts and returns, so a recycled row shows nothing from an
        // earlier entry.
        if (item == null) {
            holder.tvPrice.setText("");
            holder.tvNum.setText("");
            holder.tvValidateTime.setText("");
            return;
        }
        holder.tvPrice.setText(StringUtils.formatRMB2D(item.optDouble("price", 0)));
        // With no num key the count shows as x1; e.g. {"price": 50, "num": 3} shows x3.
        holder.tvNum.setText("x" + item.optInt("num", 1));
        String time = item.optString("validityTime");
        // optString returns an empty string for a missing key, which leaves the label blank
        // instead of showing the prefix alone.
        holder.tvValidateTime.setText(StringUtils.isEmpty(time) ? "" : "有效期至：" + time);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_validate_time)
        TextView tvValidateTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
