/*
 * Binds CouponOrderProgressActivity's toolbar views, the progress RecyclerView and the bottom
 * TextView after the base list binding, and nulls them on unbind. Construction has to come after
 * the activity's content view exists, because each lookup requires its id to be found under the
 * root view. unbind may run only once per instance.
 */
package com.welratia.cardiydealer.ui.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListActivity_ViewBinding;

public class CouponOrderProgressActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private CouponOrderProgressActivity target;

  public CouponOrderProgressActivity_ViewBinding(CouponOrderProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponOrderProgressActivity_ViewBinding(CouponOrderProgressActivity target, View source) {
    // Base list views are bound before this class's own views and released after them in unbind.
    super(target, source);

    this.target = target;

    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up under R.id.listView; the layout must carry a RecyclerView with this id, or the
    // constructor throws.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponOrderProgressActivity target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.listView = null;
    target.tvBottom = null;

    super.unbind();
  }
}
