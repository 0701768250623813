/*
 * Looks up each of ItemGoodsInfoFragment's bound views inside the view passed in, and assigns it
 * to the matching fragment field. unbind nulls the same fields and the stored target. A fragment
 * has no window to search, so there is only the two-argument constructor. It needs the fragment's
 * inflated view, because every lookup here is required and fails on a missing id or a wrong class.
 */
package com.welratia.cardiydealer.ui.order.tire;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.welratia.cardiydealer.R;

/**
 * Binds ItemGoodsInfoFragment's banner, price, countdown, detail and bottom bar views. source is the
 * fragment's own view.
 */
public class ItemGoodsInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null afterwards is what marks the binding as
   * cleared.
   */
  private ItemGoodsInfoFragment target;

  public ItemGoodsInfoFragment_ViewBinding(ItemGoodsInfoFragment target, View source) {
    this.target = target;

    // The layout element with this id must be a BGABanner or a subclass, or the typed lookup
    // fails.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", BGABanner.class);
    target.rlBase = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'rlBase'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSPrice = Utils.findRequiredViewAsType(source, R.id.tv_s_price, "field 'tvSPrice'", TextView.class);
    target.tvSOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_s_old_price, "field 'tvSOldPrice'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // vBase uses the untyped findRequiredView, so any View subclass with this id is accepted; it
    // is the only field bound without a class check.
    target.vBase = Utils.findRequiredView(source, R.id.v_base, "field 'vBase'");
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.llNormalPrice = Utils.findRequiredViewAsType(source, R.id.ll_normal_price, "field 'llNormalPrice'", LinearLayout.class);
    target.llTimeLeft = Utils.findRequiredViewAsType(source, R.id.ll_time_left, "field 'llTimeLeft'", LinearLayout.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    // clDiscount must be an androidx ConstraintLayout; another layout with the same id fails the
    // type check.
    target.clDiscount = Utils.findRequiredViewAsType(source, R.id.cl_discount, "field 'clDiscount'", ConstraintLayout.class);
    target.tvBuyData = Utils.findRequiredViewAsType(source, R.id.tv_buy_data, "field 'tvBuyData'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.llBottomSelect = Utils.findRequiredViewAsType(source, R.id.ll_bottom_select, "field 'llBottomSelect'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The element must extend ScrollView. A NestedScrollView does not, so swapping it in under
    // this id breaks the binding.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.llDetailPadding = Utils.findRequiredViewAsType(source, R.id.ll_detail_padding, "field 'llDetailPadding'", LinearLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
    target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
    target.llPics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'llPics'", LinearLayout.class);
    target.ivDailySpecial = Utils.findRequiredViewAsType(source, R.id.iv_daily_special, "field 'ivDailySpecial'", ImageView.class);
    // btSelect is looked up as a LinearLayout, so the element with id bt_select must be a
    // LinearLayout or a subclass; a Button there would fail.
    target.btSelect = Utils.findRequiredViewAsType(source, R.id.bt_select, "field 'btSelect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ItemGoodsInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so calling unbind twice throws at the check above.
    this.target = null;

    // The fragment can outlive its view. Nulling every field drops its references to the old view
    // tree and stops them from being used after that tree is gone.
    target.bannerView = null;
    target.rlBase = null;
    target.tvPrice = null;
    target.tvSPrice = null;
    target.tvSOldPrice = null;
    target.tvHint = null;
    target.vBase = null;
    target.tvSelect = null;
    target.llSelect = null;
    target.llNormalPrice = null;
    target.llTimeLeft = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.clDiscount = null;
    target.tvBuyData = null;
    target.tvRmb = null;
    target.llBottomSelect = null;
    target.tvSubmit = null;
    target.tvEmpty = null;
    target.llEmpty = null;
    target.tvContent = null;
    target.scrollView = null;
    target.llDetail = null;
    target.llDetailPadding = null;
    target.tvShare = null;
    target.tvFavorite = null;
    target.llQuestion = null;
    target.llPics = null;
    target.ivDailySpecial = null;
    target.btSelect = null;
  }
}
