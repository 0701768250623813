/*
 * ButterKnife.bind finds this class through SearchCarTypeAdapter.ViewHolder's class name plus
 * _ViewBinding. It fills the clickable container, the name text and the check mark of one row.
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
public class SearchCarTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchCarTypeAdapter.ViewHolder target;

  public SearchCarTypeAdapter$ViewHolder_ViewBinding(SearchCarTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException naming the quoted field.
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchCarTypeAdapter.ViewHolder target = this.target;
    // Only the first unbind clears the fields; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBase = null;
    target.tvName = null;
    target.ivSelect = null;
  }
}
