/*
 * Connects SingleSelectDialog to its layout by finding tv_cancel, tv_submit and wheelView in the
 * source view, and throws if any id is missing or has another class. unbind nulls those three
 * fields and throws on a second call, because the stored target is cleared first.
 */
package com.welratia.cardiydealer.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.welratia.cardiydealer.R;

public class SingleSelectDialog_ViewBinding implements Unbinder {
  private SingleSelectDialog target;

  public SingleSelectDialog_ViewBinding(SingleSelectDialog target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", WheelView.class);
  }

  @Override
  public void unbind() {
    SingleSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSubmit = null;
    target.wheelView = null;
  }
}
