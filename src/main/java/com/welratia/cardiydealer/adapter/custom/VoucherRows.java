package com.welratia.cardiydealer.adapter.custom;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.welratia.cardiydealer.R;

/**
 * What the voucher rows (代金券 and 红包) share: the state label and the look of a used or unused row.
 */
final class VoucherRows {

    private VoucherRows() {
    }

    /**
     * State 1 is 已使用, 2 已过期, any other 未使用. Used and expired rows are drawn gray, unused ones
     * purple with the price in red. Every branch sets the background and both colours, so a
     * recycled row keeps no old look.
     */
    static void showState(int state, TextView tvState, View rlRight, TextView tvPrice, TextView tvDanwei) {
        switch (state) {
            case 1:
                tvState.setText("已使用");
                break;
            case 2:
                tvState.setText("已过期");
                break;
            default:
                tvState.setText("未使用");
                break;
        }
        Resources res = rlRight.getContext().getResources();
        if (state != 0) {
            rlRight.setBackgroundResource(R.drawable.icon_daijinquan_gray);
            tvPrice.setTextColor(res.getColor(R.color.blackLight));
            tvDanwei.setTextColor(res.getColor(R.color.blackLight));
        } else {
            rlRight.setBackgroundResource(R.drawable.icon_daijinquan_purple);
            tvPrice.setTextColor(res.getColor(R.color.red));
            tvDanwei.setTextColor(res.getColor(R.color.red));
        }
    }
}
