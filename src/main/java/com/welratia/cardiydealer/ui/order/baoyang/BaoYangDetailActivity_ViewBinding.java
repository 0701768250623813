/*
 * Wires the view fields of BaoYangDetailActivity to the views of an inflated layout, and later
 * releases them. The short constructor takes the activity window's decor view as the search root
 * and hands off to the full constructor. The full constructor looks up every id under that root
 * and casts each result to the field's declared type. unbind nulls the same twenty fields and may
 * run only once per binding object.
 */
package com.welratia.cardiydealer.ui.order.baoyang;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.view.listview.ListViewForScrollView;

public class BaoYangDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private BaoYangDetailActivity target;

    /**
     * Searches the whole window hierarchy, toolbar included, so any bound id can sit anywhere in
     * it.
     */
    public BaoYangDetailActivity_ViewBinding(BaoYangDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required. If an id is absent under source, or its view is not of the stated
     * class, ButterKnife throws and names the field from the quoted text. Fields looked up before
     * the failing one stay assigned.
     */
    public BaoYangDetailActivity_ViewBinding(BaoYangDetailActivity target, View source) {
        this.target = target;

        target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
        target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvNowDistance = Utils.findRequiredViewAsType(source, R.id.tv_now_distance, "field 'tvNowDistance'", TextView.class);
        target.tvNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_no_discount_price, "field 'tvNoDiscountPrice'", TextView.class);
        target.llNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.ll_no_discount_price, "field 'llNoDiscountPrice'", LinearLayout.class);
        // Both lists are typed as ListViewForScrollView, so the views under lv_select and
        // lv_unselect must be of that class, not a plain ListView, or the typed lookup fails.
        target.lvSelect = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'lvSelect'", ListViewForScrollView.class);
        target.tvUnselectNum = Utils.findRequiredViewAsType(source, R.id.tv_unselect_num, "field 'tvUnselectNum'", TextView.class);
        target.ivIsShow = Utils.findRequiredViewAsType(source, R.id.iv_is_show, "field 'ivIsShow'", ImageView.class);
        target.llIsShow = Utils.findRequiredViewAsType(source, R.id.ll_is_show, "field 'llIsShow'", LinearLayout.class);
        target.lvUnselect = Utils.findRequiredViewAsType(source, R.id.lv_unselect, "field 'lvUnselect'", ListViewForScrollView.class);
        target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
        target.tvBottomDetail = Utils.findRequiredViewAsType(source, R.id.tv_bottom_detail, "field 'tvBottomDetail'", TextView.class);
        target.llBottomDetail = Utils.findRequiredViewAsType(source, R.id.ll_bottom_detail, "field 'llBottomDetail'", LinearLayout.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.tvPriceSave = Utils.findRequiredViewAsType(source, R.id.tv_price_save, "field 'tvPriceSave'", TextView.class);
        target.tvReducition = Utils.findRequiredViewAsType(source, R.id.tv_reducition, "field 'tvReducition'", TextView.class);
    }

    /**
     * Reads target into a local and nulls the field before clearing any views, so a repeated call
     * hits the guard instead of touching an activity it has already released.
     */
    @Override
    public void unbind() {
        BaoYangDetailActivity target = this.target;
        // A second call on the same binding throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLeft = null;
        target.toolbarTitle = null;
        target.toolbarRightText = null;
        target.toolbarRightImg = null;
        target.toolbar = null;
        target.tvNowDistance = null;
        target.tvNoDiscountPrice = null;
        target.llNoDiscountPrice = null;
        target.lvSelect = null;
        target.tvUnselectNum = null;
        target.ivIsShow = null;
        target.llIsShow = null;
        target.lvUnselect = null;
        target.tvBottomPrice = null;
        target.tvPercent = null;
        target.tvBottomDetail = null;
        target.llBottomDetail = null;
        target.tvSubmit = null;
        target.tvPriceSave = null;
        target.tvReducition = null;
    }
}
