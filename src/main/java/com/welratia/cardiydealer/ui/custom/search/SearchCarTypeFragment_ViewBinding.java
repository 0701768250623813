/*
 * Connects the fragment's three annotated view fields to views found by id, and clears them again
 * on unbind.
 */
package com.welratia.cardiydealer.ui.custom.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class SearchCarTypeFragment_ViewBinding implements Unbinder {
  private SearchCarTypeFragment target;

  /**
   * findRequiredViewAsType looks each id up under source and casts it to the given class. The
   * quoted field name is used in the error raised when the view is missing.
   */
  public SearchCarTypeFragment_ViewBinding(SearchCarTypeFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.ivBuxian = Utils.findRequiredViewAsType(source, R.id.iv_buxian, "field 'ivBuxian'", ImageView.class);
    target.llBuxian = Utils.findRequiredViewAsType(source, R.id.ll_buxian, "field 'llBuxian'", LinearLayout.class);
  }

  /**
   * The target is cleared first, so a second call fails with IllegalStateException rather than
   * silently repeating.
   */
  @Override
  public void unbind() {
    SearchCarTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.ivBuxian = null;
    target.llBuxian = null;
  }
}
