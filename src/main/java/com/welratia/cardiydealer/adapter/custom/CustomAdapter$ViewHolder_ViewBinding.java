/*
 * Looks up the eight views of a CustomAdapter row by resource id and stores them in the holder's
 * fields, and nulls those same fields on unbind. Lookups all happen in the constructor against the
 * row view, and unbind works only once per binding object.
 */
package com.welratia.cardiydealer.adapter.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.R;

public class CustomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomAdapter.ViewHolder target;

  public CustomAdapter$ViewHolder_ViewBinding(CustomAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view is not of
    // the requested class, so item_custom must contain every id below with a matching view type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvCarCode = Utils.findRequiredViewAsType(source, R.id.tv_car_code, "field 'tvCarCode'", TextView.class);
    target.ivIsSelect = Utils.findRequiredViewAsType(source, R.id.iv_is_select, "field 'ivIsSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomAdapter.ViewHolder target = this.target;
    // Nulling target before the fields means a repeated unbind fails at this check instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.llBase = null;
    target.llLeft = null;
    target.llSelect = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvCarCode = null;
    target.ivIsSelect = null;
  }
}
