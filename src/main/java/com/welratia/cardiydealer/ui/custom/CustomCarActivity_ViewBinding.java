/*
 * Fills CustomCarActivity's toolbar views, its car list RecyclerView and eight car-detail text
 * views from the layout, and nulls them all on unbind. It implements Unbinder directly, with no
 * parent binding, so every view field the activity uses is set here. The activity's initData
 * dereferences fields such as listView and toolbarTitle, so they have to be bound before it runs.
 */
package com.welratia.cardiydealer.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class CustomCarActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on unbind; a null value rejects a second unbind.
   */
  private CustomCarActivity target;

  public CustomCarActivity_ViewBinding(CustomCarActivity target) {
    // Searches the whole window when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  public CustomCarActivity_ViewBinding(CustomCarActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the field name if the id is not found or the
    // view is not of the requested class.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Uses R.id.list_view rather than the R.id.listView of the progress screen; the layout must
    // carry this id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    // The et-prefixed fields are bound as TextView, so a TextView or any subclass of it in the
    // layout is accepted.
    target.etCarcode = Utils.findRequiredViewAsType(source, R.id.et_carcode, "field 'etCarcode'", TextView.class);
    target.etCarcode2 = Utils.findRequiredViewAsType(source, R.id.et_carcode2, "field 'etCarcode2'", TextView.class);
    target.etCarQrCode = Utils.findRequiredViewAsType(source, R.id.et_car_qr_code, "field 'etCarQrCode'", TextView.class);
    target.tvRegistTime = Utils.findRequiredViewAsType(source, R.id.tv_regist_time, "field 'tvRegistTime'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.etPpCode = Utils.findRequiredViewAsType(source, R.id.et_pp_code, "field 'etPpCode'", TextView.class);
    target.etFdCode = Utils.findRequiredViewAsType(source, R.id.et_fd_code, "field 'etFdCode'", TextView.class);
    target.etIdCode = Utils.findRequiredViewAsType(source, R.id.et_id_code, "field 'etIdCode'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so the guard above catches repeated calls.
    this.target = null;

    // Releases every view reference so the finished activity does not keep its view tree.
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.listView = null;
    target.etCarcode = null;
    target.etCarcode2 = null;
    target.etCarQrCode = null;
    target.tvRegistTime = null;
    target.etName = null;
    target.etPpCode = null;
    target.etFdCode = null;
    target.etIdCode = null;
  }
}
