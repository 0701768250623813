/*
 * Binds the battery-detail screen's view fields to views in its layout and later releases them. A
 * binder is built from the activity, or from the activity plus a root view, and fills every field
 * by resource ID as it is constructed. It keeps the activity until unbind, which clears the same
 * fields so the activity no longer refers to those views. The lookups are required, so the layout
 * must already be in place when the binder is created.
 */
package com.welratia.cardiydealer.ui.order.battery;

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

public class UpdateBatteryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; unbind uses null here to detect a repeated call.
   */
  private UpdateBatteryDetailActivity target;

  public UpdateBatteryDetailActivity_ViewBinding(UpdateBatteryDetailActivity target) {
    // Searches from the window's decor view, so the content view must already be installed or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateBatteryDetailActivity_ViewBinding(UpdateBatteryDetailActivity target, View source) {
    this.target = target;

    // Each lookup searches below source for the ID and casts the view to the given class. A
    // missing view or a different type raises an exception whose message names the quoted field,
    // and the fields after the failing one are left unset.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTireModel = Utils.findRequiredViewAsType(source, R.id.tv_tire_model, "field 'tvTireModel'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llTireModel = Utils.findRequiredViewAsType(source, R.id.ll_tire_model, "field 'llTireModel'", LinearLayout.class);
    target.etNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.et_no_discount_price, "field 'etNoDiscountPrice'", EditText.class);
    target.llNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.ll_no_discount_price, "field 'llNoDiscountPrice'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.llAddItem = Utils.findRequiredViewAsType(source, R.id.ll_add_item, "field 'llAddItem'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListViewForScrollView.class);
    target.lvTire = Utils.findRequiredViewAsType(source, R.id.lv_tire, "field 'lvTire'", ListViewForScrollView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPriceSave = Utils.findRequiredViewAsType(source, R.id.tv_price_save, "field 'tvPriceSave'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateBatteryDetailActivity target = this.target;
    // Clearing target before the fields means a second unbind finds null and throws instead of
    // quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments mirror the constructor's list one for one; a field bound there but not
    // cleared here would stay referenced after unbind.
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.tvTireModel = null;
    target.ivRight = null;
    target.llTireModel = null;
    target.etNoDiscountPrice = null;
    target.llNoDiscountPrice = null;
    target.llAdd = null;
    target.ivDelete = null;
    target.llAddItem = null;
    target.listView = null;
    target.lvTire = null;
    target.tvTotalPrice = null;
    target.tvPriceSave = null;
  }
}
