/*
 * ButterKnife.bind finds this class by SingleSelectAdapter.ViewHolder's class name plus
 * _ViewBinding. It fills that holder's tvName and ivSelect from a row view.
 */
package com.welratia.cardiydealer.adapter.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

/**
 * Fills the holder's view fields from the row view and clears them again on unbind.
 */
public class SingleSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SingleSelectAdapter.ViewHolder target;

  public SingleSelectAdapter$ViewHolder_ViewBinding(SingleSelectAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if the id is missing or the view is of
    // another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    SingleSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind fail the check above.
    this.target = null;

    target.tvName = null;
    target.ivSelect = null;
  }
}
