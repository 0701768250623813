/*
 * Fills UnbindListActivity's view fields in two stages. The base list binding runs first for the
 * fields it owns, then this class binds the ones declared for this screen. unbind clears this
 * class's fields first and then calls the base unbind, so teardown runs in the opposite order to
 * setup.
 */
package com.welratia.cardiydealer.ui.unbind;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListActivity_ViewBinding;

/**
 * Binds UnbindListActivity's toolbar, list, date range and state tabs after the base list binding
 * has bound its own fields.
 */
public class UnbindListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private UnbindListActivity target;

  public UnbindListActivity_ViewBinding(UnbindListActivity target) {
    // The activity form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UnbindListActivity_ViewBinding(UnbindListActivity target, View source) {
    // Base lookups run first; if one of the base layout's required views is missing, the
    // constructor fails before any field here is set.
    super(target, source);

    // This private target is separate from the base class's own, so each level's unbind checks and
    // clears its own reference.
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The list must be a RecyclerView, matching the RecyclerView type this binding gives it.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.tvDuringtime = Utils.findRequiredViewAsType(source, R.id.tv_duringtime, "field 'tvDuringtime'", TextView.class);
    // ivTimeLeft and ivTimeRight sit on either side of tvDuringtime in this binding; each must be
    // an ImageView.
    target.ivTimeLeft = Utils.findRequiredViewAsType(source, R.id.iv_time_left, "field 'ivTimeLeft'", ImageView.class);
    target.ivTimeRight = Utils.findRequiredViewAsType(source, R.id.iv_time_right, "field 'ivTimeRight'", ImageView.class);
    // All four state tabs are required TextViews, so a layout missing any one of them fails here.
    target.tvPending = Utils.findRequiredViewAsType(source, R.id.tv_pending, "field 'tvPending'", TextView.class);
    target.tvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tvPass'", TextView.class);
    target.tvNoPass = Utils.findRequiredViewAsType(source, R.id.tv_no_pass, "field 'tvNoPass'", TextView.class);
    target.tvNoCheck = Utils.findRequiredViewAsType(source, R.id.tv_no_check, "field 'tvNoCheck'", TextView.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UnbindListActivity target = this.target;
    // A second unbind throws here, before super.unbind is reached, so the base fields are not
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbarLeft = null;
    target.toolbar = null;
    target.listView = null;
    target.tvDuringtime = null;
    target.ivTimeLeft = null;
    target.ivTimeRight = null;
    target.tvPending = null;
    target.tvPass = null;
    target.tvNoPass = null;
    target.tvNoCheck = null;
    target.llFilter = null;

    // The base unbind runs last and does its own already-cleared check.
    super.unbind();
  }
}
