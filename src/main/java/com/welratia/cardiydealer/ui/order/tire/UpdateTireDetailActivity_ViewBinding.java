/*
 * Binds the tire-editing screen's views, including an editable price field and two list views,
 * into the activity's package-visible fields, and clears them again on unbind. The constructors
 * look up each view by resource id under a root view. unbind uses the stored target both as the
 * object to clear and as proof that it has not run before.
 */
package com.welratia.cardiydealer.ui.order.tire;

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

public class UpdateTireDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and that null is what makes a second unbind throw.
   */
  private UpdateTireDetailActivity target;

  /**
   * Uses the whole window as the lookup root, so the content view must be in place before this
   * runs.
   */
  public UpdateTireDetailActivity_ViewBinding(UpdateTireDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateTireDetailActivity_ViewBinding(UpdateTireDetailActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field if the id is missing under
    // source or the view has a different class. Lookups run in order, so a failure leaves later
    // fields unset.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTireModel = Utils.findRequiredViewAsType(source, R.id.tv_tire_model, "field 'tvTireModel'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llTireModel = Utils.findRequiredViewAsType(source, R.id.ll_tire_model, "field 'llTireModel'", LinearLayout.class);
    // Typed as EditText, so the layout must use an editable view at et_no_discount_price.
    target.etNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.et_no_discount_price, "field 'etNoDiscountPrice'", EditText.class);
    target.llNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.ll_no_discount_price, "field 'llNoDiscountPrice'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.llAddItem = Utils.findRequiredViewAsType(source, R.id.ll_add_item, "field 'llAddItem'", LinearLayout.class);
    // Both lists must be ListViewForScrollView instances in the layout, or the cast check fails.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListViewForScrollView.class);
    target.lvTire = Utils.findRequiredViewAsType(source, R.id.lv_tire, "field 'lvTire'", ListViewForScrollView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPriceSave = Utils.findRequiredViewAsType(source, R.id.tv_price_save, "field 'tvPriceSave'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateTireDetailActivity target = this.target;
    // Unbinding twice throws, so the caller must call this exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field; each newly bound view needs a matching null here.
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
