/*
 * Binds and releases the view fields of DengjiNewActivity. The constructor looks up, inside a root
 * view, every view the activity declares with @BindView, casts it to the field's type and stores
 * it on the activity; unbind later nulls the same fields. Lookups run immediately, so construction
 * must come after the activity's content layout is set, and unbind may run only once. The field
 * set here has to stay in step with the activity's @BindView declarations and with the layout, or
 * lookups fail at runtime.
 */
package com.welratia.cardiydealer.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;

public class DengjiNewActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which activity to clear; it becomes null after unbind, which is how a
   * second call is detected.
   */
  private DengjiNewActivity target;

  /**
   * Uses the window's decor view as the search root, so a view anywhere in the activity's window
   * hierarchy can be found.
   */
  public DengjiNewActivity_ViewBinding(DengjiNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. A view missing from source, or one of another type, raises an
   * exception whose message uses the quoted description to name the field. Drift between layout
   * and fields therefore surfaces as soon as the screen binds, not later as a NullPointerException
   * on first use.
   */
  public DengjiNewActivity_ViewBinding(DengjiNewActivity target, View source) {
    this.target = target;

    // The lookups are independent and each writes only its own field, so their order here carries
    // no meaning.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llLevelTitle = Utils.findRequiredViewAsType(source, R.id.ll_level_title, "field 'llLevelTitle'", RelativeLayout.class);
    target.tvLevelCode = Utils.findRequiredViewAsType(source, R.id.tv_level_code, "field 'tvLevelCode'", TextView.class);
    target.tvLevelNum = Utils.findRequiredViewAsType(source, R.id.tv_level_num, "field 'tvLevelNum'", TextView.class);
    target.llServicesTitle = Utils.findRequiredViewAsType(source, R.id.ll_services_title, "field 'llServicesTitle'", RelativeLayout.class);
    target.tvServicesCode = Utils.findRequiredViewAsType(source, R.id.tv_services_code, "field 'tvServicesCode'", TextView.class);
    target.tvServicesNum = Utils.findRequiredViewAsType(source, R.id.tv_services_num, "field 'tvServicesNum'", TextView.class);
    target.tvBaoyangCode = Utils.findRequiredViewAsType(source, R.id.tv_baoyang_code, "field 'tvBaoyangCode'", TextView.class);
    target.tvBaoyangNum = Utils.findRequiredViewAsType(source, R.id.tv_baoyang_num, "field 'tvBaoyangNum'", TextView.class);
    target.tvWeixiuCode = Utils.findRequiredViewAsType(source, R.id.tv_weixiu_code, "field 'tvWeixiuCode'", TextView.class);
    target.tvWeixiuNum = Utils.findRequiredViewAsType(source, R.id.tv_weixiu_num, "field 'tvWeixiuNum'", TextView.class);
    target.tvShiguCode = Utils.findRequiredViewAsType(source, R.id.tv_shigu_code, "field 'tvShiguCode'", TextView.class);
    target.tvShiguNum = Utils.findRequiredViewAsType(source, R.id.tv_shigu_num, "field 'tvShiguNum'", TextView.class);
    target.tvNearYearCode = Utils.findRequiredViewAsType(source, R.id.tv_near_year_code, "field 'tvNearYearCode'", TextView.class);
    target.tvNearYearNum = Utils.findRequiredViewAsType(source, R.id.tv_near_year_num, "field 'tvNearYearNum'", TextView.class);
    target.tvXubaoCode = Utils.findRequiredViewAsType(source, R.id.tv_xubao_code, "field 'tvXubaoCode'", TextView.class);
    target.tvXubaoNum = Utils.findRequiredViewAsType(source, R.id.tv_xubao_num, "field 'tvXubaoNum'", TextView.class);
    target.tvMeizhuangCode = Utils.findRequiredViewAsType(source, R.id.tv_meizhuang_code, "field 'tvMeizhuangCode'", TextView.class);
    // The t_meizhuang_num id and tMeizhuangNum field are spelled differently from their
    // neighbours, and this line must use both exact spellings.
    target.tMeizhuangNum = Utils.findRequiredViewAsType(source, R.id.t_meizhuang_num, "field 'tMeizhuangNum'", TextView.class);
    target.tvChongzhiCode = Utils.findRequiredViewAsType(source, R.id.tv_chongzhi_code, "field 'tvChongzhiCode'", TextView.class);
    target.tvChongzhiNum = Utils.findRequiredViewAsType(source, R.id.tv_chongzhi_num, "field 'tvChongzhiNum'", TextView.class);
    target.llSellTitle = Utils.findRequiredViewAsType(source, R.id.ll_sell_title, "field 'llSellTitle'", RelativeLayout.class);
    target.tvSellCode = Utils.findRequiredViewAsType(source, R.id.tv_sell_code, "field 'tvSellCode'", TextView.class);
    target.tvSellNum = Utils.findRequiredViewAsType(source, R.id.tv_sell_num, "field 'tvSellNum'", TextView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    target.tvServicesName = Utils.findRequiredViewAsType(source, R.id.tv_services_name, "field 'tvServicesName'", TextView.class);
    target.tvBanpenCode = Utils.findRequiredViewAsType(source, R.id.tv_banpen_code, "field 'tvBanpenCode'", TextView.class);
    target.tvBanpenNum = Utils.findRequiredViewAsType(source, R.id.tv_banpen_num, "field 'tvBanpenNum'", TextView.class);
    target.tvSellName = Utils.findRequiredViewAsType(source, R.id.tv_sell_name, "field 'tvSellName'", TextView.class);
    target.tvLuntaiCode = Utils.findRequiredViewAsType(source, R.id.tv_luntai_code, "field 'tvLuntaiCode'", TextView.class);
    target.tvLuntaiNum = Utils.findRequiredViewAsType(source, R.id.tv_luntai_num, "field 'tvLuntaiNum'", TextView.class);
    target.tvDianpingCode = Utils.findRequiredViewAsType(source, R.id.tv_dianping_code, "field 'tvDianpingCode'", TextView.class);
    target.tvDianpingNum = Utils.findRequiredViewAsType(source, R.id.tv_dianping_num, "field 'tvDianpingNum'", TextView.class);
  }

  /**
   * Drops the activity's references to its views, so any code touching these fields afterwards
   * sees null.
   */
  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the assignments below still reach
    // the activity.
    DengjiNewActivity target = this.target;
    // A second call finds target already null and throws, which makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; adding a binding means adding a line in
    // both places.
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.llLevelTitle = null;
    target.tvLevelCode = null;
    target.tvLevelNum = null;
    target.llServicesTitle = null;
    target.tvServicesCode = null;
    target.tvServicesNum = null;
    target.tvBaoyangCode = null;
    target.tvBaoyangNum = null;
    target.tvWeixiuCode = null;
    target.tvWeixiuNum = null;
    target.tvShiguCode = null;
    target.tvShiguNum = null;
    target.tvNearYearCode = null;
    target.tvNearYearNum = null;
    target.tvXubaoCode = null;
    target.tvXubaoNum = null;
    target.tvMeizhuangCode = null;
    target.tMeizhuangNum = null;
    target.tvChongzhiCode = null;
    target.tvChongzhiNum = null;
    target.llSellTitle = null;
    target.tvSellCode = null;
    target.tvSellNum = null;
    target.tvLevelName = null;
    target.tvServicesName = null;
    target.tvBanpenCode = null;
    target.tvBanpenNum = null;
    target.tvSellName = null;
    target.tvLuntaiCode = null;
    target.tvLuntaiNum = null;
    target.tvDianpingCode = null;
    target.tvDianpingNum = null;
  }
}
