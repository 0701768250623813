/*
 * Builds one voucher row per Coupon. Each row is inflated from item_coupon, the order kind picks
 * the title word and the scope text, and VoucherRows.show fills the store, price, validity, state
 * and colours that are shared with the red-packet rows.
 */
package com.welratia.cardiydealer.adapter.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseListAdapter;
import com.welratia.cardiydealer.model.Coupon;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.StringUtils;

/**
 * A customer's vouchers (代金券): kind and code, store, what it applies to, face value and
 * validity. Used and expired ones are drawn gray, unused ones purple.
 */
public class CouponAdapter extends BaseListAdapter<Coupon, CouponAdapter.ViewHolder> {

    /**
     * Only used as the context for inflating rows.
     */
    private final BaseActivity activity;

    public CouponAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Coupon coupon = list.get(position);
        String type;
        String scope;
        // The kinds of the voucher orders: 1 维保, 2 续保, 3 买车, 4 美装.
        switch (coupon.getoType()) {
            case 1:
                type = "维保";
                scope = "维修、保养";
                break;
            case 2:
                type = "续保";
                scope = "续保";
                break;
            case 3:
                type = "买车";
                scope = "买车";
                break;
            case 4:
                type = "美装";
                scope = "美装";
                break;
            default:
                type = "";
                scope = "";
                break;
        }
        String title = type + "代金券";
        // The code is appended after a space only when present. For example, oType 2 with code A12
        // gives 续保代金券 A12, and with no code just 续保代金券.
        if (StringUtils.notEmpty(coupon.getCode())) {
            title = title + " " + coupon.getCode();
        }
        holder.tvType.setText(title);
        holder.tvDesc.setText("适用范围：" + scope);
        // Sets the remaining views. tvType and tvDesc belong to this adapter; everything else
        // comes from the shared helper, which rewrites each shared view and colour on every bind.
        VoucherRows.show(holder, coupon);
    }

    /**
     * tvType is the only view of its own. ButterKnife.bind in the constructor fills it together
     * with the inherited fields, after super has stored the item view.
     */
    static class ViewHolder extends VoucherRows.Holder {
        @BindView(R.id.tv_type)
        TextView tvType;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
