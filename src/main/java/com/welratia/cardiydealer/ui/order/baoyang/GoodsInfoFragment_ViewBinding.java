/*
 * Binds and unbinds GoodsInfoFragment's view fields. The constructor looks up each id in the
 * inflated source view and assigns the matching field, and unbind sets every one back to null. The
 * only state is the target reference, which unbind clears, so a binding can be released just once.
 * The quoted field names passed to each lookup are used only in the error raised when a view is
 * missing.
 */
package com.welratia.cardiydealer.ui.order.baoyang;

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

public class GoodsInfoFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; this also serves as the guard against a second unbind.
     */
    private GoodsInfoFragment target;

    /**
     * Each lookup requires the view to exist and to have the given type, and ButterKnife throws
     * otherwise. A layout missing any of these ids therefore fails here, at bind time, rather than
     * later on first use.
     */
    public GoodsInfoFragment_ViewBinding(GoodsInfoFragment target, View source) {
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
        // vBase is a plain View, so it needs no cast and uses findRequiredView.
        target.vBase = Utils.findRequiredView(source, R.id.v_base, "field 'vBase'");
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
        target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
        target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.llDetailPadding = Utils.findRequiredViewAsType(source, R.id.ll_detail_padding, "field 'llDetailPadding'", LinearLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.llNormalPrice = Utils.findRequiredViewAsType(source, R.id.ll_normal_price, "field 'llNormalPrice'", LinearLayout.class);
        target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
        target.tvSPrice = Utils.findRequiredViewAsType(source, R.id.tv_s_price, "field 'tvSPrice'", TextView.class);
        target.tvSOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_s_old_price, "field 'tvSOldPrice'", TextView.class);
        target.ivDailySpecial = Utils.findRequiredViewAsType(source, R.id.iv_daily_special, "field 'ivDailySpecial'", ImageView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
        target.llTimeLeft = Utils.findRequiredViewAsType(source, R.id.ll_time_left, "field 'llTimeLeft'", LinearLayout.class);
        target.clDiscount = Utils.findRequiredViewAsType(source, R.id.cl_discount, "field 'clDiscount'", ConstraintLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local first so the field can be nulled before the views are cleared.
        GoodsInfoFragment target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the view tree. Any code that
        // touches these fields afterwards, such as a countdown tick, sees null.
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
        target.llNormalPrice = null;
        target.tvRmb = null;
        target.tvSPrice = null;
        target.tvSOldPrice = null;
        target.ivDailySpecial = null;
        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;
        target.llTimeLeft = null;
        target.clDiscount = null;
        target.tvEmpty = null;
    }
}
