/*
 * Looks up the holder's three text views by id and stores each in the matching field, then clears
 * them on unbind. A binding can be unbound only once.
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
public class BeanRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BeanRecordAdapter.ViewHolder target;

  public BeanRecordAdapter$ViewHolder_ViewBinding(BeanRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id must be present in the row view as a TextView, or the lookup fails with the quoted
    // field name in its message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBean = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'tvBean'", TextView.class);
  }

  @Override
  public void unbind() {
    BeanRecordAdapter.ViewHolder target = this.target;
    // After the first unbind, target is null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
    target.tvBean = null;
  }
}
