/*
 * Connects the views of an inflated layout to the view fields of a SearchHuiyuanFragment, and
 * later disconnects them. The constructor finds each view by its resource id under the given root,
 * checks its type and assigns it directly to the fragment field. unbind nulls the stored fragment
 * reference and each of those fields. It may be called only once for each binding object.
 */
package com.welratia.cardiydealer.ui.custom.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class SearchHuiyuanFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the bindings as already
     * released.
     */
    private SearchHuiyuanFragment target;

    /**
     * Every lookup is required, so a layout without any one of these ids, or with a view of
     * another class, fails here. All of these views must exist before the fragment's initData and
     * bindListener touch them.
     */
    public SearchHuiyuanFragment_ViewBinding(SearchHuiyuanFragment target, View source) {
        this.target = target;

        target.ivBuxian = Utils.findRequiredViewAsType(source, R.id.iv_buxian, "field 'ivBuxian'", ImageView.class);
        target.llBuxian = Utils.findRequiredViewAsType(source, R.id.ll_buxian, "field 'llBuxian'", LinearLayout.class);
        target.etMinMoney = Utils.findRequiredViewAsType(source, R.id.et_min_money, "field 'etMinMoney'", EditText.class);
        target.etMaxMoney = Utils.findRequiredViewAsType(source, R.id.et_max_money, "field 'etMaxMoney'", EditText.class);
        target.ivMoneyBuxian = Utils.findRequiredViewAsType(source, R.id.iv_money_buxian, "field 'ivMoneyBuxian'", ImageView.class);
        target.etMinDiscount = Utils.findRequiredViewAsType(source, R.id.et_min_discount, "field 'etMinDiscount'", EditText.class);
        target.etMaxDiscount = Utils.findRequiredViewAsType(source, R.id.et_max_discount, "field 'etMaxDiscount'", EditText.class);
        target.ivDiscountBuxian = Utils.findRequiredViewAsType(source, R.id.iv_discount_buxian, "field 'ivDiscountBuxian'", ImageView.class);
        target.etMinCoupon = Utils.findRequiredViewAsType(source, R.id.et_min_coupon, "field 'etMinCoupon'", EditText.class);
        target.etMaxCoupon = Utils.findRequiredViewAsType(source, R.id.et_max_coupon, "field 'etMaxCoupon'", EditText.class);
        target.ivCouponBuxian = Utils.findRequiredViewAsType(source, R.id.iv_coupon_buxian, "field 'ivCouponBuxian'", ImageView.class);
        target.etMinRedpaper = Utils.findRequiredViewAsType(source, R.id.et_min_redpaper, "field 'etMinRedpaper'", EditText.class);
        target.etMaxRedpaper = Utils.findRequiredViewAsType(source, R.id.et_max_redpaper, "field 'etMaxRedpaper'", EditText.class);
        target.ivRedpaperBuxian = Utils.findRequiredViewAsType(source, R.id.iv_redpaper_buxian, "field 'ivRedpaperBuxian'", ImageView.class);
        target.etMinBean = Utils.findRequiredViewAsType(source, R.id.et_min_bean, "field 'etMinBean'", EditText.class);
        target.etMaxBean = Utils.findRequiredViewAsType(source, R.id.et_max_bean, "field 'etMaxBean'", EditText.class);
        target.ivBeanBuxian = Utils.findRequiredViewAsType(source, R.id.iv_bean_buxian, "field 'ivBeanBuxian'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchHuiyuanFragment target = this.target;
        // Calling unbind twice throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled, so the fragment stops holding views from a
        // torn-down layout. A newly bound field needs an entry in both places.
        target.ivBuxian = null;
        target.llBuxian = null;
        target.etMinMoney = null;
        target.etMaxMoney = null;
        target.ivMoneyBuxian = null;
        target.etMinDiscount = null;
        target.etMaxDiscount = null;
        target.ivDiscountBuxian = null;
        target.etMinCoupon = null;
        target.etMaxCoupon = null;
        target.ivCouponBuxian = null;
        target.etMinRedpaper = null;
        target.etMaxRedpaper = null;
        target.ivRedpaperBuxian = null;
        target.etMinBean = null;
        target.etMaxBean = null;
        target.ivBeanBuxian = null;
    }
}
