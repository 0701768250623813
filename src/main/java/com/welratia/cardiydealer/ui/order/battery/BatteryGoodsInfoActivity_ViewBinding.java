/*
 * Connects the goods info activity's fields to views in its window by resource id, and disconnects
 * them again on unbind. Each lookup is required, so a missing id or a view of the wrong class
 * fails at bind time with a message that names the field.
 */
package com.welratia.cardiydealer.ui.order.battery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

import me.xiaopan.psts.PagerSlidingTabStrip;

public class BatteryGoodsInfoActivity_ViewBinding implements Unbinder {
  private BatteryGoodsInfoActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public BatteryGoodsInfoActivity_ViewBinding(BatteryGoodsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatteryGoodsInfoActivity_ViewBinding(BatteryGoodsInfoActivity target, View source) {
    this.target = target;

    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.tvQa = Utils.findRequiredViewAsType(source, R.id.tv_qa, "field 'tvQa'", TextView.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'tabStrip'", PagerSlidingTabStrip.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pagerGoods = Utils.findRequiredViewAsType(source, R.id.pager_goods, "field 'pagerGoods'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BatteryGoodsInfoActivity target = this.target;
    // Unbinding is allowed once only; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds references to views after unbind.
    target.toolbarLeft = null;
    target.tvGoods = null;
    target.tvQa = null;
    target.tabStrip = null;
    target.toolbar = null;
    target.pagerGoods = null;
  }
}
