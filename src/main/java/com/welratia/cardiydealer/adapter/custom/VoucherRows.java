package com.welratia.cardiydealer.adapter.custom;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.Voucher;
import com.welratia.cardiydealer.utils.StringUtils;

/**
 * What the voucher rows (代金券 and 红包) share: the store, the face value, the validity, the state
 * label and the look of a used or unused row.
 */
final class VoucherRows {

    private VoucherRows() {
    }

    /**
     * Shows the store, the face value and the validity. State 1 is 已使用, 2 已过期, any other 未使用.
     * Used and expired rows are drawn gray, unused ones purple with the price in red. Every branch
     * sets the background and both colours, so a recycled row keeps no old look.
     */
    static void show(Holder holder, Voucher voucher) {
        holder.tvStoreName.setText(AppApplication.getStoreInfo() == null ? "" : AppApplication.getStoreInfo().getName());
        holder.tvPrice.setText(StringUtils.formatNumber2D(voucher.getPrice()));
        holder.tvValidateTime.setText(StringUtils.isEmpty(voucher.getValidityTime()) ? "" : "有效期至：" + voucher.getValidityTime());
        switch (voucher.getState()) {
            case 1:
                holder.tvState.setText("已使用");
                break;
            case 2:
                holder.tvState.setText("已过期");
                break;
            default:
                holder.tvState.setText("未使用");
                break;
        }
        Resources res = holder.itemView.getResources();
        if (voucher.getState() != 0) {
            holder.rlRight.setBackgroundResource(R.drawable.icon_daijinquan_gray);
            holder.tvPrice.setTextColor(res.getColor(R.color.blackLight));
            holder.tvDanwei.setTextColor(res.getColor(R.color.blackLight));
        } else {
            holder.rlRight.setBackgroundResource(R.drawable.icon_daijinquan_purple);
            holder.tvPrice.setTextColor(res.getColor(R.color.red));
            holder.tvDanwei.setTextColor(res.getColor(R.color.red));
        }
    }

    /** The views both voucher rows have; each adapter's holder adds its title line. */
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.rl_right)
        RelativeLayout rlRight;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_danwei)
        TextView tvDanwei;
        @BindView(R.id.tv_validate_time)
        TextView tvValidateTime;

        Holder(View view) {
            super(view);
        }
    }
}
