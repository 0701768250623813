/*
 * Fills the view fields of ItemSimpleAdapter.ViewHolder from a row view when ButterKnife.bind runs
 * from the holder's constructor. Each view is looked up by R.id as a required view of the declared
 * type, so a missing id fails with the quoted field name. unbind nulls every field and may run
 * only once.
 */
package com.welratia.cardiydealer.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class ItemSimpleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemSimpleAdapter.ViewHolder target;

  public ItemSimpleAdapter$ViewHolder_ViewBinding(ItemSimpleAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind can reach the same holder, and nulled there to mark the bindings as
    // cleared.
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'tvPriceOrigin'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ItemSimpleAdapter.ViewHolder target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvName = null;
    target.tvPriceOrigin = null;
    target.tvPrice = null;
    target.ivRight = null;
    target.llChange = null;
    target.llBase = null;
  }
}
