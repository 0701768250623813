/*
 * Connects the goods info fragment's fields to views under the fragment's root view by resource
 * id, and clears them again on unbind. Every lookup is required: a missing id, or a view whose
 * class does not match the field type, fails immediately with a message that names the field.
 * Because of this, the binding must run after the fragment's layout is inflated, and any field
 * used after unbind will be null. Each field assigned in the constructor has a matching null
 * assignment in unbind.
 */
package com.welratia.cardiydealer.ui.order.battery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.welratia.cardiydealer.R;

public class BatteryGoodsInfoFragment_ViewBinding implements Unbinder {
  private BatteryGoodsInfoFragment target;

  /**
   * source is the inflated root of the fragment layout; all twenty lookups search only within it.
   */
  public BatteryGoodsInfoFragment_ViewBinding(BatteryGoodsInfoFragment target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", BGABanner.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.llPics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'llPics'", LinearLayout.class);
    target.tvBuyData = Utils.findRequiredViewAsType(source, R.id.tv_buy_data, "field 'tvBuyData'", TextView.class);
    target.btSelect = Utils.findRequiredViewAsType(source, R.id.bt_select, "field 'btSelect'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.rlBase = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'rlBase'", LinearLayout.class);
    target.llBottomSelect = Utils.findRequiredViewAsType(source, R.id.ll_bottom_select, "field 'llBottomSelect'", LinearLayout.class);
    // vBase is typed as a plain View, so only its presence is checked, not its class.
    target.vBase = Utils.findRequiredView(source, R.id.v_base, "field 'vBase'");
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
    target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llDetailPadding = Utils.findRequiredViewAsType(source, R.id.ll_detail_padding, "field 'llDetailPadding'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    BatteryGoodsInfoFragment target = this.target;
    // A second unbind throws instead of silently succeeding, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding no longer
    // holds the fragment.
    this.target = null;

    // Nulling each view field lets the views be released once the fragment's layout is gone.
    target.bannerView = null;
    target.tvContent = null;
    target.tvPrice = null;
    target.tvSelect = null;
    target.llSelect = null;
    target.llPics = null;
    target.tvBuyData = null;
    target.btSelect = null;
    target.tvSubmit = null;
    target.rlBase = null;
    target.llBottomSelect = null;
    target.vBase = null;
    target.tvShare = null;
    target.tvFavorite = null;
    target.llQuestion = null;
    target.llDetail = null;
    target.llEmpty = null;
    target.scrollView = null;
    target.llDetailPadding = null;
    target.tvHint = null;
  }
}
