/*
 * Fills the fifteen view fields of a CouponBackActivity by looking each one up by id under a root
 * view, and sets them back to null when unbound. The one-argument constructor takes the activity
 * window's decor view as the root, so the content view must already be in place. Besides the
 * toolbar views, it binds the amount text views, the approval switch and its label, the submit
 * button and the approval row. After unbind() the binding holds no target, and a second call
 * throws.
 */
package com.welratia.cardiydealer.ui.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.view.switchview.ShSwitchView;

public class CouponBackActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards, which is how a repeated unbind() is
   * detected.
   */
  private CouponBackActivity target;

  public CouponBackActivity_ViewBinding(CouponBackActivity activity) {
    // The decor view covers the whole window, so the toolbar ids are found along with the content
    // ids.
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has another class, so the layout must
   * declare all fifteen ids with these widget types, including the custom switch class for
   * sv_change.
   */
  public CouponBackActivity_ViewBinding(CouponBackActivity target, View source) {
    this.target = target;

    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.tvDiscountRate = Utils.findRequiredViewAsType(source, R.id.tv_discount_rate, "field 'tvDiscountRate'", TextView.class);
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
    target.tvTicketMoney = Utils.findRequiredViewAsType(source, R.id.tv_ticket_money, "field 'tvTicketMoney'", TextView.class);
    target.tvCanBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_can_back_money, "field 'tvCanBackMoney'", TextView.class);
    target.tvApproval = Utils.findRequiredViewAsType(source, R.id.tv_approval, "field 'tvApproval'", TextView.class);
    // The switch is bound with the project's own switch class, so its state methods and listener
    // are available to the activity.
    target.svChange = Utils.findRequiredViewAsType(source, R.id.sv_change, "field 'svChange'", ShSwitchView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.llApproval = Utils.findRequiredViewAsType(source, R.id.ll_approval, "field 'llApproval'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponBackActivity target = this.target;
    // Stops a second unbind(), since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so listeners and callbacks must not
    // touch these views after unbind().
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.tvMoney = null;
    target.tvRange = null;
    target.tvDiscountRate = null;
    target.tvRealPay = null;
    target.tvTicketMoney = null;
    target.tvCanBackMoney = null;
    target.tvApproval = null;
    target.svChange = null;
    target.tvSubmit = null;
    target.llApproval = null;
  }
}
