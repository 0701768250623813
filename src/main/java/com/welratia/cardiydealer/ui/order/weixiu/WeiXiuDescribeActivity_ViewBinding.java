/*
 * Binds the ten views of WeiXiuDescribeActivity by resource id into its fields and nulls them on
 * unbind. It only assigns fields; WeiXiuDescribeActivity.bindListener attaches the click handlers
 * afterwards, so those fields must be bound first. A missing id or a view of another type makes
 * the lookup throw.
 */
package com.welratia.cardiydealer.ui.order.weixiu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class WeiXiuDescribeActivity_ViewBinding implements Unbinder {
  private WeiXiuDescribeActivity target;

  public WeiXiuDescribeActivity_ViewBinding(WeiXiuDescribeActivity target) {
    // The decor view is the search root here, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WeiXiuDescribeActivity_ViewBinding(WeiXiuDescribeActivity target, View source) {
    this.target = target;

    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBuwei = Utils.findRequiredViewAsType(source, R.id.tv_buwei, "field 'tvBuwei'", TextView.class);
    target.llBuwei = Utils.findRequiredViewAsType(source, R.id.ll_buwei, "field 'llBuwei'", LinearLayout.class);
    target.tvXianxiang = Utils.findRequiredViewAsType(source, R.id.tv_xianxiang, "field 'tvXianxiang'", TextView.class);
    target.llXianxiang = Utils.findRequiredViewAsType(source, R.id.ll_xianxiang, "field 'llXianxiang'", LinearLayout.class);
    // The description field is bound as an EditText, matching its type in the activity; changing
    // that type means changing this class argument too.
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
  }

  @Override
  public void unbind() {
    WeiXiuDescribeActivity target = this.target;
    // Unbinding twice throws, so unbind must be called exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.tvBuwei = null;
    target.llBuwei = null;
    target.tvXianxiang = null;
    target.llXianxiang = null;
    target.etDesc = null;
  }
}
