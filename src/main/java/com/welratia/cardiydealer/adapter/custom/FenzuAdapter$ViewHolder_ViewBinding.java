/*
 * Looks up a FenzuAdapter row's name label, container, delete button and drag handle by resource
 * id and stores them in the holder. unbind nulls those fields and may succeed only once.
 */
package com.welratia.cardiydealer.adapter.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class FenzuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FenzuAdapter.ViewHolder target;

  public FenzuAdapter$ViewHolder_ViewBinding(FenzuAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each call throws, naming the field, if item_fenzu lacks the id or the view has another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.ivDrag = Utils.findRequiredViewAsType(source, R.id.iv_drag, "field 'ivDrag'", ImageView.class);
  }

  @Override
  public void unbind() {
    FenzuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.llBase = null;
    target.tvDelete = null;
    target.ivDrag = null;
  }
}
