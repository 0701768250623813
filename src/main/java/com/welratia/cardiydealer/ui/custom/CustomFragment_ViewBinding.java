/*
 * Binds CustomFragment's toolbar views and list after BaseListFragment_ViewBinding has bound the
 * base class's fields from the same root. unbind runs in reverse layering: this class's fields
 * first, then the base's. There is only a root-taking constructor, so the caller always supplies
 * the fragment's inflated view.
 */
package com.welratia.cardiydealer.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListFragment_ViewBinding;

public class CustomFragment_ViewBinding extends BaseListFragment_ViewBinding {
  /**
   * Kept apart from the base binding's own reference, so each layer clears only the fields it set.
   */
  private CustomFragment target;

  public CustomFragment_ViewBinding(CustomFragment target, View source) {
    // The base binds first; a failure there throws before any of this class's fields are assigned.
    super(target, source);
    this.target = target;

    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomFragment target = this.target;
    // A repeated unbind throws here, before super.unbind, so the base fields are not cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.listView = null;

    // The base fields are cleared last, after this class's own.
    super.unbind();
  }
}
