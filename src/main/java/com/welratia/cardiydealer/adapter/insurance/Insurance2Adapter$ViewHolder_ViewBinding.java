/*
 * Wires the two text views of an insurance-list row holder to the views with matching ids in an
 * inflated row, and clears them again on unbind. Each lookup fails at once if the view is missing
 * or is not a TextView.
 */
package com.welratia.cardiydealer.adapter.insurance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class Insurance2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Insurance2Adapter.ViewHolder target;

  public Insurance2Adapter$ViewHolder_ViewBinding(Insurance2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvIName = Utils.findRequiredViewAsType(source, R.id.tv_i_name, "field 'tvIName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    Insurance2Adapter.ViewHolder target = this.target;
    // Unbind works only once, because target is set to null here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIName = null;
    target.tvPrice = null;
  }
}
