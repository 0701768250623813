/*
 * Binds the name and count views of a fault-group row to its holder and nulls both on unbind.
 */
package com.welratia.cardiydealer.adapter.weixiu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

/**
 * Fills the holder's view fields from the row view and clears them again on unbind.
 */
public class ProblemLeftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProblemLeftAdapter.ViewHolder target;

  public ProblemLeftAdapter$ViewHolder_ViewBinding(ProblemLeftAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails fast if the row layout changes the id or the view type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ProblemLeftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unbind can run once; after that target is null and a repeat throws.
    this.target = null;

    target.tvName = null;
    target.tvNum = null;
  }
}
