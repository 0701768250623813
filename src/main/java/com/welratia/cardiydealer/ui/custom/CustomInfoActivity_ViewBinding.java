/*
 * Connects the fields of CustomInfoActivity to the views of its layout and later disconnects them.
 * The constructor looks up each view by resource id under a root view and writes it straight into
 * the activity's field, so those fields must be reachable from this package. unbind nulls the same
 * fields again. Binding must happen after the activity's content view is set, and unbind may run
 * only once per binding object.
 */
package com.welratia.cardiydealer.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.R;

public class CustomInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this object filled; unbind sets it to null, which marks the binding
   * as released.
   */
  private CustomInfoActivity target;

  /**
   * Uses the window's decor view as the search root, which covers the whole activity layout
   * including the toolbar, so the window must already hold the content view or every required
   * lookup below fails.
   */
  public CustomInfoActivity_ViewBinding(CustomInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call finds the view with the given id under source and casts it to
   * the given class. If the id is missing or the view is of another type, it throws
   * IllegalStateException, and the quoted field text names the field in that message. Binding
   * stops at the first failure, leaving earlier fields set and later ones untouched.
   */
  public CustomInfoActivity_ViewBinding(CustomInfoActivity target, View source) {
    this.target = target;

    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The avatar is bound as SimpleDraweeView, the Fresco image view, so the layout element with
    // this id must be of that type or a subclass.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llMail = Utils.findRequiredViewAsType(source, R.id.ll_mail, "field 'llMail'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDengji = Utils.findRequiredViewAsType(source, R.id.tv_dengji, "field 'tvDengji'", TextView.class);
    target.tvDingdan = Utils.findRequiredViewAsType(source, R.id.tv_dingdan, "field 'tvDingdan'", TextView.class);
    target.tvLexiang = Utils.findRequiredViewAsType(source, R.id.tv_lexiang, "field 'tvLexiang'", TextView.class);
    target.tvCartype = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'tvCartype'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llKefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
    target.llDizhi = Utils.findRequiredViewAsType(source, R.id.ll_dizhi, "field 'llDizhi'", LinearLayout.class);
    target.llDengji = Utils.findRequiredViewAsType(source, R.id.ll_dengji, "field 'llDengji'", LinearLayout.class);
    target.llDingdan = Utils.findRequiredViewAsType(source, R.id.ll_dingdan, "field 'llDingdan'", LinearLayout.class);
    target.llLexiang = Utils.findRequiredViewAsType(source, R.id.ll_lexiang, "field 'llLexiang'", LinearLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvNianjian = Utils.findRequiredViewAsType(source, R.id.tv_nianjian, "field 'tvNianjian'", TextView.class);
    target.tvXubao = Utils.findRequiredViewAsType(source, R.id.tv_xubao, "field 'tvXubao'", TextView.class);
    target.tvBaoyang = Utils.findRequiredViewAsType(source, R.id.tv_baoyang, "field 'tvBaoyang'", TextView.class);
    target.llBaoyang = Utils.findRequiredViewAsType(source, R.id.ll_baoyang, "field 'llBaoyang'", LinearLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomInfoActivity target = this.target;
    // The target is copied to a local and the field is cleared before the views are nulled, so a
    // second call finds null and throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the view hierarchy; any later
    // use of these fields in the activity sees null.
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.ivAvatar = null;
    target.llPhone = null;
    target.llMail = null;
    target.tvPhone = null;
    target.tvKefu = null;
    target.tvAddress = null;
    target.tvDengji = null;
    target.tvDingdan = null;
    target.tvLexiang = null;
    target.tvCartype = null;
    target.tvName = null;
    target.llKefu = null;
    target.llDizhi = null;
    target.llDengji = null;
    target.llDingdan = null;
    target.llLexiang = null;
    target.llInfo = null;
    target.tvNianjian = null;
    target.tvXubao = null;
    target.tvBaoyang = null;
    target.llBaoyang = null;
    target.ivSex = null;
  }
}
