/*
 * Binds the views of UpdateWeixiuDetailActivity: each view is found by resource id under a root
 * view and stored in the activity's matching field, and unbind later sets all those fields back to
 * null. The one-argument constructor passes the window's decor view as the root to the
 * two-argument constructor, which does all the lookups. Utils.findRequiredViewAsType fails with an
 * exception when an id is missing from the layout or its view has another type, so the layout and
 * these fields must stay in step. After unbind the binding holds no activity.
 */
package com.welratia.cardiydealer.ui.order.weixiu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.welratia.cardiydealer.R;

public class UpdateWeixiuDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private UpdateWeixiuDetailActivity target;

  public UpdateWeixiuDetailActivity_ViewBinding(UpdateWeixiuDetailActivity target) {
    // The search starts from the decor view, so the activity's layout must already be set before
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateWeixiuDetailActivity_ViewBinding(UpdateWeixiuDetailActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is not found or its view is
    // not the given class.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etNowDistance = Utils.findRequiredViewAsType(source, R.id.et_now_distance, "field 'etNowDistance'", EditText.class);
    target.llNowDistance = Utils.findRequiredViewAsType(source, R.id.ll_now_distance, "field 'llNowDistance'", LinearLayout.class);
    target.tvProblemDesc = Utils.findRequiredViewAsType(source, R.id.tv_problem_desc, "field 'tvProblemDesc'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llProblemDesc = Utils.findRequiredViewAsType(source, R.id.ll_problem_desc, "field 'llProblemDesc'", LinearLayout.class);
    target.etTotalPrice = Utils.findRequiredViewAsType(source, R.id.et_total_price, "field 'etTotalPrice'", EditText.class);
    target.llTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_total_price, "field 'llTotalPrice'", LinearLayout.class);
    target.etNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.et_no_discount_price, "field 'etNoDiscountPrice'", EditText.class);
    target.llNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.ll_no_discount_price, "field 'llNoDiscountPrice'", LinearLayout.class);
    // The field name and the id differ here (mPhotoGrid comes from ng_images), so renaming either
    // side means updating this lookup and the matching null in unbind.
    target.mPhotoGrid = Utils.findRequiredViewAsType(source, R.id.ng_images, "field 'mPhotoGrid'", BGASortableNinePhotoLayout.class);
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
    target.tvBottomDetail = Utils.findRequiredViewAsType(source, R.id.tv_bottom_detail, "field 'tvBottomDetail'", TextView.class);
    target.llBottomDetail = Utils.findRequiredViewAsType(source, R.id.ll_bottom_detail, "field 'llBottomDetail'", LinearLayout.class);
    target.llDistanceDesc = Utils.findRequiredViewAsType(source, R.id.ll_distance_desc, "field 'llDistanceDesc'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateWeixiuDetailActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding drops its reference to the activity
    // even though the nulling below follows.
    this.target = null;

    // Nulling every field lets the views be released once the activity no longer needs them.
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.etNowDistance = null;
    target.llNowDistance = null;
    target.tvProblemDesc = null;
    target.ivRight = null;
    target.llProblemDesc = null;
    target.etTotalPrice = null;
    target.llTotalPrice = null;
    target.etNoDiscountPrice = null;
    target.llNoDiscountPrice = null;
    target.mPhotoGrid = null;
    target.tvBottomPrice = null;
    target.tvBottomDetail = null;
    target.llBottomDetail = null;
    target.llDistanceDesc = null;
    target.tvSubmit = null;
  }
}
