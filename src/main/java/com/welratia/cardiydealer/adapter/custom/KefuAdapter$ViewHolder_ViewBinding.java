/*
 * ButterKnife.bind in KefuAdapter.ViewHolder finds this class by the holder's class name plus
 * _ViewBinding. It fills the avatar, name, role and phone views of one row.
 */
package com.welratia.cardiydealer.adapter.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.R;

/**
 * Fills the holder's view fields from the row view and clears them again on unbind.
 */
public class KefuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KefuAdapter.ViewHolder target;

  public KefuAdapter$ViewHolder_ViewBinding(KefuAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the quoted field,
    // so the holder fails at construction.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    KefuAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvRole = null;
    target.tvPhone = null;
  }
}
