/*
 * Finds each view of the order detail screen under a root view and stores it in a package-visible
 * field of OrderDetailActivity, then nulls those same fields on unbind. The constructor hands the
 * target and root to the BaseListActivity binding first and only then does its own lookups. unbind
 * runs in reverse: it clears this class's fields and then delegates to the superclass. The private
 * target reference is the only state. It is set in the constructor and nulled by the first unbind,
 * so each binding can be released once.
 */
package com.welratia.cardiydealer.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListActivity_ViewBinding;
import com.welratia.cardiydealer.view.switchview.ShSwitchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderDetailActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Kept only so unbind can reach the activity. A null value marks the binding as already
   * released, and that is how unbind detects a second call.
   */
  private OrderDetailActivity target;

  /**
   * Constructor for an activity whose content view is already set. It searches the window's decor
   * view, the root of the whole window, so the toolbar and the content views can both be found. If
   * it is called before the layout is inflated, the required lookups below fail.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root View that contains the listed IDs can be passed here. Every lookup below is required.
   * A missing ID, or a view of a different class than the one named, ends construction with an
   * exception that carries the quoted field description. Fields assigned before the failing lookup
   * stay assigned.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    // Runs the superclass lookups against the same root before this class touches any field. A
    // failure there stops construction before anything below is bound.
    super(target, source);

    // Set before the lookups, so by the time construction finishes unbind has the non-null
    // reference it depends on.
    this.target = target;

    // Each call finds the view by ID under source and checks it against the given class. For
    // example, R.id.toolbar_left must resolve to an ImageView, or the call throws.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The connector lines and circles use findRequiredView. It checks only that the ID exists and
    // returns a plain View, so any view class in the layout is accepted for these fields.
    target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.circle1 = Utils.findRequiredView(source, R.id.circle1, "field 'circle1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.circle2 = Utils.findRequiredView(source, R.id.circle2, "field 'circle2'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.circle3 = Utils.findRequiredView(source, R.id.circle3, "field 'circle3'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvCarDesc = Utils.findRequiredViewAsType(source, R.id.tv_car_desc, "field 'tvCarDesc'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    // viewPhone is also bound as a plain View, so no type check applies to it.
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    target.tvATimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_a_time_title, "field 'tvATimeTitle'", TextView.class);
    target.tvATime = Utils.findRequiredViewAsType(source, R.id.tv_a_time, "field 'tvATime'", TextView.class);
    target.llATime = Utils.findRequiredViewAsType(source, R.id.ll_a_time, "field 'llATime'", LinearLayout.class);
    target.llEmployee = Utils.findRequiredViewAsType(source, R.id.ll_employee, "field 'llEmployee'", LinearLayout.class);
    target.tvEmployeeTitle = Utils.findRequiredViewAsType(source, R.id.tv_employee_title, "field 'tvEmployeeTitle'", TextView.class);
    target.tvEmployee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tvEmployee'", TextView.class);
    target.tvRequire = Utils.findRequiredViewAsType(source, R.id.tv_require, "field 'tvRequire'", TextView.class);
    target.llStoreDuringtime = Utils.findRequiredViewAsType(source, R.id.ll_store_duringtime, "field 'llStoreDuringtime'", LinearLayout.class);
    target.llRequire = Utils.findRequiredViewAsType(source, R.id.ll_require, "field 'llRequire'", LinearLayout.class);
    // Field name and layout ID differ here: tvPrice comes from R.id.tv_bottom_price. Likewise
    // llDetail and tvDetail come from ll_bottom_detail and tv_bottom_detail. The quoted
    // description names the field, not the ID, so an error message points at tvPrice even though
    // the lookup used tv_bottom_price.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvPrice'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_bottom_detail, "field 'llDetail'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_bottom_detail, "field 'tvDetail'", TextView.class);
    target.ivZiti = Utils.findRequiredViewAsType(source, R.id.iv_ziti, "field 'ivZiti'", ImageView.class);
    target.llZiti = Utils.findRequiredViewAsType(source, R.id.ll_ziti, "field 'llZiti'", LinearLayout.class);
    target.ivKuaidi = Utils.findRequiredViewAsType(source, R.id.iv_kuaidi, "field 'ivKuaidi'", ImageView.class);
    target.llKuaidi = Utils.findRequiredViewAsType(source, R.id.ll_kuaidi, "field 'llKuaidi'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llBaoxian = Utils.findRequiredViewAsType(source, R.id.ll_baoxian, "field 'llBaoxian'", LinearLayout.class);
    target.tvAddressCity = Utils.findRequiredViewAsType(source, R.id.tv_address_city, "field 'tvAddressCity'", TextView.class);
    target.llAddressCity = Utils.findRequiredViewAsType(source, R.id.ll_address_city, "field 'llAddressCity'", LinearLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.llAddressName = Utils.findRequiredViewAsType(source, R.id.ll_address_name, "field 'llAddressName'", LinearLayout.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.llAddressPhone = Utils.findRequiredViewAsType(source, R.id.ll_address_phone, "field 'llAddressPhone'", LinearLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvSTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_s_time_title, "field 'tvSTimeTitle'", TextView.class);
    target.tvSTime = Utils.findRequiredViewAsType(source, R.id.tv_s_time, "field 'tvSTime'", TextView.class);
    target.ivSTime = Utils.findRequiredViewAsType(source, R.id.iv_s_time, "field 'ivSTime'", ImageView.class);
    target.llSTime = Utils.findRequiredViewAsType(source, R.id.ll_s_time, "field 'llSTime'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvCanceled = Utils.findRequiredViewAsType(source, R.id.tv_canceled, "field 'tvCanceled'", TextView.class);
    // The layout must declare R.id.refresh as a SmartRefreshLayout or a subclass of it, or the
    // type check fails.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.ivDescRight = Utils.findRequiredViewAsType(source, R.id.iv_desc_right, "field 'ivDescRight'", ImageView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    target.tvCarBelong = Utils.findRequiredViewAsType(source, R.id.tv_car_belong, "field 'tvCarBelong'", TextView.class);
    // Must be the app's own ShSwitchView. A different switch class under sv_car_belong would fail
    // the type check.
    target.svCarBelong = Utils.findRequiredViewAsType(source, R.id.sv_car_belong, "field 'svCarBelong'", ShSwitchView.class);
    target.tvCarQrCode = Utils.findRequiredViewAsType(source, R.id.tv_car_qr_code, "field 'tvCarQrCode'", TextView.class);
    target.tvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_register_date, "field 'tvRegisterDate'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvIdCode = Utils.findRequiredViewAsType(source, R.id.tv_id_code, "field 'tvIdCode'", TextView.class);
    target.llCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_car_info, "field 'llCarInfo'", LinearLayout.class);
    target.llCarCode = Utils.findRequiredViewAsType(source, R.id.ll_car_code, "field 'llCarCode'", LinearLayout.class);
    target.ivCarInfo = Utils.findRequiredViewAsType(source, R.id.iv_car_info, "field 'ivCarInfo'", ImageView.class);
    target.tvBelongName = Utils.findRequiredViewAsType(source, R.id.tv_belong_name, "field 'tvBelongName'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvSosType = Utils.findRequiredViewAsType(source, R.id.tv_sos_type, "field 'tvSosType'", TextView.class);
    target.llSosType = Utils.findRequiredViewAsType(source, R.id.ll_sos_type, "field 'llSosType'", LinearLayout.class);
    // Last lookup of the constructor. Any field added here needs a matching null assignment in
    // unbind.
    target.tvPriceSave = Utils.findRequiredViewAsType(source, R.id.tv_price_save, "field 'tvPriceSave'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the reference into a local so the field can be cleared before the views are released
    // through the local.
    OrderDetailActivity target = this.target;
    // A second call finds the field already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields are released. Any later unbind therefore hits the check
    // above, even though the views below are still being released.
    this.target = null;

    // Nulls each field in the same order the constructor assigned them, so the activity keeps no
    // view references after unbinding. A field bound above but left out here would keep its view
    // referenced.
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.line0 = null;
    target.line1 = null;
    target.circle1 = null;
    target.line2 = null;
    target.line3 = null;
    target.circle2 = null;
    target.line4 = null;
    target.line5 = null;
    target.circle3 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvCancel = null;
    target.tvStoreName = null;
    target.tvCarDesc = null;
    target.tvDesc = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.viewPhone = null;
    target.tvATimeTitle = null;
    target.tvATime = null;
    target.llATime = null;
    target.llEmployee = null;
    target.tvEmployeeTitle = null;
    target.tvEmployee = null;
    target.tvRequire = null;
    target.llStoreDuringtime = null;
    target.llRequire = null;
    target.tvPrice = null;
    target.llDetail = null;
    target.tvSubmit = null;
    target.tvDetail = null;
    target.ivZiti = null;
    target.llZiti = null;
    target.ivKuaidi = null;
    target.llKuaidi = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.llBaoxian = null;
    target.tvAddressCity = null;
    target.llAddressCity = null;
    target.tvAddressName = null;
    target.llAddressName = null;
    target.tvAddressPhone = null;
    target.llAddressPhone = null;
    target.tvProgress = null;
    target.tvSTimeTitle = null;
    target.tvSTime = null;
    target.ivSTime = null;
    target.llSTime = null;
    target.llTop = null;
    target.tvCanceled = null;
    target.refresh = null;
    target.ivDescRight = null;
    target.llDesc = null;
    target.tvCarBelong = null;
    target.svCarBelong = null;
    target.tvCarQrCode = null;
    target.tvRegisterDate = null;
    target.tvBrand = null;
    target.tvVin = null;
    target.tvIdCode = null;
    target.llCarInfo = null;
    target.llCarCode = null;
    target.ivCarInfo = null;
    target.tvBelongName = null;
    target.tvPercent = null;
    target.tvSosType = null;
    target.llSosType = null;
    target.tvPriceSave = null;

    // The superclass clears its own bindings last, mirroring the constructor, where it bound
    // first.
    super.unbind();
  }
}
