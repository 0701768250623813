/*
 * Connects SelectGoodsDialog's annotated view fields to views of an inflated layout and clears
 * them again. The constructor looks up each id under source and assigns it to the matching field;
 * unbind nulls every field and works once per binding.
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
import com.welratia.cardiydealer.view.flexbox.widget.TagFlowLayout;

public class SelectGoodsDialog_ViewBinding implements Unbinder {
  private SelectGoodsDialog target;

  /**
   * findRequiredViewAsType also checks the view's class, and the quoted field name is used in the
   * error message when a required view is missing or has the wrong type. line2 and line3 only need
   * to be View, so they use findRequiredView without a type.
   */
  public SelectGoodsDialog_ViewBinding(SelectGoodsDialog target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", SimpleDraweeView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.tvLess = Utils.findRequiredViewAsType(source, R.id.tv_less, "field 'tvLess'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.flGoods1 = Utils.findRequiredViewAsType(source, R.id.fl_goods1, "field 'flGoods1'", TagFlowLayout.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.flGoods2 = Utils.findRequiredViewAsType(source, R.id.fl_goods2, "field 'flGoods2'", TagFlowLayout.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.flGoods3 = Utils.findRequiredViewAsType(source, R.id.fl_goods3, "field 'flGoods3'", TagFlowLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.tvLimitHint = Utils.findRequiredViewAsType(source, R.id.tv_limit_hint, "field 'tvLimitHint'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectGoodsDialog target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvPrice = null;
    target.tvCode = null;
    target.ivCancel = null;
    target.tvLess = null;
    target.tvNum = null;
    target.tvMore = null;
    target.btSubmit = null;
    target.tvTitle1 = null;
    target.flGoods1 = null;
    target.tvTitle2 = null;
    target.flGoods2 = null;
    target.tvTitle3 = null;
    target.tvOldPrice = null;
    target.flGoods3 = null;
    target.line2 = null;
    target.line3 = null;
    target.tvLimitHint = null;
  }
}
