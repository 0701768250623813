/*
 * Binds the sell-car update screen's view fields to views in its layout: the toolbar, a distance
 * input, the item list, the price and percent labels, the detail row and the submit button. Unbind
 * releases them again. The constructor fills every field by ID from a root view, and unbind sets
 * each one back to null and drops the activity. Each binder serves one activity instance, and
 * calling unbind a second time throws.
 */
package com.welratia.cardiydealer.ui.order.sellcar;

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

public class UpdateSellCarDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on this.
   */
  private UpdateSellCarDetailsActivity target;

  public UpdateSellCarDetailsActivity_ViewBinding(UpdateSellCarDetailsActivity target) {
    // Uses the decor view as the root, which contains the content layout only after it has been
    // set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateSellCarDetailsActivity_ViewBinding(UpdateSellCarDetailsActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the ID is absent under source or
    // the view is not of the stated class. The lookups run in order, so the fields after a failing
    // one stay unset.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etNowDistance = Utils.findRequiredViewAsType(source, R.id.et_now_distance, "field 'etNowDistance'", EditText.class);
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
  }

  @Override
  public void unbind() {
    UpdateSellCarDetailsActivity target = this.target;
    // A second call finds target already null and fails with an exception rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here match those bound in the constructor, so after unbind the activity
    // holds no views from this layout.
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
  }
}
