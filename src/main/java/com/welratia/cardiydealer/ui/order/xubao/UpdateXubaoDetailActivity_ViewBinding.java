/*
 * Connects the views of UpdateXubaoDetailActivity's layout to the activity's fields and detaches
 * them again. The constructor looks up each view by resource id under a root view and assigns it
 * to the matching field. unbind clears the target reference and then nulls every one of those
 * fields, so the activity holds no views after teardown. A binding can be unbound only once; a
 * second call throws.
 */
package com.welratia.cardiydealer.ui.order.xubao;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class UpdateXubaoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private UpdateXubaoDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must be present somewhere in the
   * activity's inflated window.
   */
  public UpdateXubaoDetailActivity_ViewBinding(UpdateXubaoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup takes the view with the given id under source and casts it to the stated class;
   * the quoted field name appears in the exception raised when the view is absent or has another
   * type.
   */
  public UpdateXubaoDetailActivity_ViewBinding(UpdateXubaoDetailActivity target, View source) {
    this.target = target;

    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvIName = Utils.findRequiredViewAsType(source, R.id.tv_i_name, "field 'tvIName'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llIName = Utils.findRequiredViewAsType(source, R.id.ll_i_name, "field 'llIName'", LinearLayout.class);
    // Here the no-discount price is bound as an editable EditText, while the detail screen shows
    // its price in a TextView under a different id.
    target.etNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.et_no_discount_price, "field 'etNoDiscountPrice'", EditText.class);
    target.llNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.ll_no_discount_price, "field 'llNoDiscountPrice'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvITime = Utils.findRequiredViewAsType(source, R.id.tv_i_time, "field 'tvITime'", TextView.class);
    target.llITime = Utils.findRequiredViewAsType(source, R.id.ll_i_time, "field 'llITime'", LinearLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are cleared, so this
    // binding stops referring to the activity.
    UpdateXubaoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.tvIName = null;
    target.ivRight = null;
    target.llIName = null;
    target.etNoDiscountPrice = null;
    target.llNoDiscountPrice = null;
    target.llAdd = null;
    target.tvTotalPrice = null;
    target.tvITime = null;
    target.llITime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
  }
}
