/*
 * Butter Knife binding for CouponActivity. The constructor assigns each required view, found by id
 * under a root view, to the activity's fields, including the ViewPager and the tab strip that
 * initData uses. unbind nulls those fields.
 */
package com.welratia.cardiydealer.ui.custom.cash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

import me.xiaopan.psts.PagerSlidingTabStrip;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails with an exception that names the quoted
    // field. The ids here must stay in step with activity_cash_coupon_list.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabStrip'", PagerSlidingTabStrip.class);
    target.pagerCoupon = Utils.findRequiredViewAsType(source, R.id.pager_coupon, "field 'pagerCoupon'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // The target is nulled before the fields are cleared, so repeating unbind throws rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tabStrip = null;
    target.pagerCoupon = null;
  }
}
