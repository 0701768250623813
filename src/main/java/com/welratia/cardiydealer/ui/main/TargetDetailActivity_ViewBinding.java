/*
 * Binds the view fields of TargetDetailActivity on top of the binding for BaseListActivity. The
 * base class fields are bound first through super, and they are released last through
 * super.unbind. The fields cover the toolbar, the three description and percent text pairs, the
 * sales number and unit, the line chart, the list, the title row and the year navigation controls.
 * Each field is looked up by id under the source view and checked for its class.
 */
package com.welratia.cardiydealer.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseListActivity_ViewBinding;
import com.welratia.cardiydealer.widget.CustomRecyclerView;

public class TargetDetailActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Kept apart from the superclass's own reference, so this class can check and clear its bindings
   * independently.
   */
  private TargetDetailActivity target;

  public TargetDetailActivity_ViewBinding(TargetDetailActivity target) {
    // Searches the activity window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public TargetDetailActivity_ViewBinding(TargetDetailActivity target, View source) {
    // The superclass binds its fields from the same source first. If one of its lookups fails,
    // none of the fields below are assigned.
    super(target, source);

    this.target = target;

    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTongbiDesc = Utils.findRequiredViewAsType(source, R.id.tv_tongbi_desc, "field 'tvTongbiDesc'", TextView.class);
    target.tvHuanbiDesc = Utils.findRequiredViewAsType(source, R.id.tv_huanbi_desc, "field 'tvHuanbiDesc'", TextView.class);
    target.tvMubiaoDesc = Utils.findRequiredViewAsType(source, R.id.tv_mubiao_desc, "field 'tvMubiaoDesc'", TextView.class);
    target.tvSellNum = Utils.findRequiredViewAsType(source, R.id.tv_sell_num, "field 'tvSellNum'", TextView.class);
    // The view with this id must be an MPAndroidChart LineChart or a subclass of it, otherwise the
    // lookup fails naming lineChart.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    // Bound as CustomRecyclerView, so the layout's listView must be of that class, not a plain
    // RecyclerView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustomRecyclerView.class);
    target.ivLastYear = Utils.findRequiredViewAsType(source, R.id.iv_last_year, "field 'ivLastYear'", ImageView.class);
    target.ivNextYear = Utils.findRequiredViewAsType(source, R.id.iv_next_year, "field 'ivNextYear'", ImageView.class);
    target.tvCurrentYear = Utils.findRequiredViewAsType(source, R.id.tv_current_year, "field 'tvCurrentYear'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvTongbiPercent = Utils.findRequiredViewAsType(source, R.id.tv_tongbi_percent, "field 'tvTongbiPercent'", TextView.class);
    target.tvHuanbiPercent = Utils.findRequiredViewAsType(source, R.id.tv_huanbi_percent, "field 'tvHuanbiPercent'", TextView.class);
    target.tvMubiaoPercent = Utils.findRequiredViewAsType(source, R.id.tv_mubiao_percent, "field 'tvMubiaoPercent'", TextView.class);
  }

  @Override
  public void unbind() {
    TargetDetailActivity target = this.target;
    // Throws on a repeated unbind before touching any field or the superclass bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.tvTongbiDesc = null;
    target.tvHuanbiDesc = null;
    target.tvMubiaoDesc = null;
    target.tvSellNum = null;
    target.lineChart = null;
    target.listView = null;
    target.ivLastYear = null;
    target.ivNextYear = null;
    target.tvCurrentYear = null;
    target.llTitle = null;
    target.tvUnit = null;
    target.tvTongbiPercent = null;
    target.tvHuanbiPercent = null;
    target.tvMubiaoPercent = null;

    // The superclass is unbound last, the reverse of the order used when binding, and clears its
    // own fields.
    super.unbind();
  }
}
