/*
 * Binds ZhiBiaoActivity's list and toolbar views on top of BaseListActivity_ViewBinding, which
 * handles the fields its own class declares. The one-argument constructor uses the window's decor
 * view as root, so the layout must already be set. unbind clears this class's six fields, then
 * delegates to the base, and a repeated call throws before reaching it.
 */
package com.welratia.cardiydealer.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListActivity_ViewBinding;

/**
 * Binds ZhiBiaoActivity's list and toolbar after the base list binding has bound its own fields.
 */
public class ZhiBiaoActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Kept apart from the base binding's reference, so each layer nulls only the fields it assigned.
   */
  private ZhiBiaoActivity target;

  public ZhiBiaoActivity_ViewBinding(ZhiBiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhiBiaoActivity_ViewBinding(ZhiBiaoActivity target, View source) {
    // The base binds from the same root first; if a base lookup throws, none of the fields below
    // are set.
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ZhiBiaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above reject any later unbind.
    this.target = null;

    target.listView = null;
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;

    // The base fields are released last, so base and subclass unbind in the reverse of their
    // binding order.
    super.unbind();
  }
}
