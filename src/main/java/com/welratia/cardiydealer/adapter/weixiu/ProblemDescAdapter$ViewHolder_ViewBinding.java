/*
 * Looks up the text and check-mark views of a fault row for its holder and nulls both when
 * unbound.
 */
package com.welratia.cardiydealer.adapter.weixiu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

/**
 * Fills the holder's view fields from the row view and clears them again on unbind.
 */
public class ProblemDescAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProblemDescAdapter.ViewHolder target;

  public ProblemDescAdapter$ViewHolder_ViewBinding(ProblemDescAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws at bind time, with the field name in the message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProblemDescAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a repeated unbind throw.
    this.target = null;

    target.tvContent = null;
    target.ivSelect = null;
  }
}
