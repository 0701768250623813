/*
 * ButterKnife.bind finds this class through SearchCarType2Adapter.ViewHolder's class name plus
 * _ViewBinding. It fills the clickable llBase container, the plate and car-type texts and the
 * check mark of one row.
 */
package com.welratia.cardiydealer.adapter.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

/**
 * Fills the holder's view fields from the row view and clears them again on unbind.
 */
public class SearchCarType2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchCarType2Adapter.ViewHolder target;

  public SearchCarType2Adapter$ViewHolder_ViewBinding(SearchCarType2Adapter.ViewHolder target, View source) {
    this.target = target;

    // Each call throws IllegalStateException naming its quoted field when the id is absent or the
    // view has another type, so a broken layout fails when the holder is created.
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.tvCarCode = Utils.findRequiredViewAsType(source, R.id.tv_car_code, "field 'tvCarCode'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchCarType2Adapter.ViewHolder target = this.target;
    // Unbinding works once; afterwards target is null and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBase = null;
    target.tvCarCode = null;
    target.tvCarType = null;
    target.ivSelect = null;
  }
}
