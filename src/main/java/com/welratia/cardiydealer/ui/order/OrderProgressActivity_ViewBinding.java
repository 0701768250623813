/*
 * Connects the toolbar views and the five step rows of OrderProgressActivity to their views in a
 * layout tree, and releases them on unbind. Each row has a container, an oval image, a title and a
 * time text. Rows 2 to 5 also have a line view, while row 1 has none. All lookups happen once in
 * the constructor, and unbind may run only once.
 */
package com.welratia.cardiydealer.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class OrderProgressActivity_ViewBinding implements Unbinder {
  private OrderProgressActivity target;

  public OrderProgressActivity_ViewBinding(OrderProgressActivity target) {
    // Uses the window decor view as the root, so lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This constructor does the actual binding and also serves callers that bind against a root
   * other than the window.
   */
  public OrderProgressActivity_ViewBinding(OrderProgressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, so a layout
    // change that drops one of these ids fails at bind time rather than later in initData.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivOval5 = Utils.findRequiredViewAsType(source, R.id.iv_oval5, "field 'ivOval5'", ImageView.class);
    // The line views are stored as plain View, so findRequiredView checks only that the id is
    // present, with no class check.
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.tv_title5, "field 'tvTitle5'", TextView.class);
    target.tvTime5 = Utils.findRequiredViewAsType(source, R.id.tv_time5, "field 'tvTime5'", TextView.class);
    target.cl5 = Utils.findRequiredViewAsType(source, R.id.cl5, "field 'cl5'", ConstraintLayout.class);
    target.ivOval4 = Utils.findRequiredViewAsType(source, R.id.iv_oval4, "field 'ivOval4'", ImageView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    target.tvTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'tvTime4'", TextView.class);
    target.cl4 = Utils.findRequiredViewAsType(source, R.id.cl4, "field 'cl4'", ConstraintLayout.class);
    target.ivOval3 = Utils.findRequiredViewAsType(source, R.id.iv_oval3, "field 'ivOval3'", ImageView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    target.cl3 = Utils.findRequiredViewAsType(source, R.id.cl3, "field 'cl3'", ConstraintLayout.class);
    target.ivOval2 = Utils.findRequiredViewAsType(source, R.id.iv_oval2, "field 'ivOval2'", ImageView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.cl2 = Utils.findRequiredViewAsType(source, R.id.cl2, "field 'cl2'", ConstraintLayout.class);
    target.ivOval1 = Utils.findRequiredViewAsType(source, R.id.iv_oval1, "field 'ivOval1'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.cl1 = Utils.findRequiredViewAsType(source, R.id.cl1, "field 'cl1'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    OrderProgressActivity target = this.target;
    // Clearing target first means a repeated unbind throws here instead of running the nulling a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, so the activity must not read any of them after
    // unbinding.
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.ivOval5 = null;
    target.line5 = null;
    target.tvTitle5 = null;
    target.tvTime5 = null;
    target.cl5 = null;
    target.ivOval4 = null;
    target.line4 = null;
    target.tvTitle4 = null;
    target.tvTime4 = null;
    target.cl4 = null;
    target.ivOval3 = null;
    target.line3 = null;
    target.tvTitle3 = null;
    target.tvTime3 = null;
    target.cl3 = null;
    target.ivOval2 = null;
    target.line2 = null;
    target.tvTitle2 = null;
    target.tvTime2 = null;
    target.cl2 = null;
    target.ivOval1 = null;
    target.tvTitle1 = null;
    target.tvTime1 = null;
    target.cl1 = null;
  }
}
