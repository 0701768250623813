/*
 * Looks up the holder's three text views by id and stores each in the matching field, then clears
 * them on unbind. A binding can be unbound only once.
 */
package com.welratia.cardiydealer.adapter.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

/**
 * Fills the holder's view fields from the row view and clears them again on unbind.
 */
public class CouponRedPaperAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponRedPaperAdapter.ViewHolder target;

  public CouponRedPaperAdapter$ViewHolder_ViewBinding(CouponRedPaperAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id must be present in the row view as a TextView, or the lookup fails with the quoted
    // field name in its message.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvValidateTime = Utils.findRequiredViewAsType(source, R.id.tv_validate_time, "field 'tvValidateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponRedPaperAdapter.ViewHolder target = this.target;
    // After the first unbind, target is null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvNum = null;
    target.tvValidateTime = null;
  }
}
