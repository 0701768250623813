/*
 * Looks up each of the holder's eight row views by id and stores it in the matching field, then
 * clears all eight on unbind. A binding can be unbound only once.
 */
package com.welratia.cardiydealer.adapter.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

/**
 * Fills the holder's view fields from the row view and clears them again on unbind.
 */
public class CouponOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponOrderAdapter.ViewHolder target;

  public CouponOrderAdapter$ViewHolder_ViewBinding(CouponOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id must be present in the row view with the named type, or the lookup fails with the
    // quoted field name in its message. The layout must therefore carry all eight views.
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvCustomInfo = Utils.findRequiredViewAsType(source, R.id.tv_custom_info, "field 'tvCustomInfo'", TextView.class);
    target.tvEmployeeName = Utils.findRequiredViewAsType(source, R.id.tv_employee_name, "field 'tvEmployeeName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponOrderAdapter.ViewHolder target = this.target;
    // After the first unbind, target is null, so a second unbind throws instead of clearing the
    // fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBase = null;
    target.tvType = null;
    target.tvOrderId = null;
    target.tvState = null;
    target.tvCustomInfo = null;
    target.tvEmployeeName = null;
    target.tvPrice = null;
    target.tvTime = null;
  }
}
