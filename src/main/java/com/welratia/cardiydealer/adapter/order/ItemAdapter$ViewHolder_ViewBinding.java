/*
 * Fills the view fields of ItemAdapter.ViewHolder from a row view and clears them again.
 * ButterKnife.bind, called from the ViewHolder constructor, finds this class by its name and runs
 * the constructor. The constructor looks up each view by its R.id and casts it to the declared
 * type. A missing id or a wrong type makes the lookup throw, with the quoted field name in the
 * message. unbind is the counterpart and may run only once per instance.
 */
package com.welratia.cardiydealer.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.welratia.cardiydealer.R;

public class ItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private ItemAdapter.ViewHolder target;

  /**
   * Every lookup is required, so the view passed in (item_tire as inflated by ItemAdapter) must
   * contain all of these ids.
   */
  public ItemAdapter$ViewHolder_ViewBinding(ItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivTire = Utils.findRequiredViewAsType(source, R.id.iv_tire, "field 'ivTire'", ImageView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.flTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'flTag'", FlexboxLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'tvPriceOrigin'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.tvIsSpecial = Utils.findRequiredViewAsType(source, R.id.tv_is_special, "field 'tvIsSpecial'", TextView.class);
    target.tvIsSeckill = Utils.findRequiredViewAsType(source, R.id.tv_is_seckill, "field 'tvIsSeckill'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemAdapter.ViewHolder target = this.target;
    // A repeated call fails at once instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means that any later call reaches the check above and throws.
    this.target = null;

    target.ivSelect = null;
    target.ivTire = null;
    target.llSelect = null;
    target.tvName = null;
    target.flTag = null;
    target.tvPrice = null;
    target.tvPriceOrigin = null;
    target.tvNum = null;
    target.llDetail = null;
    target.ivRight = null;
    target.llBase = null;
    target.tvIsSpecial = null;
    target.tvIsSeckill = null;
  }
}
