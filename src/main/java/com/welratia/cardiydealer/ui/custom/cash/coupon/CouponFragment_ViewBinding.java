/*
 * Binds CouponFragment's listView to the R.id.listView RecyclerView after the BaseListFragment
 * views are bound, and clears it on unbind.
 */
package com.welratia.cardiydealer.ui.custom.cash.coupon;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListFragment_ViewBinding;

public class CouponFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private CouponFragment target;

  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponFragment target = this.target;
    // Nulling target makes a second unbind throw; the subclass field is cleared before the base
    // class releases its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
