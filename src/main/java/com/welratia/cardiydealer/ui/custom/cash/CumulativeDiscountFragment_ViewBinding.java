/*
 * Binds CumulativeDiscountFragment's list and bottom-text views after the base list-fragment
 * binding, and clears them on unbind.
 */
package com.welratia.cardiydealer.ui.custom.cash;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListFragment_ViewBinding;

public class CumulativeDiscountFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private CumulativeDiscountFragment target;

  /**
   * Binding fails with an exception if source lacks either id or holds a view of another type
   * under it.
   */
  public CumulativeDiscountFragment_ViewBinding(CumulativeDiscountFragment target, View source) {
    super(target, source);
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    CumulativeDiscountFragment target = this.target;
    // Throws on a second unbind because target is set to null the first time. This binding's own
    // fields are cleared before super.unbind releases the base views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvBottom = null;

    super.unbind();
  }
}
