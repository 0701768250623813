/*
 * Binds each CouponOrder into an item_coupon_order row and opens CouponOrderDetailActivity with
 * the order's id when the row is tapped. Numeric type and state codes become labels through two
 * switch methods. The state code also picks the label's color. Customer and employee texts go
 * through nvl, so missing values show as empty text rather than "null".
 */
package com.welratia.cardiydealer.adapter.coupon;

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
import com.welratia.cardiydealer.adapter.BaseListAdapter;
import com.welratia.cardiydealer.model.CouponOrder;
import com.welratia.cardiydealer.ui.coupon.CouponOrderDetailActivity;
import com.welratia.cardiydealer.utils.StringUtils;

/**
 * Coupon (voucher) orders: type, order id, state, customer, employee, money and time. A row opens
 * CouponOrderDetailActivity with the order's "id".
 */
public class CouponOrderAdapter extends BaseListAdapter<CouponOrder, CouponOrderAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CouponOrder order = list.get(position);
        // The type label comes before the fixed 代金券 suffix; e.g. type 2 gives 续保代金券, while an
        // unknown type shows the suffix alone.
        holder.tvType.setText(getTypeName(order.getType()) + "代金券");
        holder.tvOrderId.setText("订单号：" + order.getId());
        holder.tvState.setText(getStateName(order.getState()));
        // Pending states stand out in red; the others are plain.
        if (order.getState() == 0 || order.getState() == 3) {
            holder.tvState.setTextColor(holder.itemView.getResources().getColor(R.color.red));
        } else {
            // This branch also resets the color that a recycled holder may still have from an
            // earlier red row.
            holder.tvState.setTextColor(holder.itemView.getResources().getColor(R.color.blackLight));
        }
        // Without nvl, string concatenation would print a null name as the text "null"; here a
        // null name with a phone shows as a space followed by the phone.
        holder.tvCustomInfo.setText(nvl(order.getcName()) + " " + nvl(order.getcPhone()));
        // A missing employee object gives empty text instead of a null dereference.
        holder.tvEmployeeName.setText(order.getEmployee() == null ? "" : nvl(order.getEmployee().getName()));
        holder.tvPrice.setText(StringUtils.formatRMB2D(order.getMoney()));
        holder.tvTime.setText(order.getCreateTime());
        // The listener captures the order bound here, and only its id goes to the detail screen.
        holder.llBase.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), CouponOrderDetailActivity.class);
            intent.putExtra("id", order.getId());
            v.getContext().startActivity(intent);
        });
    }

    /**
     * Maps null to the empty string and returns any other string unchanged.
     */
    private static String nvl(String s) {
        return s == null ? "" : s;
    }

    /**
     * 1 维保, 2 续保, 3 买车, 4 美装, as on the detail screen.
     */
    private String getTypeName(int type) {
        switch (type) {
            case 1:
                return "维保";
            case 2:
                return "续保";
            case 3:
                return "买车";
            case 4:
                return "美装";
            default:
                return "";
        }
    }

    /**
     * Codes 0 and 3 are the ones drawn in red in onBindViewHolder. Any code outside 0 to 4 gives
     * an empty label.
     */
    private String getStateName(int state) {
        switch (state) {
            case 0:
                return "待确认";
            case 1:
                return "已确认";
            case 2:
                return "已取消";
            case 3:
                return "退订待审核";
            case 4:
                return "已退订";
            default:
                return "";
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_base)
        LinearLayout llBase;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_custom_info)
        TextView tvCustomInfo;
        @BindView(R.id.tv_employee_name)
        TextView tvEmployeeName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
