/*
 * Binds each annotated view field of OrderPayActivity to its view in a layout tree and clears the
 * fields again on unbind. One constructor searches the activity window's decor view, the other
 * searches any root view it is given, and both look up every id the same way. unbind may run only
 * once, and afterwards the activity holds no references to these views.
 */
package com.welratia.cardiydealer.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Delegates to the two-argument constructor with the whole window as the search root, so any
    // view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view found is not of
    // the given class; the quoted field name goes into that error message.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_no_discount_price, "field 'tvNoDiscountPrice'", TextView.class);
    target.tvDikouMoney = Utils.findRequiredViewAsType(source, R.id.tv_dikou_money, "field 'tvDikouMoney'", TextView.class);
    target.llCash = Utils.findRequiredViewAsType(source, R.id.ll_cash, "field 'llCash'", LinearLayout.class);
    target.tvDaijinquan = Utils.findRequiredViewAsType(source, R.id.tv_daijinquan, "field 'tvDaijinquan'", TextView.class);
    target.llDaijinquan = Utils.findRequiredViewAsType(source, R.id.ll_daijinquan, "field 'llDaijinquan'", LinearLayout.class);
    target.tvRedpaper = Utils.findRequiredViewAsType(source, R.id.tv_redpaper, "field 'tvRedpaper'", TextView.class);
    target.llRedpaper = Utils.findRequiredViewAsType(source, R.id.ll_redpaper, "field 'llRedpaper'", LinearLayout.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
    target.tvLeijizhe = Utils.findRequiredViewAsType(source, R.id.tv_leijizhe, "field 'tvLeijizhe'", TextView.class);
    target.tvFanxian = Utils.findRequiredViewAsType(source, R.id.tv_fanxian, "field 'tvFanxian'", TextView.class);
    target.tvBean = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'tvBean'", TextView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail at once with this
    // exception rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so none of them may be used
    // after unbind.
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.tvTotalPrice = null;
    target.tvNoDiscountPrice = null;
    target.tvDikouMoney = null;
    target.llCash = null;
    target.tvDaijinquan = null;
    target.llDaijinquan = null;
    target.tvRedpaper = null;
    target.llRedpaper = null;
    target.tvFinalPrice = null;
    target.tvLeijizhe = null;
    target.tvFanxian = null;
    target.tvBean = null;
    target.btSubmit = null;
  }
}
