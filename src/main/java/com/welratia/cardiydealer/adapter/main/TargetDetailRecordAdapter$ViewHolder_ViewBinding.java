/*
 * Binds the type and sell-count text views and the clickable base layout of a target-record row
 * holder to the views with matching ids in a row, and clears them on unbind. Each lookup fails if
 * the view is missing or of the wrong class.
 */
package com.welratia.cardiydealer.adapter.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class TargetDetailRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TargetDetailRecordAdapter.ViewHolder target;

  public TargetDetailRecordAdapter$ViewHolder_ViewBinding(TargetDetailRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvSellNum = Utils.findRequiredViewAsType(source, R.id.tv_sell_num, "field 'tvSellNum'", TextView.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TargetDetailRecordAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a repeat call throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvSellNum = null;
    target.llBase = null;
  }
}
