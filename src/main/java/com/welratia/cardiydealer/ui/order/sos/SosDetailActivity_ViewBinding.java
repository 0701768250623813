/*
 * Binds the views of a SosDetailActivity layout to the activity's fields and later clears them.
 * The one-argument constructor uses the activity window's decor view as the lookup root and passes
 * it to the two-argument constructor. That constructor fills each field by resource id with Butter
 * Knife's findRequiredViewAsType. unbind() sets every one of those fields back to null and may be
 * called only once per binding.
 */
package com.welratia.cardiydealer.ui.order.sos;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.view.listview.ListViewForScrollView;

public class SosDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards, which is how a second unbind() is
   * detected.
   */
  private SosDetailActivity target;

  public SosDetailActivity_ViewBinding(SosDetailActivity target) {
    // Views are looked up from the window's root view, so this constructor is only useful once the
    // activity's layout has been inflated into its window.
    this(target, target.getWindow().getDecorView());
  }

  public SosDetailActivity_ViewBinding(SosDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // is what that error message reports.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tv_base_price, "field 'tvBasePrice'", TextView.class);
    target.tvCalculationPrice = Utils.findRequiredViewAsType(source, R.id.tv_calculation_price, "field 'tvCalculationPrice'", TextView.class);
    target.tvNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_no_discount_price, "field 'tvNoDiscountPrice'", TextView.class);
    target.llNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.ll_no_discount_price, "field 'llNoDiscountPrice'", LinearLayout.class);
    target.llViewTop = Utils.findRequiredViewAsType(source, R.id.ll_view_top, "field 'llViewTop'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // Cast to the app's own list view class, so the layout must declare that exact class for this
    // id.
    target.lvSelect = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'lvSelect'", ListViewForScrollView.class);
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
    target.tvPriceSave = Utils.findRequiredViewAsType(source, R.id.tv_price_save, "field 'tvPriceSave'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvBottomDetail = Utils.findRequiredViewAsType(source, R.id.tv_bottom_detail, "field 'tvBottomDetail'", TextView.class);
    target.llBottomDetail = Utils.findRequiredViewAsType(source, R.id.ll_bottom_detail, "field 'llBottomDetail'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy is taken and the field nulled before the views are cleared, so any later call
    // fails at the check above instead of clearing twice.
    SosDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views, and any use of them must come
    // before unbind().
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.tvDistance = null;
    target.tvBasePrice = null;
    target.tvCalculationPrice = null;
    target.tvNoDiscountPrice = null;
    target.llNoDiscountPrice = null;
    target.llViewTop = null;
    target.tvHint = null;
    target.lvSelect = null;
    target.tvBottomPrice = null;
    target.tvPriceSave = null;
    target.tvPercent = null;
    target.tvBottomDetail = null;
    target.llBottomDetail = null;
    target.tvSubmit = null;
  }
}
