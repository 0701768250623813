/*
 * Binds the SelectNumbersDialog's views from a root view into its fields and clears them again,
 * following the ButterKnife Unbinder contract. The constructor looks up each listed view once, and
 * unbind nulls the same fields so the dialog stops holding the view tree.
 */
package com.welratia.cardiydealer.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.view.switchview.ShSwitchView;

public class SelectNumbersDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled here. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private SelectNumbersDialog target;

  public SelectNumbersDialog_ViewBinding(SelectNumbersDialog target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required-view helper, which throws if the id is absent from
    // source or the view is not of the given class. The quoted text names the field in that error.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.llZidingyi = Utils.findRequiredViewAsType(source, R.id.ll_zidingyi, "field 'llZidingyi'", LinearLayout.class);
    target.etStartPosition = Utils.findRequiredViewAsType(source, R.id.et_start_position, "field 'etStartPosition'", EditText.class);
    target.etEndPosition = Utils.findRequiredViewAsType(source, R.id.et_end_position, "field 'etEndPosition'", EditText.class);
    target.llDiy = Utils.findRequiredViewAsType(source, R.id.ll_diy, "field 'llDiy'", LinearLayout.class);
    target.svIsZidingyi = Utils.findRequiredViewAsType(source, R.id.sv_is_zidingyi, "field 'svIsZidingyi'", ShSwitchView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv20 = Utils.findRequiredViewAsType(source, R.id.tv20, "field 'tv20'", TextView.class);
    target.tv30 = Utils.findRequiredViewAsType(source, R.id.tv30, "field 'tv30'", TextView.class);
    target.tv40 = Utils.findRequiredViewAsType(source, R.id.tv40, "field 'tv40'", TextView.class);
    target.tv50 = Utils.findRequiredViewAsType(source, R.id.tv50, "field 'tv50'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectNumbersDialog target = this.target;
    // After the first unbind, target is null, so a repeated call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.llZidingyi = null;
    target.etStartPosition = null;
    target.etEndPosition = null;
    target.llDiy = null;
    target.svIsZidingyi = null;
    target.tv10 = null;
    target.tv20 = null;
    target.tv30 = null;
    target.tv40 = null;
    target.tv50 = null;
  }
}
