/*
 * Connects a target-indicator row holder to its nine text views and its clickable base layout,
 * looking each up by id in the row and clearing every field again on unbind.
 */
package com.welratia.cardiydealer.adapter.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class ZhiBiao2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private ZhiBiao2Adapter.ViewHolder target;

  public ZhiBiao2Adapter$ViewHolder_ViewBinding(ZhiBiao2Adapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup takes the view id, a field description used in the error raised when the view is
    // missing or not the expected class, and the class to cast to.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDanwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tvDanwei'", TextView.class);
    target.tvSellNum = Utils.findRequiredViewAsType(source, R.id.tv_sell_num, "field 'tvSellNum'", TextView.class);
    target.tvTongbi = Utils.findRequiredViewAsType(source, R.id.tv_tongbi, "field 'tvTongbi'", TextView.class);
    target.tvHuanbi = Utils.findRequiredViewAsType(source, R.id.tv_huanbi, "field 'tvHuanbi'", TextView.class);
    target.tvMubiao = Utils.findRequiredViewAsType(source, R.id.tv_mubiao, "field 'tvMubiao'", TextView.class);
    target.tvTongbiPercent = Utils.findRequiredViewAsType(source, R.id.tv_tongbi_percent, "field 'tvTongbiPercent'", TextView.class);
    target.tvHuanbiPercent = Utils.findRequiredViewAsType(source, R.id.tv_huanbi_percent, "field 'tvHuanbiPercent'", TextView.class);
    target.tvMubiaoPercent = Utils.findRequiredViewAsType(source, R.id.tv_mubiao_percent, "field 'tvMubiaoPercent'", TextView.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZhiBiao2Adapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws. The fields are then cleared so the
    // holder no longer references the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDanwei = null;
    target.tvSellNum = null;
    target.tvTongbi = null;
    target.tvHuanbi = null;
    target.tvMubiao = null;
    target.tvTongbiPercent = null;
    target.tvHuanbiPercent = null;
    target.tvMubiaoPercent = null;
    target.llBase = null;
  }
}
