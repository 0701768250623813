/*
 * Connects TabbarActivity's view fields to the views in its layout and later releases them. The
 * constructor looks up each id under the source view and assigns the typed result to the matching
 * field. unbind nulls those same fields and can succeed only once. The fragment fields and
 * fragmentManager are not touched here.
 */
package com.welratia.cardiydealer.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class TabbarActivity_ViewBinding implements Unbinder {
  private TabbarActivity target;

  /**
   * The window's decor view is used as the root under which every id is searched.
   */
  public TabbarActivity_ViewBinding(TabbarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TabbarActivity_ViewBinding(TabbarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing or
    // the view is not of the given class.
    target.mainLl1 = Utils.findRequiredViewAsType(source, R.id.main_ll_1, "field 'mainLl1'", LinearLayout.class);
    target.mainLl2 = Utils.findRequiredViewAsType(source, R.id.main_ll_2, "field 'mainLl2'", LinearLayout.class);
    target.mainLl3 = Utils.findRequiredViewAsType(source, R.id.main_ll_3, "field 'mainLl3'", LinearLayout.class);
    target.mainLl4 = Utils.findRequiredViewAsType(source, R.id.main_ll_4, "field 'mainLl4'", LinearLayout.class);
    target.rbHomePage = Utils.findRequiredViewAsType(source, R.id.rb_home_page, "field 'rbHomePage'", RadioButton.class);
    target.rbNear = Utils.findRequiredViewAsType(source, R.id.rb_near, "field 'rbNear'", RadioButton.class);
    target.rbRecommend = Utils.findRequiredViewAsType(source, R.id.rb_recommend, "field 'rbRecommend'", RadioButton.class);
    target.rbCenter = Utils.findRequiredViewAsType(source, R.id.rb_center, "field 'rbCenter'", RadioButton.class);
    target.rgMenu = Utils.findRequiredViewAsType(source, R.id.rg_menu, "field 'rgMenu'", RadioGroup.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TabbarActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding no longer refers to the activity once
    // unbind starts.
    this.target = null;

    target.mainLl1 = null;
    target.mainLl2 = null;
    target.mainLl3 = null;
    target.mainLl4 = null;
    target.rbHomePage = null;
    target.rbNear = null;
    target.rbRecommend = null;
    target.rbCenter = null;
    target.rgMenu = null;
    target.main = null;
  }
}
