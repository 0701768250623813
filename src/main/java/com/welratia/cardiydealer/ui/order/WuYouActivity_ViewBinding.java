/*
 * Binds only the back arrow and the title of WuYouActivity and releases them on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.welratia.cardiydealer.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class WuYouActivity_ViewBinding implements Unbinder {
  private WuYouActivity target;

  public WuYouActivity_ViewBinding(WuYouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WuYouActivity_ViewBinding(WuYouActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or belongs to a view of another class.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WuYouActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
  }
}
