/*
 * Connects SelectOrderTimeDialog to its inflated layout: the constructor looks up each resource id
 * in the source view and stores the view in the matching dialog field, and unbind later sets those
 * fields back to null. The only state kept between the two calls is the target reference, which
 * unbind uses to allow exactly one clearing per binding.
 */
package com.welratia.cardiydealer.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.view.switchview.ShSwitchView;
import com.welratia.cardiydealer.view.wheelview.widget.WheelView;

public class SelectOrderTimeDialog_ViewBinding implements Unbinder {
  private SelectOrderTimeDialog target;

  /**
   * Every lookup is required. ButterKnife's findRequiredViewAsType throws if the id is missing
   * from source, and the quoted field name appears in the error. It also fails if the view is not
   * the listed class. So the layout must contain all fourteen ids with these view types before the
   * dialog can use any of them.
   */
  public SelectOrderTimeDialog_ViewBinding(SelectOrderTimeDialog target, View source) {
    this.target = target;

    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.wvYear = Utils.findRequiredViewAsType(source, R.id.wv_year, "field 'wvYear'", WheelView.class);
    target.wvMonth = Utils.findRequiredViewAsType(source, R.id.wv_month, "field 'wvMonth'", WheelView.class);
    target.wvDay = Utils.findRequiredViewAsType(source, R.id.wv_day, "field 'wvDay'", WheelView.class);
    target.llZidingyi = Utils.findRequiredViewAsType(source, R.id.ll_zidingyi, "field 'llZidingyi'", LinearLayout.class);
    target.svIsZidingyi = Utils.findRequiredViewAsType(source, R.id.sv_is_zidingyi, "field 'svIsZidingyi'", ShSwitchView.class);
    target.llDuringtime = Utils.findRequiredViewAsType(source, R.id.ll_duringtime, "field 'llDuringtime'", LinearLayout.class);
    target.tvStarttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvStarttime'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvJi = Utils.findRequiredViewAsType(source, R.id.tv_ji, "field 'tvJi'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local and this.target is nulled before the fields are cleared.
    // A second unbind therefore throws instead of quietly clearing the fields again.
    SelectOrderTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the dialog's references to the views, so code touching them after
    // unbind fails fast instead of using stale views.
    target.tvSubmit = null;
    target.wvYear = null;
    target.wvMonth = null;
    target.wvDay = null;
    target.llZidingyi = null;
    target.svIsZidingyi = null;
    target.llDuringtime = null;
    target.tvStarttime = null;
    target.tvEndtime = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvJi = null;
    target.tvYear = null;
  }
}
