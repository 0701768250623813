/*
 * Binds CouponOrderDetailActivity's toolbar views, progress-step markers, order text fields and
 * bottom action views to the activity's fields, and clears them again. The constructor first lets
 * BaseListActivity_ViewBinding bind the inherited views. It then looks up each of its own views by
 * id under one root view and writes it into the target's field. unbind reverses this: it nulls the
 * target's fields and then hands over to the parent's unbind. An instance serves its target once,
 * because after unbind it drops the reference and a second unbind throws.
 */
package com.welratia.cardiydealer.ui.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListActivity_ViewBinding;

public class CouponOrderDetailActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Holds the activity only between construction and unbind; null marks the bindings as already
   * cleared.
   */
  private CouponOrderDetailActivity target;

  public CouponOrderDetailActivity_ViewBinding(CouponOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CouponOrderDetailActivity_ViewBinding(CouponOrderDetailActivity target, View source) {
    // The parent binding runs first, so the base list views are set before this class's fields are
    // looked up.
    super(target, source);

    this.target = target;

    // Each typed lookup throws IllegalStateException naming the field if the id is absent under
    // source or the view is of another class; one missing view aborts the whole constructor.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The line and circle markers are bound as plain View with no cast, so any view type in the
    // layout with these ids is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
    target.circle1 = Utils.findRequiredView(source, R.id.circle1, "field 'circle1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.circle2 = Utils.findRequiredView(source, R.id.circle2, "field 'circle2'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvTopUpTime = Utils.findRequiredViewAsType(source, R.id.tv_top_up_time, "field 'tvTopUpTime'", TextView.class);
    target.tvEmployee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tvEmployee'", TextView.class);
    target.llEmployee = Utils.findRequiredViewAsType(source, R.id.ll_employee, "field 'llEmployee'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDiscountRate = Utils.findRequiredViewAsType(source, R.id.tv_discount_rate, "field 'tvDiscountRate'", TextView.class);
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
    target.tvBottomDetail = Utils.findRequiredViewAsType(source, R.id.tv_bottom_detail, "field 'tvBottomDetail'", TextView.class);
    target.llBottomDetail = Utils.findRequiredViewAsType(source, R.id.ll_bottom_detail, "field 'llBottomDetail'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.ivEmployeeRight = Utils.findRequiredViewAsType(source, R.id.iv_employee_right, "field 'ivEmployeeRight'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before clearing, so a repeated call hits the check
    // below instead of clearing twice.
    CouponOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity no longer holds its view tree after unbinding.
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.line1 = null;
    target.line0 = null;
    target.circle1 = null;
    target.line2 = null;
    target.line3 = null;
    target.circle2 = null;
    target.line4 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvProgress = null;
    target.llTop = null;
    target.tvStatus = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvTopUpTime = null;
    target.tvEmployee = null;
    target.llEmployee = null;
    target.tvType = null;
    target.tvMoney = null;
    target.tvDiscountRate = null;
    target.tvBottomPrice = null;
    target.tvBottomDetail = null;
    target.llBottomDetail = null;
    target.tvSubmit = null;
    target.ivEmployeeRight = null;
    target.tvCancel = null;

    // Parent fields are cleared last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
