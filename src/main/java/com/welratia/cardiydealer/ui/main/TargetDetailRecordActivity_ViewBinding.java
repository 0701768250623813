/*
 * Connects the view fields of TargetDetailRecordActivity to views in its layout, and nulls them
 * again in unbind. The constructor finds each id under the source view, checks the view's class
 * and assigns it to the matching field. This covers the toolbar, the sell number and description
 * inputs, the type, time and target rows, and the two icons. unbind clears the same set of fields
 * and throws if it is called a second time.
 */
package com.welratia.cardiydealer.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class TargetDetailRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private TargetDetailRecordActivity target;

  public TargetDetailRecordActivity_ViewBinding(TargetDetailRecordActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TargetDetailRecordActivity_ViewBinding(TargetDetailRecordActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view is
    // of a different class. Lookups run in order, so a failure leaves later fields unassigned.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // etSellNum and etDesc must be EditTexts in the layout, because the activity disables them and
    // sets their text.
    target.etSellNum = Utils.findRequiredViewAsType(source, R.id.et_sell_num, "field 'etSellNum'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    target.llTarget = Utils.findRequiredViewAsType(source, R.id.ll_target, "field 'llTarget'", LinearLayout.class);
    // iv1 and iv2 are bound only as ImageViews; the activity hides both in initData.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
  }

  @Override
  public void unbind() {
    TargetDetailRecordActivity target = this.target;
    // A repeated unbind throws instead of quietly nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the check above catches any later unbind call.
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.etSellNum = null;
    target.tvType = null;
    target.llType = null;
    target.tvTime = null;
    target.llTime = null;
    target.etDesc = null;
    target.tvTarget = null;
    target.llTarget = null;
    target.iv1 = null;
    target.iv2 = null;
  }
}
