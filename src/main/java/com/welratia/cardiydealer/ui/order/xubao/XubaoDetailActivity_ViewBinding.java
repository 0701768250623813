/*
 * Connects the views of XubaoDetailActivity's layout to the activity's fields and detaches them
 * again. The constructor resolves each id under the given root and casts it to the field's type,
 * including the two ListViewForScrollView lists and the TextView that shows the no-discount price.
 * unbind drops the target reference and then nulls every field, so the views are no longer
 * reachable from the activity after teardown. A binding can be unbound only once; a second call
 * throws.
 */
package com.welratia.cardiydealer.ui.order.xubao;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.view.listview.ListViewForScrollView;

public class XubaoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private XubaoDetailActivity target;

  /**
   * Searches the whole window starting from its decor view, so this form suits an activity whose
   * content view is already set.
   */
  public XubaoDetailActivity_ViewBinding(XubaoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the quoted field, if the id is absent under source or the view has
   * a different class, so the layout must contain all twenty ids.
   */
  public XubaoDetailActivity_ViewBinding(XubaoDetailActivity target, View source) {
    this.target = target;

    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvIName = Utils.findRequiredViewAsType(source, R.id.tv_i_name, "field 'tvIName'", TextView.class);
    target.tvITime = Utils.findRequiredViewAsType(source, R.id.tv_i_time, "field 'tvITime'", TextView.class);
    target.tvNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_no_discount_price, "field 'tvNoDiscountPrice'", TextView.class);
    target.lvSelect = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'lvSelect'", ListViewForScrollView.class);
    target.tvUnselectNum = Utils.findRequiredViewAsType(source, R.id.tv_unselect_num, "field 'tvUnselectNum'", TextView.class);
    target.ivIsShow = Utils.findRequiredViewAsType(source, R.id.iv_is_show, "field 'ivIsShow'", ImageView.class);
    target.llIsShow = Utils.findRequiredViewAsType(source, R.id.ll_is_show, "field 'llIsShow'", LinearLayout.class);
    target.lvUnselect = Utils.findRequiredViewAsType(source, R.id.lv_unselect, "field 'lvUnselect'", ListViewForScrollView.class);
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
    target.tvBottomDetail = Utils.findRequiredViewAsType(source, R.id.tv_bottom_detail, "field 'tvBottomDetail'", TextView.class);
    target.llBottomDetail = Utils.findRequiredViewAsType(source, R.id.ll_bottom_detail, "field 'llBottomDetail'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.llNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.ll_no_discount_price, "field 'llNoDiscountPrice'", LinearLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
  }

  @Override
  public void unbind() {
    XubaoDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer keeps the activity
    // reachable.
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.tvIName = null;
    target.tvITime = null;
    target.tvNoDiscountPrice = null;
    target.lvSelect = null;
    target.tvUnselectNum = null;
    target.ivIsShow = null;
    target.llIsShow = null;
    target.lvUnselect = null;
    target.tvBottomPrice = null;
    target.tvBottomDetail = null;
    target.llBottomDetail = null;
    target.tvSubmit = null;
    target.llNoDiscountPrice = null;
    target.tvEndTime = null;
    target.tvPercent = null;
  }
}
