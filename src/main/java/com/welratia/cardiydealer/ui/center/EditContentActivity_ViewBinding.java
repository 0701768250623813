/*
 * Attaches EditContentActivity's toolbar views and its single EditText to fields by id, and
 * detaches them on unbind. The stored target reference doubles as a once-only guard, because
 * unbind clears it before nulling the fields.
 */
package com.welratia.cardiydealer.ui.center;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class EditContentActivity_ViewBinding implements Unbinder {
  private EditContentActivity target;

  public EditContentActivity_ViewBinding(EditContentActivity target) {
    // Convenience form: uses the activity's own decor view as the root under which every id is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public EditContentActivity_ViewBinding(EditContentActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws here, naming the field, so the layout must contain
    // every id listed below.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    EditContentActivity target = this.target;
    // A repeated unbind throws instead of silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.etContent = null;
  }
}
