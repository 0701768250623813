/*
 * Fills the view fields of BanpenDetailAdapter.ViewHolder from an inflated row and clears them on
 * unbind; this row has a single tvType label rather than left and right type views.
 */
package com.welratia.cardiydealer.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class BanpenDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BanpenDetailAdapter.ViewHolder target;

  /**
   * Each of the nine lookups throws, naming the field, when its id is missing from source or the
   * view has a different type.
   */
  public BanpenDetailAdapter$ViewHolder_ViewBinding(BanpenDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.tvIsSpecial = Utils.findRequiredViewAsType(source, R.id.tv_is_special, "field 'tvIsSpecial'", TextView.class);
    target.tvIsSeckill = Utils.findRequiredViewAsType(source, R.id.tv_is_seckill, "field 'tvIsSeckill'", TextView.class);
  }

  @Override
  public void unbind() {
    BanpenDetailAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the holder's view references lets the row views be released even if the holder
    // outlives them.
    target.ivSelect = null;
    target.tvName = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.llChange = null;
    target.llBase = null;
    target.tvIsSpecial = null;
    target.tvIsSeckill = null;
  }
}
