/*
 * Looks up each of the holder's four row views by id and stores it in the matching field, then
 * clears them on unbind. A binding can be unbound only once.
 */
package com.welratia.cardiydealer.adapter.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

/**
 * Fills the holder's view fields from the row view and clears them again on unbind.
 */
public class CouponProgressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponProgressAdapter.ViewHolder target;

  public CouponProgressAdapter$ViewHolder_ViewBinding(CouponProgressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivOval = Utils.findRequiredViewAsType(source, R.id.iv_oval, "field 'ivOval'", ImageView.class);
    // The line is found as a plain View, with no type check, since only its visibility is used.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponProgressAdapter.ViewHolder target = this.target;
    // After the first unbind, target is null, so a second unbind throws instead of clearing the
    // fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOval = null;
    target.vLine = null;
    target.tvTitle = null;
    target.tvTime = null;
  }
}
