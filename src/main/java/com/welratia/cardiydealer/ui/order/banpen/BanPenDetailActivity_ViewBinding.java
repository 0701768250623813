/*
 * Binds BanPenDetailActivity's view fields to their layout views by id and clears them again on
 * unbind. The one-argument constructor looks views up from the window's decor view, so it must run
 * after the content view is set. findRequiredViewAsType throws when a required id is missing or
 * its view has a different type.
 */
package com.welratia.cardiydealer.ui.order.banpen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.view.listview.ListViewForScrollView;

public class BanPenDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, so a second unbind call throws.
   */
  private BanPenDetailActivity target;

  public BanPenDetailActivity_ViewBinding(BanPenDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BanPenDetailActivity_ViewBinding(BanPenDetailActivity target, View source) {
    this.target = target;

    // Each lookup casts to the declared field type; the string names the field in the error
    // message if the view is absent.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_no_discount_price, "field 'tvNoDiscountPrice'", TextView.class);
    target.llNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.ll_no_discount_price, "field 'llNoDiscountPrice'", LinearLayout.class);
    target.lvSelect = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'lvSelect'", ListViewForScrollView.class);
    target.lvUnselect = Utils.findRequiredViewAsType(source, R.id.lv_unselect, "field 'lvUnselect'", ListViewForScrollView.class);
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
    target.tvPriceSave = Utils.findRequiredViewAsType(source, R.id.tv_price_save, "field 'tvPriceSave'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvBottomDetail = Utils.findRequiredViewAsType(source, R.id.tv_bottom_detail, "field 'tvBottomDetail'", TextView.class);
    target.llBottomDetail = Utils.findRequiredViewAsType(source, R.id.ll_bottom_detail, "field 'llBottomDetail'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    BanPenDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.tvNoDiscountPrice = null;
    target.llNoDiscountPrice = null;
    target.lvSelect = null;
    target.lvUnselect = null;
    target.tvBottomPrice = null;
    target.tvPriceSave = null;
    target.tvPercent = null;
    target.tvBottomDetail = null;
    target.llBottomDetail = null;
    target.tvSubmit = null;
  }
}
