/*
 * Attaches the views of a WeixiuDetailActivity to its fields and later detaches them. Construction
 * looks up every field's id in the given root view and casts it to the field's type. unbind nulls
 * all those fields and may be called only once.
 */
package com.welratia.cardiydealer.ui.order.weixiu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.welratia.cardiydealer.R;

public class WeixiuDetailActivity_ViewBinding implements Unbinder {
  private WeixiuDetailActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the content view must already be
   * set.
   */
  public WeixiuDetailActivity_ViewBinding(WeixiuDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws when an id is absent or has the wrong type, naming the field in
   * its message, so a layout missing any of these views fails at binding time.
   */
  public WeixiuDetailActivity_ViewBinding(WeixiuDetailActivity target, View source) {
    this.target = target;

    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNowDistance = Utils.findRequiredViewAsType(source, R.id.tv_now_distance, "field 'tvNowDistance'", TextView.class);
    target.tvProblemDesc = Utils.findRequiredViewAsType(source, R.id.tv_problem_desc, "field 'tvProblemDesc'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llProblemDesc = Utils.findRequiredViewAsType(source, R.id.ll_problem_desc, "field 'llProblemDesc'", LinearLayout.class);
    target.llDistanceDesc = Utils.findRequiredViewAsType(source, R.id.ll_distance_desc, "field 'llDistanceDesc'", LinearLayout.class);
    target.tvNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_no_discount_price, "field 'tvNoDiscountPrice'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
    target.tvBottomDetail = Utils.findRequiredViewAsType(source, R.id.tv_bottom_detail, "field 'tvBottomDetail'", TextView.class);
    target.llBottomDetail = Utils.findRequiredViewAsType(source, R.id.ll_bottom_detail, "field 'llBottomDetail'", LinearLayout.class);
    target.llNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.ll_no_discount_price, "field 'llNoDiscountPrice'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.mPhotoGrid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'mPhotoGrid'", BGANinePhotoLayout.class);
  }

  @Override
  public void unbind() {
    WeixiuDetailActivity target = this.target;
    // The target reference doubles as the bound flag; a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so this binder no longer refers to the activity.
    this.target = null;

    // Nulling each field drops the activity's view references once it is unbound.
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.tvNowDistance = null;
    target.tvProblemDesc = null;
    target.ivRight = null;
    target.llProblemDesc = null;
    target.llDistanceDesc = null;
    target.tvNoDiscountPrice = null;
    target.tvEmpty = null;
    target.llEmpty = null;
    target.tvBottomPrice = null;
    target.tvBottomDetail = null;
    target.llBottomDetail = null;
    target.llNoDiscountPrice = null;
    target.tvSubmit = null;
    target.mPhotoGrid = null;
  }
}
