/*
 * Wires the view fields of BaoYangGoodsActivity to views found in a layout, and releases them
 * again. The one-argument constructor passes the activity window's decor view as the search root
 * to the two-argument constructor. That constructor resolves each id under the root and casts it
 * to the field's type. unbind sets the same twenty-one fields back to null and rejects a second
 * call.
 */
package com.welratia.cardiydealer.ui.order.baoyang;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.view.listview.ListViewForScrollView;

public class BaoYangGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind. unbind uses it both as the activity to
     * clear and as the already-cleared flag.
     */
    private BaoYangGoodsActivity target;

    /**
     * Binds against the whole window, so ids in the toolbar and in the content area are found
     * alike.
     */
    public BaoYangGoodsActivity_ViewBinding(BaoYangGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in field order and each one is required. A missing id, or a view of another
     * class, makes ButterKnife throw with the quoted field text, leaving earlier fields assigned
     * and later ones untouched.
     */
    public BaoYangGoodsActivity_ViewBinding(BaoYangGoodsActivity target, View source) {
        this.target = target;

        target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
        target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // etNowDistance and etNoDiscountPrice are typed as EditText, so their views in the layout
        // must be editable text fields for the cast to succeed.
        target.etNowDistance = Utils.findRequiredViewAsType(source, R.id.et_now_distance, "field 'etNowDistance'", EditText.class);
        // The view under list_view must be a ListViewForScrollView; a plain ListView under this id
        // fails the typed lookup.
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListViewForScrollView.class);
        target.tvTotalGongshi = Utils.findRequiredViewAsType(source, R.id.tv_total_gongshi, "field 'tvTotalGongshi'", TextView.class);
        target.etNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.et_no_discount_price, "field 'etNoDiscountPrice'", EditText.class);
        target.llNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.ll_no_discount_price, "field 'llNoDiscountPrice'", LinearLayout.class);
        target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        target.llAddItem = Utils.findRequiredViewAsType(source, R.id.ll_add_item, "field 'llAddItem'", LinearLayout.class);
        target.llNowDistance = Utils.findRequiredViewAsType(source, R.id.ll_now_distance, "field 'llNowDistance'", LinearLayout.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
        target.tvBottomDetail = Utils.findRequiredViewAsType(source, R.id.tv_bottom_detail, "field 'tvBottomDetail'", TextView.class);
        target.llBottomDetail = Utils.findRequiredViewAsType(source, R.id.ll_bottom_detail, "field 'llBottomDetail'", LinearLayout.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.tvPriceSave = Utils.findRequiredViewAsType(source, R.id.tv_price_save, "field 'tvPriceSave'", TextView.class);
        target.tvReducition = Utils.findRequiredViewAsType(source, R.id.tv_reducition, "field 'tvReducition'", TextView.class);
    }

    /**
     * Copies target to a local and nulls the field before clearing, so the guard stops a repeat
     * call.
     */
    @Override
    public void unbind() {
        BaoYangGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLeft = null;
        target.toolbarTitle = null;
        target.toolbarRightText = null;
        target.toolbarRightImg = null;
        target.toolbar = null;
        target.etNowDistance = null;
        target.listView = null;
        target.tvTotalGongshi = null;
        target.etNoDiscountPrice = null;
        target.llNoDiscountPrice = null;
        target.llAdd = null;
        target.llAddItem = null;
        target.llNowDistance = null;
        target.ivDelete = null;
        target.tvBottomPrice = null;
        target.tvPercent = null;
        target.tvBottomDetail = null;
        target.llBottomDetail = null;
        target.tvSubmit = null;
        target.tvPriceSave = null;
        target.tvReducition = null;
    }
}
