/*
 * Connects BaoyangNoticActivity's toolbar views and its three maintenance text views to the
 * activity's fields, and releases them. Unlike the list-screen bindings it implements Unbinder
 * directly, so no parent binding runs before the lookups or after the clearing.
 */
package com.welratia.cardiydealer.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class BaoyangNoticActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it is the guard against unbinding twice.
   */
  private BaoyangNoticActivity target;

  public BaoyangNoticActivity_ViewBinding(BaoyangNoticActivity target) {
    // With no root given, the search root defaults to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BaoyangNoticActivity_ViewBinding(BaoyangNoticActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field named in the
    // message.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLastDistance = Utils.findRequiredViewAsType(source, R.id.tv_last_distance, "field 'tvLastDistance'", TextView.class);
    target.tvLastDate = Utils.findRequiredViewAsType(source, R.id.tv_last_date, "field 'tvLastDate'", TextView.class);
    target.tvNextDate = Utils.findRequiredViewAsType(source, R.id.tv_next_date, "field 'tvNextDate'", TextView.class);
  }

  @Override
  public void unbind() {
    BaoyangNoticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind fails fast.
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.tvLastDistance = null;
    target.tvLastDate = null;
    target.tvNextDate = null;
  }
}
