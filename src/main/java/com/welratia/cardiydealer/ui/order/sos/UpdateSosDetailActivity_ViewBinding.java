/*
 * Connects the views of an UpdateSosDetailActivity layout to that activity's fields, then
 * disconnects them through the Unbinder contract. A constructor looks up each id under a root view
 * and stores the typed view in the matching field. unbind() later sets those same fields to null.
 * The `target` reference is what ties the two steps together: it is set on binding and cleared on
 * the first unbind.
 */
package com.welratia.cardiydealer.ui.order.sos;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

/**
 * A binder is tied to one activity instance, and unbind() can succeed only once.
 */
public class UpdateSosDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(), where setting it to null also marks the bindings as
   * released.
   */
  private UpdateSosDetailActivity target;

  public UpdateSosDetailActivity_ViewBinding(UpdateSosDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window, toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches `source` for the id and casts the result to the given class. If the view
   * is missing or has another type, it fails with an exception that names the field in the quoted
   * text, so the layout must contain all eighteen ids.
   */
  public UpdateSosDetailActivity_ViewBinding(UpdateSosDetailActivity target, View source) {
    this.target = target;

    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etDistance = Utils.findRequiredViewAsType(source, R.id.et_distance, "field 'etDistance'", EditText.class);
    target.llDistance = Utils.findRequiredViewAsType(source, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
    target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tv_base_price, "field 'tvBasePrice'", TextView.class);
    target.tvCalculationPrice = Utils.findRequiredViewAsType(source, R.id.tv_calculation_price, "field 'tvCalculationPrice'", TextView.class);
    target.etNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.et_no_discount_price, "field 'etNoDiscountPrice'", EditText.class);
    target.llNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.ll_no_discount_price, "field 'llNoDiscountPrice'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.llAddItem = Utils.findRequiredViewAsType(source, R.id.ll_add_item, "field 'llAddItem'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPriceSave = Utils.findRequiredViewAsType(source, R.id.tv_price_save, "field 'tvPriceSave'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvHasWork = Utils.findRequiredViewAsType(source, R.id.tv_has_work, "field 'tvHasWork'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateSosDetailActivity target = this.target;
    // A second unbind() call throws instead of doing nothing, so the owner must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binder no longer keeps the
    // activity reachable.
    this.target = null;

    // Nulling every field releases the activity's view references. After this, any code that
    // touches these fields must expect null.
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.etDistance = null;
    target.llDistance = null;
    target.tvBasePrice = null;
    target.tvCalculationPrice = null;
    target.etNoDiscountPrice = null;
    target.llNoDiscountPrice = null;
    target.llAdd = null;
    target.ivDelete = null;
    target.llAddItem = null;
    target.tvTotalPrice = null;
    target.tvPriceSave = null;
    target.tvHint = null;
    target.tvHasWork = null;
  }
}
