/*
 * Attaches each view field of a GoodsAdapter.ViewHolder to the view with the matching id inside a
 * row, and clears those fields again on unbind. The constructor does every lookup at once. Unbind
 * works only once: it clears target, so a second call throws.
 */
package com.welratia.cardiydealer.adapter.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class GoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private GoodsAdapter.ViewHolder target;

  /**
   * Utils.findRequiredViewAsType throws if source has no view with the id or the view is not of
   * the given class, and the quoted field name appears in that error, so the row layout must
   * contain all thirteen ids with matching widget types.
   */
  public GoodsAdapter$ViewHolder_ViewBinding(GoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIsRecommend = Utils.findRequiredViewAsType(source, R.id.tv_is_recommend, "field 'tvIsRecommend'", TextView.class);
    target.tvIsSpecial = Utils.findRequiredViewAsType(source, R.id.tv_is_special, "field 'tvIsSpecial'", TextView.class);
    target.tvIsSeckill = Utils.findRequiredViewAsType(source, R.id.tv_is_seckill, "field 'tvIsSeckill'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivColorType = Utils.findRequiredViewAsType(source, R.id.iv_color_type, "field 'ivColorType'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before the views are released, so the null check
    // on any later call hits the exception instead of touching the holder again.
    GoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be collected even if the holder object is
    // still referenced elsewhere.
    target.ivSelect = null;
    target.tvName = null;
    target.tvIsRecommend = null;
    target.tvIsSpecial = null;
    target.tvIsSeckill = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.llBase = null;
    target.llChange = null;
    target.llType = null;
    target.ivRight = null;
    target.ivColorType = null;
  }
}
