/*
 * Looks up the seven views of a CumulativeDiscountAdapter row by resource id and stores them in
 * the holder's fields, then clears them on unbind. The constructor does all lookups against the
 * row view, and unbind nulls the same fields; unbind may succeed only once.
 */
package com.welratia.cardiydealer.adapter.custom;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class CumulativeDiscountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CumulativeDiscountAdapter.ViewHolder target;

  public CumulativeDiscountAdapter$ViewHolder_ViewBinding(CumulativeDiscountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or holds a view of
    // another type, so item_leijizhe must keep all seven ids.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.tvValidateTime = Utils.findRequiredViewAsType(source, R.id.tv_validate_time, "field 'tvValidateTime'", TextView.class);
    target.tvDanwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tvDanwei'", TextView.class);
  }

  @Override
  public void unbind() {
    CumulativeDiscountAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvStoreName = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.rlRight = null;
    target.tvValidateTime = null;
    target.tvDanwei = null;
  }
}
