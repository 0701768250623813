/*
 * Looks up each view of an order row by id in the given source view and assigns it to the matching
 * field of OrderAdapter.ViewHolder, then clears those same fields on unbind. The constructor must
 * run before unbind, and unbind may succeed only once per binding.
 */
package com.welratia.cardiydealer.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
     */
    private OrderAdapter.ViewHolder target;

    public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from source or the
        // view is not of the requested class, so every one of these views must exist in the row
        // layout.
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
        target.tvCustomInfo = Utils.findRequiredViewAsType(source, R.id.tv_custom_info, "field 'tvCustomInfo'", TextView.class);
        target.tvCarCode = Utils.findRequiredViewAsType(source, R.id.tv_car_code, "field 'tvCarCode'", TextView.class);
        target.tvEmployeeName = Utils.findRequiredViewAsType(source, R.id.tv_employee_name, "field 'tvEmployeeName'", TextView.class);
        target.tvATime = Utils.findRequiredViewAsType(source, R.id.tv_a_time, "field 'tvATime'", TextView.class);
        target.llATime = Utils.findRequiredViewAsType(source, R.id.ll_a_time, "field 'llATime'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call fails the check above instead of
        // running again.
        this.target = null;

        // Dropping the view references means the holder no longer keeps these views reachable
        // through its fields.
        target.ivType = null;
        target.tvOrderId = null;
        target.tvPrice = null;
        target.tvPercent = null;
        target.tvCustomInfo = null;
        target.tvCarCode = null;
        target.tvEmployeeName = null;
        target.tvATime = null;
        target.llATime = null;
        target.tvTime = null;
        target.tvState = null;
    }
}
