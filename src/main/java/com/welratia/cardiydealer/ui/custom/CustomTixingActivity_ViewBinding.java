/*
 * Connects the fields of CustomTixingActivity to views in its layout and clears them on unbind.
 * The constructor resolves each id under a root view and assigns it to the activity's
 * package-visible field. A missing id or a wrong view type throws IllegalStateException naming the
 * field. unbind nulls the same fields and may be called only once.
 */
package com.welratia.cardiydealer.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class CustomTixingActivity_ViewBinding implements Unbinder {
  private CustomTixingActivity target;

  public CustomTixingActivity_ViewBinding(CustomTixingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CustomTixingActivity_ViewBinding(CustomTixingActivity target, View source) {
    this.target = target;

    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNianjian = Utils.findRequiredViewAsType(source, R.id.tv_nianjian, "field 'tvNianjian'", TextView.class);
    target.tvXubao = Utils.findRequiredViewAsType(source, R.id.tv_xubao, "field 'tvXubao'", TextView.class);
    target.tvBaoyang = Utils.findRequiredViewAsType(source, R.id.tv_baoyang, "field 'tvBaoyang'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomTixingActivity target = this.target;
    // Clearing target before the views are nulled makes a second unbind throw rather than run
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.tvNianjian = null;
    target.tvXubao = null;
    target.tvBaoyang = null;
  }
}
