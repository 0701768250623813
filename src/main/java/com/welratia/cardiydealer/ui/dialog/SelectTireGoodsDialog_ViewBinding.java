/*
 * Connects SelectTireGoodsDialog to its inflated layout by finding each required id in the source
 * view and assigning it to the matching dialog field. unbind nulls the same ten fields and may run
 * only once, because it clears the stored target first and throws when that reference is already
 * gone.
 */
package com.welratia.cardiydealer.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.R;

public class SelectTireGoodsDialog_ViewBinding implements Unbinder {
  private SelectTireGoodsDialog target;

  /**
   * findRequiredViewAsType throws, naming the quoted field, if an id is absent or the view has
   * another class. The dialog layout must therefore provide all ten ids with these types.
   */
  public SelectTireGoodsDialog_ViewBinding(SelectTireGoodsDialog target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", SimpleDraweeView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
    target.tvLess = Utils.findRequiredViewAsType(source, R.id.tv_less, "field 'tvLess'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvLimitHint = Utils.findRequiredViewAsType(source, R.id.tv_limit_hint, "field 'tvLimitHint'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectTireGoodsDialog target = this.target;
    // A second call finds target null and throws, so the clearing below happens exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvCode = null;
    target.ivCancel = null;
    target.btSubmit = null;
    target.tvLess = null;
    target.tvNum = null;
    target.tvMore = null;
    target.tvLimitHint = null;
  }
}
