/*
 * Looks up seven views of ConfirmCommentDialog's layout by id and stores them in the dialog's
 * fields, then clears them in unbind. There is only the root-taking constructor, so the dialog
 * passes in its own inflated view. Each lookup throws if the id is absent or the view has another
 * class.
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

/**
 * Binds ConfirmCommentDialog's opinion field, pass/fail switch and buttons.
 */
public class ConfirmCommentDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private ConfirmCommentDialog target;

  public ConfirmCommentDialog_ViewBinding(ConfirmCommentDialog target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    // The switch must be an ShSwitchView; any other class under sv_change fails the type check
    // here.
    target.svChange = Utils.findRequiredViewAsType(source, R.id.sv_change, "field 'svChange'", ShSwitchView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmCommentDialog target = this.target;
    // Binding can be undone only once; a repeated call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvStatus = null;
    target.llChange = null;
    target.svChange = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.tvTitle = null;
  }
}
