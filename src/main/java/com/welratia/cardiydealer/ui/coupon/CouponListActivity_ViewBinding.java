/*
 * Looks up each required view by id inside a source view and stores it, typed, in the matching
 * field of a CouponListActivity, after the base list binding has done the same for its own fields.
 * unbind reverses this: it nulls every field set here and then lets the base class clear its own.
 * The one-argument constructor searches the activity window's decor view, so the activity's
 * content must already be in place when it is called.
 */
package com.welratia.cardiydealer.ui.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListActivity_ViewBinding;

public class CouponListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Kept only so unbind can reach the activity; setting it to null also marks the binding as
   * already cleared.
   */
  private CouponListActivity target;

  public CouponListActivity_ViewBinding(CouponListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is searched for every id below, so it must contain the whole coupon list
   * layout.
   */
  public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
    // The base binding fills the shared list-screen fields first, before the coupon-specific views
    // are looked up.
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent from the
    // source or the view has a different type, so layout and field types must stay in step.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivTimeLeft = Utils.findRequiredViewAsType(source, R.id.iv_time_left, "field 'ivTimeLeft'", ImageView.class);
    target.tvDuringtime = Utils.findRequiredViewAsType(source, R.id.tv_duringtime, "field 'tvDuringtime'", TextView.class);
    target.ivTimeRight = Utils.findRequiredViewAsType(source, R.id.iv_time_right, "field 'ivTimeRight'", ImageView.class);
    target.tvOState = Utils.findRequiredViewAsType(source, R.id.tv_o_state, "field 'tvOState'", TextView.class);
    target.llOState = Utils.findRequiredViewAsType(source, R.id.ll_o_state, "field 'llOState'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponListActivity target = this.target;
    // A second unbind finds the target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.ivTimeLeft = null;
    target.tvDuringtime = null;
    target.ivTimeRight = null;
    target.tvOState = null;
    target.llOState = null;
    target.listView = null;

    // The base class is cleared last, after every field owned by this subclass has been released.
    super.unbind();
  }
}
