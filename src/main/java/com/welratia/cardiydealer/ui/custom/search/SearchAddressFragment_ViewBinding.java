/*
 * Looks up the seven views SearchAddressFragment uses by id and assigns them to its fields, then
 * nulls them all on unbind. It implements Unbinder directly, with no base binding class.
 */
package com.welratia.cardiydealer.ui.custom.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class SearchAddressFragment_ViewBinding implements Unbinder {
  private SearchAddressFragment target;

  public SearchAddressFragment_ViewBinding(SearchAddressFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or its view has another type, so the layout must hold all seven views.
    target.leftListView = Utils.findRequiredViewAsType(source, R.id.left_list_view, "field 'leftListView'", ListView.class);
    target.rightListView = Utils.findRequiredViewAsType(source, R.id.right_list_view, "field 'rightListView'", ListView.class);
    target.etMinDistance = Utils.findRequiredViewAsType(source, R.id.et_min_distance, "field 'etMinDistance'", EditText.class);
    target.etMaxDistance = Utils.findRequiredViewAsType(source, R.id.et_max_distance, "field 'etMaxDistance'", EditText.class);
    target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
    target.llBuxian = Utils.findRequiredViewAsType(source, R.id.ll_buxian, "field 'llBuxian'", LinearLayout.class);
    target.ivBuxian = Utils.findRequiredViewAsType(source, R.id.iv_buxian, "field 'ivBuxian'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchAddressFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftListView = null;
    target.rightListView = null;
    target.etMinDistance = null;
    target.etMaxDistance = null;
    target.btSearch = null;
    target.llBuxian = null;
    target.ivBuxian = null;
  }
}
