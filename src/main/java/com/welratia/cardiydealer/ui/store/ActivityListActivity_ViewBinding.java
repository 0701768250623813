/*
 * Binds ActivityListActivity's toolbar and list fields after the BaseListActivity binding has
 * bound the inherited ones. On unbind it clears its own fields first, then hands over to the base
 * unbind.
 */
package com.welratia.cardiydealer.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListActivity_ViewBinding;

public class ActivityListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private ActivityListActivity target;

  public ActivityListActivity_ViewBinding(ActivityListActivity target) {
    // The activity form searches the window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityListActivity_ViewBinding(ActivityListActivity target, View source) {
    // Runs the base binding first, which fills inherited fields such as tvEmpty; initData uses
    // tvEmpty, but it is not bound in this class.
    super(target, source);
    this.target = target;

    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
  }

  /**
   * Each level keeps its own private target. This check covers only this class, and the base
   * unbind then does its own.
   */
  @Override
  public void unbind() {
    ActivityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.listView = null;

    // Base fields are cleared last, once this level's fields are already null.
    super.unbind();
  }
}
