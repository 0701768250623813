/*
 * Binds the fragment's RecyclerView from the given root after the BaseListFragment binding has
 * run. On unbind it clears that field before delegating to the superclass. The first unbind nulls
 * target, so a second call throws.
 */
package com.welratia.cardiydealer.ui.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListFragment_ViewBinding;

public class OrderListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private OrderListFragment target;

  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required and type-checked: R.id.listView must be a RecyclerView in the inflated view.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
