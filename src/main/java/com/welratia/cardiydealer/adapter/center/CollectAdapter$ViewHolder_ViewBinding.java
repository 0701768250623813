/*
 * Looks up each of the holder's four row views by id and stores it in the matching field, then
 * clears those fields again on unbind. A binding can be unbound only once.
 */
package com.welratia.cardiydealer.adapter.center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.R;

/**
 * Fills the holder's view fields from the row view and clears them again on unbind.
 */
public class CollectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectAdapter.ViewHolder target;

  /**
   * Each id must be present in the row view with the named type, or the lookup fails with the
   * quoted field name in its message.
   */
  public CollectAdapter$ViewHolder_ViewBinding(CollectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectAdapter.ViewHolder target = this.target;
    // After the first unbind, target is null, so a second unbind throws instead of clearing fields
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBase = null;
    target.ivLogo = null;
    target.tvTitle = null;
    target.tvTime = null;
  }
}
