/*
 * Fills the eighteen view fields of a CommentOpinionActivity by looking each one up by id under a
 * root view, and sets them back to null when unbound. The one-argument constructor uses the
 * activity window's decor view as that root, so the activity's content must already be set before
 * it is called. Two groups of fields are bound: the first comment block (avatar, name, time,
 * state, content) and a parallel "recheck" block with the same shape, plus the submit controls.
 * After unbind() the binding holds no target, and a second unbind() throws.
 */
package com.welratia.cardiydealer.ui.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.R;

public class CommentOpinionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs; null afterwards, and unbind() uses that null to
   * detect a repeated call.
   */
  private CommentOpinionActivity target;

  /**
   * Uses the decor view so that every id in the activity's whole window hierarchy can be found,
   * including the toolbar views.
   */
  public CommentOpinionActivity_ViewBinding(CommentOpinionActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception if the id is absent from source or the view found is not
   * of the stated class, so the layout must contain all eighteen ids with matching widget types.
   */
  public CommentOpinionActivity_ViewBinding(CommentOpinionActivity target, View source) {
    this.target = target;

    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.svAvatar = Utils.findRequiredViewAsType(source, R.id.sv_avatar, "field 'svAvatar'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOpinionTime = Utils.findRequiredViewAsType(source, R.id.tv_opinion_time, "field 'tvOpinionTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The recheck views mirror the avatar, name, time, state and content views above, each with
    // its own id.
    target.svAvatarRecheck = Utils.findRequiredViewAsType(source, R.id.sv_avatar_recheck, "field 'svAvatarRecheck'", SimpleDraweeView.class);
    target.tvNameRecheck = Utils.findRequiredViewAsType(source, R.id.tv_name_recheck, "field 'tvNameRecheck'", TextView.class);
    target.tvOpinionTimeRecheck = Utils.findRequiredViewAsType(source, R.id.tv_opinion_time_recheck, "field 'tvOpinionTimeRecheck'", TextView.class);
    target.tvStateRecheck = Utils.findRequiredViewAsType(source, R.id.tv_state_recheck, "field 'tvStateRecheck'", TextView.class);
    target.tvContentRecheck = Utils.findRequiredViewAsType(source, R.id.tv_content_recheck, "field 'tvContentRecheck'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'rlSubmit'", RelativeLayout.class);
    target.llRecheck = Utils.findRequiredViewAsType(source, R.id.ll_recheck, "field 'llRecheck'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentOpinionActivity target = this.target;
    // Guards against unbinding twice; the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields means the binding no longer keeps the
    // activity reachable once unbind() returns.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity must not touch these
    // views after unbind().
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.svAvatar = null;
    target.tvName = null;
    target.tvOpinionTime = null;
    target.tvState = null;
    target.tvContent = null;
    target.svAvatarRecheck = null;
    target.tvNameRecheck = null;
    target.tvOpinionTimeRecheck = null;
    target.tvStateRecheck = null;
    target.tvContentRecheck = null;
    target.tvSubmit = null;
    target.rlSubmit = null;
    target.llRecheck = null;
  }
}
