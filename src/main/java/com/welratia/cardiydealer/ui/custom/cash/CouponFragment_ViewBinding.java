/*
 * Binds CouponFragment's list and bottom-text views on top of the base list-fragment bindings, and
 * clears them again on unbind.
 */
package com.welratia.cardiydealer.ui.custom.cash;

import android.view.View;
import android.widget.TextView;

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
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call. This binding clears
    // its own fields before super.unbind clears the base ones.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvBottom = null;

    super.unbind();
  }
}
