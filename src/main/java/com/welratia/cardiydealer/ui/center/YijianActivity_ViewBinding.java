/*
 * Binds seven views of YijianActivity's layout into the activity's fields and clears them again on
 * unbind. The one-argument constructor finds the views under the activity window's decor view, so
 * the layout must already be set on the window. The two-argument form accepts any root view. Each
 * lookup throws if the id is absent or the view has another class.
 */
package com.welratia.cardiydealer.ui.center;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welratia.cardiydealer.R;

/**
 * Holds the activity until unbind; a null target marks the bindings as cleared.
 */
public class YijianActivity_ViewBinding implements Unbinder {
  private YijianActivity target;

  public YijianActivity_ViewBinding(YijianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YijianActivity_ViewBinding(YijianActivity target, View source) {
    this.target = target;

    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    YijianActivity target = this.target;
    // The target is cleared first, so unbind may run only once; a second call throws instead of
    // nulling fields it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.etContent = null;
    target.btSubmit = null;
  }
}
