/*
 * Binding for CoinListFragment. The parent binding runs first for the inherited views, and then
 * this class binds listView and tvBottom. unbind clears these two before delegating to the parent.
 */
package com.welratia.cardiydealer.ui.custom.cash;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListFragment_ViewBinding;

public class CoinListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private CoinListFragment target;

  public CoinListFragment_ViewBinding(CoinListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinListFragment target = this.target;
    // A second unbind throws here, before the parent's unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvBottom = null;

    super.unbind();
  }
}
