/*
 * Fills the view fields of BanpenAdapter.ViewHolder from an inflated row and later clears them
 * again. The constructor looks up each view by id and stores it on the holder; unbind drops those
 * references and can run only once per binding.
 */
package com.welratia.cardiydealer.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class BanpenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BanpenAdapter.ViewHolder target;

  /**
   * Each of the eleven lookups fails with an exception naming the field if its id is absent from
   * source or the view has another type, so a row layout missing any of these ids cannot be bound.
   */
  public BanpenAdapter$ViewHolder_ViewBinding(BanpenAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.tvIsSpecial = Utils.findRequiredViewAsType(source, R.id.tv_is_special, "field 'tvIsSpecial'", TextView.class);
    target.tvIsSeckill = Utils.findRequiredViewAsType(source, R.id.tv_is_seckill, "field 'tvIsSeckill'", TextView.class);
  }

  @Override
  public void unbind() {
    BanpenAdapter.ViewHolder target = this.target;
    // Nulling this.target before the fields makes a second unbind call hit this check and throw
    // rather than repeat the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvName = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llType = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.llChange = null;
    target.llBase = null;
    target.tvIsSpecial = null;
    target.tvIsSeckill = null;
  }
}
