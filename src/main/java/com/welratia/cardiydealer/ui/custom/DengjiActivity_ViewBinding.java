/*
 * Connects the fields of DengjiActivity to views in its layout and clears them on unbind. The
 * constructor finds every annotated field under a root view by resource id, casts it and writes it
 * straight into the activity's package-visible field. unbind nulls them so the activity stops
 * referencing the view hierarchy. Construct this object after the content view is set, and unbind
 * it at most once.
 */
package com.welratia.cardiydealer.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class DengjiActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private DengjiActivity target;

  public DengjiActivity_ViewBinding(DengjiActivity target) {
    // Uses the window's decor view as the root, which finds these ids only once the activity's
    // layout is installed in the window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view whose subtree contains every id below, for example an inflated layout
   * root; nothing is looked up outside it.
   */
  public DengjiActivity_ViewBinding(DengjiActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field text in its message, if the
    // id is absent under source or the view is not of the stated class. A failure partway leaves
    // earlier fields assigned and later ones unset.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // llLevel is bound as a LinearLayout, so the ll_level element in the layout must be one, or
    // the lookup throws.
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    target.tvHuiyuan = Utils.findRequiredViewAsType(source, R.id.tv_huiyuan, "field 'tvHuiyuan'", TextView.class);
    target.tvFuwu = Utils.findRequiredViewAsType(source, R.id.tv_fuwu, "field 'tvFuwu'", TextView.class);
    target.tvBaoyang = Utils.findRequiredViewAsType(source, R.id.tv_baoyang, "field 'tvBaoyang'", TextView.class);
    target.tvWeixiu = Utils.findRequiredViewAsType(source, R.id.tv_weixiu, "field 'tvWeixiu'", TextView.class);
    target.tvShigu = Utils.findRequiredViewAsType(source, R.id.tv_shigu, "field 'tvShigu'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvXubao = Utils.findRequiredViewAsType(source, R.id.tv_xubao, "field 'tvXubao'", TextView.class);
    target.tvMeizhuang = Utils.findRequiredViewAsType(source, R.id.tv_meizhuang, "field 'tvMeizhuang'", TextView.class);
    target.tvChongzhi = Utils.findRequiredViewAsType(source, R.id.tv_chongzhi, "field 'tvChongzhi'", TextView.class);
    target.tvZidian = Utils.findRequiredViewAsType(source, R.id.tv_zidian, "field 'tvZidian'", TextView.class);
    target.tvZidianDesc = Utils.findRequiredViewAsType(source, R.id.tv_zidian_desc, "field 'tvZidianDesc'", TextView.class);
    target.tvChongzhiDesc = Utils.findRequiredViewAsType(source, R.id.tv_chongzhi_desc, "field 'tvChongzhiDesc'", TextView.class);
    target.tvMeizhuangDesc = Utils.findRequiredViewAsType(source, R.id.tv_meizhuang_desc, "field 'tvMeizhuangDesc'", TextView.class);
    target.tvXubaoDesc = Utils.findRequiredViewAsType(source, R.id.tv_xubao_desc, "field 'tvXubaoDesc'", TextView.class);
    target.tvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'tvOrderDesc'", TextView.class);
    target.tvShiguDesc = Utils.findRequiredViewAsType(source, R.id.tv_shigu_desc, "field 'tvShiguDesc'", TextView.class);
    target.tvWeixiuDesc = Utils.findRequiredViewAsType(source, R.id.tv_weixiu_desc, "field 'tvWeixiuDesc'", TextView.class);
    target.tvBaoyangDesc = Utils.findRequiredViewAsType(source, R.id.tv_baoyang_desc, "field 'tvBaoyangDesc'", TextView.class);
    target.tvFuwuDesc = Utils.findRequiredViewAsType(source, R.id.tv_fuwu_desc, "field 'tvFuwuDesc'", TextView.class);
    target.tvHuiyuanDesc = Utils.findRequiredViewAsType(source, R.id.tv_huiyuan_desc, "field 'tvHuiyuanDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    DengjiActivity target = this.target;
    // Copying target to a local and clearing the field before the nulling means a second call
    // throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any access to the view fields from the activity sees null, so code
    // that runs after unbind must check them or leave them alone.
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.llLevel = null;
    target.tvHuiyuan = null;
    target.tvFuwu = null;
    target.tvBaoyang = null;
    target.tvWeixiu = null;
    target.tvShigu = null;
    target.tvOrder = null;
    target.tvXubao = null;
    target.tvMeizhuang = null;
    target.tvChongzhi = null;
    target.tvZidian = null;
    target.tvZidianDesc = null;
    target.tvChongzhiDesc = null;
    target.tvMeizhuangDesc = null;
    target.tvXubaoDesc = null;
    target.tvOrderDesc = null;
    target.tvShiguDesc = null;
    target.tvWeixiuDesc = null;
    target.tvBaoyangDesc = null;
    target.tvFuwuDesc = null;
    target.tvHuiyuanDesc = null;
  }
}
