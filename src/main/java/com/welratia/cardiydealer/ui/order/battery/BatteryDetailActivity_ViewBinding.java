/*
 * Connects BatteryDetailActivity's annotated fields to views in its layout. The constructor looks
 * up each id in the given root view, by default the window's decor view, and assigns the result to
 * the matching field; unbind sets every field to null and drops the activity reference. A second
 * unbind throws.
 */
package com.welratia.cardiydealer.ui.order.battery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.view.listview.ListViewForScrollView;

/**
 * There is one instance per bound activity; it keeps the activity reference until unbind.
 */
public class BatteryDetailActivity_ViewBinding implements Unbinder {
  /**
   * This field doubles as the bound flag: it is null only after unbind has run.
   */
  private BatteryDetailActivity target;

  /**
   * Searches the whole window, so the activity's content view must already be set before this
   * constructor runs.
   */
  public BatteryDetailActivity_ViewBinding(BatteryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong class throws at once, and the
   * quoted field name is used to describe the failure.
   */
  public BatteryDetailActivity_ViewBinding(BatteryDetailActivity target, View source) {
    this.target = target;

    // The lookup order does not matter, since each field is assigned independently from its own
    // id.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_no_discount_price, "field 'tvNoDiscountPrice'", TextView.class);
    target.llNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.ll_no_discount_price, "field 'llNoDiscountPrice'", LinearLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivTire = Utils.findRequiredViewAsType(source, R.id.iv_tire, "field 'ivTire'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.flTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'flTag'", FlexboxLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'tvPriceOrigin'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvBottomDetail = Utils.findRequiredViewAsType(source, R.id.tv_bottom_detail, "field 'tvBottomDetail'", TextView.class);
    target.llBottomDetail = Utils.findRequiredViewAsType(source, R.id.ll_bottom_detail, "field 'llBottomDetail'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvTireModel = Utils.findRequiredViewAsType(source, R.id.tv_tire_model, "field 'tvTireModel'", TextView.class);
    target.llTireModel = Utils.findRequiredViewAsType(source, R.id.ll_tire_model, "field 'llTireModel'", LinearLayout.class);
    target.lvSelect = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'lvSelect'", ListViewForScrollView.class);
    target.tvPriceSave = Utils.findRequiredViewAsType(source, R.id.tv_price_save, "field 'tvPriceSave'", TextView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    // These two badges are toggled by diff in handleGoods, so both ids must exist in the tire
    // detail layout.
    target.tvIsSpecial = Utils.findRequiredViewAsType(source, R.id.tv_is_special, "field 'tvIsSpecial'", TextView.class);
    target.tvIsSeckill = Utils.findRequiredViewAsType(source, R.id.tv_is_seckill, "field 'tvIsSeckill'", TextView.class);
  }

  /**
   * Releases the view references so the views are not held through this binding once the activity
   * no longer needs them.
   */
  @Override
  public void unbind() {
    BatteryDetailActivity target = this.target;
    // Calling unbind twice throws, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeat call is refused even if
    // nulling does not finish.
    this.target = null;

    // The activity must not touch any bound view after this point, because each field is now null.
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.tvNoDiscountPrice = null;
    target.llNoDiscountPrice = null;
    target.ivSelect = null;
    target.ivTire = null;
    target.tvName = null;
    target.flTag = null;
    target.tvPrice = null;
    target.tvPriceOrigin = null;
    target.tvNum = null;
    target.ivRight = null;
    target.llBase = null;
    target.tvBottomPrice = null;
    target.tvPercent = null;
    target.tvBottomDetail = null;
    target.llBottomDetail = null;
    target.tvSubmit = null;
    target.tvTireModel = null;
    target.llTireModel = null;
    target.lvSelect = null;
    target.tvPriceSave = null;
    target.llSelect = null;
    target.llDetail = null;
    target.tvIsSpecial = null;
    target.tvIsSeckill = null;
  }
}
