/*
 * Connects a ZhiBiaoAdapter.ViewHolder to the views of its row layout. The constructor looks up
 * each view by id in the source view and stores it in the matching holder field, and unbind later
 * clears those same fields. The holder's fields are only usable between these two calls.
 */
package com.welratia.cardiydealer.adapter.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class ZhiBiaoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZhiBiaoAdapter.ViewHolder target;

  /**
   * Each lookup fails with an exception naming the quoted field if the id is not found under
   * source or the view is not of the given class, so the holder never receives a null or wrongly
   * typed view here.
   */
  public ZhiBiaoAdapter$ViewHolder_ViewBinding(ZhiBiaoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDanwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tvDanwei'", TextView.class);
    target.tvSellNum = Utils.findRequiredViewAsType(source, R.id.tv_sell_num, "field 'tvSellNum'", TextView.class);
    target.tvTongbiNum = Utils.findRequiredViewAsType(source, R.id.tv_tongbi_num, "field 'tvTongbiNum'", TextView.class);
    target.tvTongbiPercent = Utils.findRequiredViewAsType(source, R.id.tv_tongbi_percent, "field 'tvTongbiPercent'", TextView.class);
    target.tvHuanbiNum = Utils.findRequiredViewAsType(source, R.id.tv_huanbi_num, "field 'tvHuanbiNum'", TextView.class);
    target.tvHuanbiPercent = Utils.findRequiredViewAsType(source, R.id.tv_huanbi_percent, "field 'tvHuanbiPercent'", TextView.class);
    target.tvMubiaoNum = Utils.findRequiredViewAsType(source, R.id.tv_mubiao_num, "field 'tvMubiaoNum'", TextView.class);
    target.tvMubiaoPercent = Utils.findRequiredViewAsType(source, R.id.tv_mubiao_percent, "field 'tvMubiaoPercent'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhiBiaoAdapter.ViewHolder target = this.target;
    // A second unbind call throws because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBase = null;
    target.tvName = null;
    target.tvDanwei = null;
    target.tvSellNum = null;
    target.tvTongbiNum = null;
    target.tvTongbiPercent = null;
    target.tvHuanbiNum = null;
    target.tvHuanbiPercent = null;
    target.tvMubiaoNum = null;
    target.tvMubiaoPercent = null;
  }
}
