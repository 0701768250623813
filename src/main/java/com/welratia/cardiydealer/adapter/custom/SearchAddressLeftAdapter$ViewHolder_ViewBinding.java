/*
 * ButterKnife.bind, called from the ListView holder's constructor, uses this class to fill the
 * single tvName view; a second unbind is refused.
 */
package com.welratia.cardiydealer.adapter.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

/**
 * Fills the holder's view fields from the row view and clears them again on unbind.
 */
public class SearchAddressLeftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAddressLeftAdapter.ViewHolder target;

  public SearchAddressLeftAdapter$ViewHolder_ViewBinding(SearchAddressLeftAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming tvName if the row lacks the id or holds another view
    // type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAddressLeftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
