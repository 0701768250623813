/*
 * Looks up the name and price text views of an insurance row for its holder and drops them again
 * when unbound.
 */
package com.welratia.cardiydealer.adapter.insurance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

/**
 * Fills the holder's view fields from the row view and clears them again on unbind.
 */
public class InsuranceDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InsuranceDetailAdapter.ViewHolder target;

  public InsuranceDetailAdapter$ViewHolder_ViewBinding(InsuranceDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the row layout has no such view or it is not a TextView.
    target.tvIName = Utils.findRequiredViewAsType(source, R.id.tv_i_name, "field 'tvIName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    InsuranceDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields twice.
    this.target = null;

    target.tvIName = null;
    target.tvPrice = null;
  }
}
