/*
 * Finds each of TongjiFragment's bound views inside the fragment view passed in, and stores it in
 * the matching field; unbind nulls the same fields. As a fragment binding it has only the
 * two-argument constructor. It must be created once the fragment's view exists, because every
 * lookup is required and fails on a missing id or a wrong view class.
 */
package com.welratia.cardiydealer.ui.tongji;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.view.listview.ListViewForScrollView;

/**
 * Binds TongjiFragment's toolbar, charts, filters and totals. source is the fragment's own view.
 */
public class TongjiFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, which marks the binding as cleared.
   */
  private TongjiFragment target;

  public TongjiFragment_ViewBinding(TongjiFragment target, View source) {
    this.target = target;

    // The fragment's own layout must carry the toolbar ids the activity screens use, since they
    // are looked up inside this fragment view, not in a window.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    // The element must be an MPAndroidChart PieChart or a subclass for the typed lookup to pass.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    // tvTiaoxing and tvTime are typed AppCompatTextView, unlike their TextView neighbours, so the
    // views found under these ids must be AppCompatTextView instances.
    target.tvTiaoxing = Utils.findRequiredViewAsType(source, R.id.tv_tiaoxing, "field 'tvTiaoxing'", AppCompatTextView.class);
    target.tvBingtu = Utils.findRequiredViewAsType(source, R.id.tv_bingtu, "field 'tvBingtu'", TextView.class);
    target.ivArrowLeft = Utils.findRequiredViewAsType(source, R.id.iv_arrow_left, "field 'ivArrowLeft'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", ImageView.class);
    target.rlBingtu = Utils.findRequiredViewAsType(source, R.id.rl_bingtu, "field 'rlBingtu'", RelativeLayout.class);
    target.tvChexing = Utils.findRequiredViewAsType(source, R.id.tv_chexing, "field 'tvChexing'", TextView.class);
    target.tvRenyuan = Utils.findRequiredViewAsType(source, R.id.tv_renyuan, "field 'tvRenyuan'", TextView.class);
    target.tvZhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_zhuangtai, "field 'tvZhuangtai'", TextView.class);
    target.tvDuibi = Utils.findRequiredViewAsType(source, R.id.tv_duibi, "field 'tvDuibi'", TextView.class);
    target.tvJine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tvJine'", TextView.class);
    target.tvShuliang = Utils.findRequiredViewAsType(source, R.id.tv_shuliang, "field 'tvShuliang'", TextView.class);
    // The element must be the app's ListViewForScrollView; a plain ListView under this id fails
    // the type check, because ListView is not that class.
    target.lvLineChart = Utils.findRequiredViewAsType(source, R.id.lv_line_chart, "field 'lvLineChart'", ListViewForScrollView.class);
    // svLineChart has to be a ScrollView subclass; a NestedScrollView would not pass.
    target.svLineChart = Utils.findRequiredViewAsType(source, R.id.sv_line_chart, "field 'svLineChart'", ScrollView.class);
    target.tvSelectLabel = Utils.findRequiredViewAsType(source, R.id.tv_select_label, "field 'tvSelectLabel'", TextView.class);
    target.tvSelectPrice = Utils.findRequiredViewAsType(source, R.id.tv_select_price, "field 'tvSelectPrice'", TextView.class);
    target.tvSelectPercent = Utils.findRequiredViewAsType(source, R.id.tv_select_percent, "field 'tvSelectPercent'", TextView.class);
    // rlBingtu and rlSelect are both required to be RelativeLayouts, so replacing either with
    // another layout class breaks the binding.
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_title, "field 'tvTotalTitle'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_total_price2, "field 'tvTotalPrice2'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TongjiFragment target = this.target;
    // Clearing target before the fields means a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment can outlive its view. Nulling the fields drops its references to the destroyed
    // view tree, including both charts.
    target.toolbar = null;
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightImg = null;
    target.toolbarRightText = null;
    target.pieChart = null;
    target.tvTiaoxing = null;
    target.tvBingtu = null;
    target.ivArrowLeft = null;
    target.tvTime = null;
    target.ivArrowRight = null;
    target.rlBingtu = null;
    target.tvChexing = null;
    target.tvRenyuan = null;
    target.tvZhuangtai = null;
    target.tvDuibi = null;
    target.tvJine = null;
    target.tvShuliang = null;
    target.lvLineChart = null;
    target.svLineChart = null;
    target.tvSelectLabel = null;
    target.tvSelectPrice = null;
    target.tvSelectPercent = null;
    target.rlSelect = null;
    target.ivMore = null;
    target.tvTotalTitle = null;
    target.tvTotalPrice = null;
    target.tvTotalPrice2 = null;
    target.llTitle = null;
  }
}
