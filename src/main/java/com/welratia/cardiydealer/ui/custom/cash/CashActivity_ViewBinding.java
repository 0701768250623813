/*
 * Butter Knife view binding for CashActivity. The constructor looks up each view by id under a
 * root view and assigns it to the matching package-private field of the activity. unbind clears
 * those fields again. CashActivity's listener setup and response handling depend on these fields
 * being non-null, so binding has to come before them.
 */
package com.welratia.cardiydealer.ui.custom.cash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class CashActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that marks the bindings as cleared.
   */
  private CashActivity target;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity hierarchy. The
   * content view must already be set when this runs.
   */
  public CashActivity_ViewBinding(CashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashActivity_ViewBinding(CashActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the quoted field when the id is absent
    // under the root or the view has another type. Renaming a field or changing an id therefore
    // has to be mirrored here.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvXianjin = Utils.findRequiredViewAsType(source, R.id.tv_xianjin, "field 'tvXianjin'", TextView.class);
    target.rlXianjin = Utils.findRequiredViewAsType(source, R.id.rl_xianjin, "field 'rlXianjin'", RelativeLayout.class);
    target.tvLeijizhe = Utils.findRequiredViewAsType(source, R.id.tv_leijizhe, "field 'tvLeijizhe'", TextView.class);
    target.rlLeijizhe = Utils.findRequiredViewAsType(source, R.id.rl_leijizhe, "field 'rlLeijizhe'", RelativeLayout.class);
    target.tvDaijinquan = Utils.findRequiredViewAsType(source, R.id.tv_daijinquan, "field 'tvDaijinquan'", TextView.class);
    target.llDaijinquan = Utils.findRequiredViewAsType(source, R.id.ll_daijinquan, "field 'llDaijinquan'", LinearLayout.class);
    target.tvHongbao = Utils.findRequiredViewAsType(source, R.id.tv_hongbao, "field 'tvHongbao'", TextView.class);
    target.llHongbao = Utils.findRequiredViewAsType(source, R.id.ll_hongbao, "field 'llHongbao'", LinearLayout.class);
    target.tvMeidou = Utils.findRequiredViewAsType(source, R.id.tv_meidou, "field 'tvMeidou'", TextView.class);
    target.llMeidou = Utils.findRequiredViewAsType(source, R.id.ll_meidou, "field 'llMeidou'", LinearLayout.class);
    target.llXianjinMore = Utils.findRequiredViewAsType(source, R.id.ll_xianjin_more, "field 'llXianjinMore'", LinearLayout.class);
    target.llLeijizheMore = Utils.findRequiredViewAsType(source, R.id.ll_leijizhe_more, "field 'llLeijizheMore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CashActivity target = this.target;
    // Reading target into a local and nulling the field before clearing means a second unbind call
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null. Code in CashActivity that runs after unbind must not
    // touch these views.
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.tvXianjin = null;
    target.rlXianjin = null;
    target.tvLeijizhe = null;
    target.rlLeijizhe = null;
    target.tvDaijinquan = null;
    target.llDaijinquan = null;
    target.tvHongbao = null;
    target.llHongbao = null;
    target.tvMeidou = null;
    target.llMeidou = null;
    target.llXianjinMore = null;
    target.llLeijizheMore = null;
  }
}
