/*
 * Shows work-order statistics for the current store, either as a rotatable pie chart or as a list
 * fed by TongjiAdapter. Each grouping tab sends a type code, 0–3 for counts or 4–7 for amounts.
 * Clicks and dialog callbacks change the shared state fields: type, oType, sType, showType, the
 * start/end range and the filter positions. They then call getinfo, which posts that state to the
 * server, sorts or reverses the reply into statResults and hands off to initInfo to redraw. The
 * pie gesture handlers read the slice lying at 90 degrees back out of statResults, so statResults,
 * total and selectPosition must stay in step with the chart data. Tapping a slice, a list row or
 * the selection panel opens OrderListActivity with the same filters plus the chosen group.
 */
package com.welratia.cardiydealer.ui.tongji;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.listener.OnDragDecelerationListener;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.tongji.TongjiAdapter;
import com.welratia.cardiydealer.model.Employee;
import com.welratia.cardiydealer.model.list.EmployeeList;
import com.welratia.cardiydealer.ui.BaseFragment;
import com.welratia.cardiydealer.ui.dialog.SelectOrderTimeDialog;
import com.welratia.cardiydealer.ui.dialog.SingleSelectDialog;
import com.welratia.cardiydealer.ui.dialog.TwoSelectDialog;
import com.welratia.cardiydealer.ui.order.OrderListActivity;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.TimeUtils;
import com.welratia.cardiydealer.utils.Utils;
import com.welratia.cardiydealer.view.listview.ListViewForScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the pie chart's gesture and scroll-finish listener in initData, and as the
 * time dialog's listener. That makes the two dismiss overloads below the entry points for
 * time-range changes.
 */
public class TongjiFragment extends BaseFragment implements OnChartGestureListener, OnChartValueSelectedListener, OnDragDecelerationListener, SelectOrderTimeDialog.InnerListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.tv_tiaoxing)
    AppCompatTextView tvTiaoxing;
    @BindView(R.id.tv_bingtu)
    TextView tvBingtu;
    @BindView(R.id.iv_arrow_left)
    ImageView ivArrowLeft;
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.iv_arrow_right)
    ImageView ivArrowRight;
    @BindView(R.id.rl_bingtu)
    RelativeLayout rlBingtu;
    @BindView(R.id.tv_chexing)
    TextView tvChexing;
    @BindView(R.id.tv_renyuan)
    TextView tvRenyuan;
    @BindView(R.id.tv_zhuangtai)
    TextView tvZhuangtai;
    @BindView(R.id.tv_duibi)
    TextView tvDuibi;
    @BindView(R.id.tv_jine)
    TextView tvJine;
    @BindView(R.id.tv_shuliang)
    TextView tvShuliang;
    @BindView(R.id.lv_line_chart)
    ListViewForScrollView lvLineChart;
    @BindView(R.id.sv_line_chart)
    ScrollView svLineChart;
    @BindView(R.id.tv_select_label)
    TextView tvSelectLabel;
    @BindView(R.id.tv_select_price)
    TextView tvSelectPrice;
    @BindView(R.id.tv_select_percent)
    TextView tvSelectPercent;
    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_total_title)
    TextView tvTotalTitle;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total_price2)
    TextView tvTotalPrice2;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    /**
     * Filled in initData with eight titles. A dialog position p maps to oType p for p ≤ 3 and p +
     * 6 for p > 3, so positions 4..7 become 10..13.
     */
    ArrayList<String> orderTypeList = new ArrayList<>();

    public static final String TAG = "chart";

    /**
     * Invariant kept by the handlers: type is the count code plus 4 whenever sType is 0. The
     * tv_shuliang toggle shifts type by exactly 4 to keep the grouping while changing the measure.
     */
    private int type = 4; // 0-按车型分组,1-按承包人分组,2-按状态分组,3-按月对比（数量）；4~7 同上（金额）
    private int oType = 0; // 工单类型
    private int showType = 0; // 0–饼图，1-条形图
    private int sType = 0; // 0-金额，1-数量
    /**
     * Computed once when the fragment is created and only ever sent unchanged as the "time"
     * parameter. The range the user moves lives in startTime and endTime.
     */
    private String time = TimeUtils.timeToTime(TimeUtils.getCurrentTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM"); // yyyy-MM
    /**
     * Both bounds are always rewritten together. initData sets them to the current month, and
     * every arrow, tab or dialog change replaces both before getinfo runs.
     */
    private String startTime; // yyyy-MM-dd HH:mm:ss
    private String endTime; // yyyy-MM-dd HH:mm:ss
    /**
     * The arrow handlers step the range by this unit. tv_duibi forces 4. For 6 neither arrow
     * switch has a matching case, so the range stays put and only a refetch happens.
     */
    private int timeType = 2; // 0-日,1-周,2-月,3-季度,4-年,6-自定义时间段

    /**
     * Server employees. employeeList holds the same names behind a leading "全部", so employeeList
     * position p corresponds to employees.get(p - 1).
     */
    private List<Employee> employees = new ArrayList<>();
    /**
     * 0 means no employee filter; getinfo and gotoListActivity then omit "eId".
     */
    private int selectEId = 0; // 承包人ID
    private int employeePos = 0;
    private List<String> employeeList = new ArrayList<>();
    /**
     * Index into statusList. getinfo and gotoListActivity translate it to server state codes: 1→0,
     * 2→1, 3→4, 4→5, 5→6. Position 0 sends no state to the server and -1 to the list screen.
     */
    private int statePos = 0;
    private List<String> statusList = new ArrayList<>();
    /**
     * Index into carTypeList. 0 is the leading "全部" entry and sends nothing; any larger index
     * sends that car type's name.
     */
    private int carTypePos = 0;
    private List<String> carTypeList = new ArrayList<>();

    /**
     * Rows with "name", "value" and, in employee grouping, "eId". Their order is the slice and row
     * order, so indices from the pie or the list address this array directly.
     */
    JSONArray statResults = new JSONArray();

    /**
     * Created in initData; initInfo only touches it when showType is 1.
     */
    private TongjiAdapter adapter;

    /**
     * Index of the highlighted slice in statResults, or -1 after onNothingSelected; rl_select uses
     * it to open the matching orders.
     */
    private int selectPosition = -1;

    /**
     * Sum of all "value" fields, rebuilt by initInfo on every redraw. It is the denominator of
     * every percentage shown, e.g. a row worth 25 out of 200 shows 12.5% (as formatted by
     * formatPercent2).
     */
    private double total = 0;

    /**
     * Keeps getinfo from showing the progress indicator for the very first request; the first
     * response, success or error-code, flips it to false.
     */
    private boolean isFirstLoad = true;

    @Override
    public void bindListener() {
        llTitle.setOnClickListener(this);
        tvChexing.setOnClickListener(this);
        tvRenyuan.setOnClickListener(this);
        tvZhuangtai.setOnClickListener(this);
        tvDuibi.setOnClickListener(this);
        tvJine.setOnClickListener(this);
        tvShuliang.setOnClickListener(this);
        tvBingtu.setOnClickListener(this);
        tvTiaoxing.setOnClickListener(this);
        tvShuliang.setOnClickListener(this);
        tvTiaoxing.setOnClickListener(this);
        ivArrowLeft.setOnClickListener(this);
        ivArrowRight.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
        rlSelect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title:
                // The dialog's preselected position reverses the oType mapping, e.g. oType 11 →
                // position 5. Choosing position 5 sets oType back to 11. All filters are cleared
                // so the new order type starts unfiltered.
                SingleSelectDialog.newInstance(orderTypeList, oType > 3 ? (oType - 6) : oType, position -> {
                    oType = position;
                    if (oType > 3) {
                        oType = oType + 6;
                    }
                    toolbarTitle.setText(orderTypeList.get(position));
                    carTypePos = 0;
                    employeePos = 0;
                    statePos = 0;
                    selectEId = 0;
                    getinfo();
                }).show(activity.getSupportFragmentManager());
                break;
            case R.id.rl_select:
                // A hidden percent label means the panel is showing the total, so it opens the
                // total list. Otherwise it only opens when a slice is selected, data exists and a
                // price is displayed.
                if (tvSelectPercent.getVisibility() == View.GONE) {
                    gotoListActivity(true, selectPosition);
                } else {
                    if (selectPosition > -1 && (statResults.length() > 0 && (StringUtils.notEmpty(tvSelectPrice.getText().toString())))) {
                        gotoListActivity(true, selectPosition);
                    }
                }
                break;
            case R.id.toolbar_right_text:
                // The filter dialog offers the two dimensions other than the current grouping;
                // car-type grouping, for example, filters by employee and status. No dialog opens
                // in compare mode.
                if (tvChexing.isSelected()) {
                    TwoSelectDialog.newInstance(employeeList, statusList, new TwoSelectDialog.InnerListener() {
                        @Override
                        public void dismiss(int pos1, int pos2) {
                            employeePos = pos1;
                            statePos = pos2;
                            if (employeePos == 0) {
                                selectEId = 0;
                            } else {
                                // Minus one because position 0 in employeeList is "全部" and has no
                                // employee behind it.
                                selectEId = employees.get(employeePos - 1).getId();
                            }
                            getinfo();
                        }
                    }, employeePos, statePos).show(activity.getSupportFragmentManager());
                } else if (tvRenyuan.isSelected()) {
                    TwoSelectDialog.newInstance(carTypeList, statusList, new TwoSelectDialog.InnerListener() {
                        @Override
                        public void dismiss(int pos1, int pos2) {
                            carTypePos = pos1;
                            statePos = pos2;
                            getinfo();
                        }
                    }, carTypePos, statePos).show(activity.getSupportFragmentManager());
                } else if (tvZhuangtai.isSelected()) {
                    TwoSelectDialog.newInstance(carTypeList, employeeList, new TwoSelectDialog.InnerListener() {
                        @Override
                        public void dismiss(int pos1, int pos2) {
                            carTypePos = pos1;
                            employeePos = pos2;
                            if (employeePos == 0) {
                                selectEId = 0;
                            } else {
                                selectEId = employees.get(employeePos - 1).getId();
                            }
                            getinfo();
                        }
                    }, carTypePos, employeePos).show(activity.getSupportFragmentManager());
                }
                break;

            case R.id.tv_chexing: // 车型
                // Each grouping tab clears the filters, picks its amount code (4–7) or count code
                // (0–3) from sType, marks itself as the only selected tab and refetches.
                resetFilterPos();
                if (sType == 0) {
                    type = 4;
                } else {
                    type = 0;
                }
                tvChexing.setSelected(true);
                tvRenyuan.setSelected(false);
                tvZhuangtai.setSelected(false);
                tvDuibi.setSelected(false);
                getinfo();
                break;
            case R.id.tv_renyuan: // 承包人
                resetFilterPos();
                // 按承包人
                if (sType == 0) {
                    type = 5;
                } else {
                    type = 1;
                }
                tvChexing.setSelected(false);
                tvRenyuan.setSelected(true);
                tvZhuangtai.setSelected(false);
                tvDuibi.setSelected(false);
                getinfo();
                break;
            case R.id.tv_zhuangtai: // 状态
                resetFilterPos();
                if (sType == 0) {
                    type = 6;
                } else {
                    type = 2;
                }
                tvChexing.setSelected(false);
                tvRenyuan.setSelected(false);
                tvZhuangtai.setSelected(true);
                tvDuibi.setSelected(false);
                getinfo();
                break;
            case R.id.tv_duibi: // 对比
                resetFilterPos();
                // Must come after resetFilterPos, which makes the filter button visible again;
                // compare mode has no filter dialog.
                toolbarRightText.setVisibility(View.GONE);
                // 按月对比
                if (sType == 0) {
                    type = 7;
                } else {
                    type = 3;
                }
                tvChexing.setSelected(false);
                tvRenyuan.setSelected(false);
                tvZhuangtai.setSelected(false);
                tvDuibi.setSelected(true);
                // Compare mode always covers the whole current year. tv_time ignores clicks while
                // this tab is selected, but both arrows still step the range by a year.
                timeType = 4; // 按年月对比
                startTime = TimeUtils.getYear() + "-01-01 00:00:00";
                endTime = TimeUtils.getYear() + "-12-31 23:59:59";
                tvTime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy年"));
                getinfo();
                break;
            case R.id.tv_shuliang: // 数量
                if (sType == 0) {
                    // Keeps the grouping while switching measure, e.g. type 5 (employee, amount)
                    // becomes 1 (employee, count). The button text and style flip with it.
                    type = type - 4;
                    sType = 1;
                    tvJine.setText("数量");
                    tvShuliang.setText("数量");
                    tvTotalTitle.setText("总计（单）");
                    tvShuliang.setTextColor(getResources().getColor(R.color.white));
                    tvShuliang.setBackgroundResource(R.drawable.round25dp_purple_right);
                } else {
                    type = type + 4;
                    sType = 0;
                    tvJine.setText("金额");
                    tvShuliang.setText("金额");
                    tvTotalTitle.setText("总计（元）");
                    tvShuliang.setTextColor(getResources().getColor(R.color.dark_purple));
                    tvShuliang.setBackgroundResource(R.drawable.round25dp_gray_right);
                }
                getinfo();
                break;

            case R.id.tv_tiaoxing: // 条形图
                // Only switches presentation; initInfo redraws from statResults without a new
                // request.
                if (showType == 0) {
                    showType = 1;
                    tvBingtu.setText("条形图");
                    tvTiaoxing.setText("条形图");
                    tvTiaoxing.setTextColor(getResources().getColor(R.color.white));
                    tvTiaoxing.setBackgroundResource(R.drawable.round25dp_purple_left);
                } else {
                    showType = 0;
                    tvBingtu.setText("饼图");
                    tvTiaoxing.setText("饼图");
                    tvTiaoxing.setTextColor(getResources().getColor(R.color.dark_purple));
                    tvTiaoxing.setBackgroundResource(R.drawable.round25dp_gray_left);
                }
                initInfo();
                break;

            case R.id.iv_arrow_left:
                // For day (0) and week (1) both bounds move back by the same offset through
                // getLastDay: -1 for day mode, -7 for week mode. The midnight and end-of-day times
                // are re-appended.
                if (timeType==5){
                    break;
                }
                switch (timeType) {
                    case 0:
                        startTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(startTime), -1), "yyyy-MM-dd") + " 00:00:00";
                        endTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(endTime), -1), "yyyy-MM-dd") + " 23:59:59";
                        tvTime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
                        break;
                    case 1:
                        startTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(startTime), -7), "yyyy-MM-dd") + " 00:00:00";
                        endTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(endTime), -7), "yyyy-MM-dd") + " 23:59:59";
                        tvTime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "MM.dd"));
                        break;
                    case 2:
                        // Steps startTime back one month and pins it to day 01. The end day comes
                        // from getDay and is zero-padded, e.g. month 2 of a year divisible by 4
                        // ends on day 29.
                        startTime = TimeUtils.dateToTime(TimeUtils.getLastMonth(TimeUtils.timeToDate(startTime), -1), "yyyy-MM") + "-01 00:00:00";
                        int day = getDay(TimeUtils.getYear(TimeUtils.timeToDate(startTime)), TimeUtils.getMonth(TimeUtils.timeToDate(startTime)));
                        endTime = TimeUtils.dateToTime(TimeUtils.timeToDate(startTime), "yyyy-MM") + "-" + (day < 10 ? ("0" + day) : ("" + day)) + " 23:59:59";
                        tvTime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                        break;
                    case 3:
                        // Takes the start month, subtracts three and wraps below 1 into the
                        // previous year, then snaps to the quarter holding that month. For
                        // example, start month 1 becomes -2, then 10 of the prior year, giving
                        // Oct–Dec.
                        int month = TimeUtils.getMonth(TimeUtils.timeToDate(startTime));
                        int year = TimeUtils.getYear(TimeUtils.timeToDate(startTime));
                        month = month - 3;
                        if (month <= 0) {
                            month = month + 12;
                            year = year - 1;
                        }
                        if (month <= 3) {
                            startTime = year + "-01-01 00:00:00";
                            endTime = year + "-03-31 23:59:59";
                        } else if (month <= 6) {
                            startTime = year + "-04-01 00:00:00";
                            endTime = year + "-06-30 23:59:59";
                        } else if (month <= 9) {
                            startTime = year + "-07-01 00:00:00";
                            endTime = year + "-09-30 23:59:59";
                        } else {
                            startTime = year + "-10-01 00:00:00";
                            endTime = year + "-12-31 23:59:59";
                        }
                        tvTime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                        break;
                    case 4:
                        // endTime reads the year from the startTime just rewritten on the previous
                        // line, so both bounds land in the same earlier year; swapping these two
                        // lines would break that.
                        startTime = (TimeUtils.getYear(TimeUtils.timeToDate(startTime)) - 1) + "-01-01 00:00:00";
                        endTime = TimeUtils.getYear(TimeUtils.timeToDate(startTime)) + "-12-31 23:59:59";
                        tvTime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy年"));
                        break;
                }
                getinfo();
                break;
            case R.id.tv_time:
                // Compare mode keeps its year range, so the time dialog is not offered.
                if (tvDuibi.isSelected()) {
                    break;
                }
                // Preset modes open the dialog on the current mode. The custom mode passes the
                // current bounds trimmed to yyyy-MM-dd, the same shape dismiss(String, String)
                // receives back.
                if (timeType < 5) {
                    SelectOrderTimeDialog.newInstance(this, timeType).show(activity.getSupportFragmentManager());
                } else {
                    SelectOrderTimeDialog.newInstance(this, TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"), TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")).show(activity.getSupportFragmentManager());
                }
                break;
            case R.id.iv_arrow_right:
                // Mirror of the left arrow: day and week modes move forward by +1 and +7 days.
                if (timeType==5){
                    break;
                }
                switch (timeType) {
                    case 0:
                        startTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(startTime), 1), "yyyy-MM-dd") + " 00:00:00";
                        endTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(endTime), 1), "yyyy-MM-dd") + " 23:59:59";
                        tvTime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
                        break;
                    case 1:
                        startTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(startTime), 7), "yyyy-MM-dd") + " 00:00:00";
                        endTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(endTime), 7), "yyyy-MM-dd") + " 23:59:59";
                        tvTime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "MM.dd"));
                        break;
                    case 2:
                        // Forward one month to day 01. The end day comes from getDay as in the
                        // left arrow, e.g. month 4 ends on day 30.
                        startTime = TimeUtils.dateToTime(TimeUtils.getLastMonth(TimeUtils.timeToDate(startTime), 1), "yyyy-MM") + "-01 00:00:00";
                        int day = getDay(TimeUtils.getYear(TimeUtils.timeToDate(startTime)), TimeUtils.getMonth(TimeUtils.timeToDate(startTime)));
                        endTime = TimeUtils.dateToTime(TimeUtils.timeToDate(startTime), "yyyy-MM") + "-" + (day < 10 ? ("0" + day) : ("" + day)) + " 23:59:59";
                        tvTime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                        break;
                    case 3:
                        int month = TimeUtils.getMonth(TimeUtils.timeToDate(startTime));
                        int year = TimeUtils.getYear(TimeUtils.timeToDate(startTime));
                        // Adds three to the start month and wraps above 12 into the next year. For
                        // example, month 11 becomes 14, then 2 of the next year, giving Jan–Mar.
                        month = month + 3;
                        if (month > 12) {
                            month = month - 12;
                            year = year + 1;
                        }
                        if (month <= 3) {
                            startTime = year + "-01-01 00:00:00";
                            endTime = year + "-03-31 23:59:59";
                        } else if (month <= 6) {
                            startTime = year + "-04-01 00:00:00";
                            endTime = year + "-06-30 23:59:59";
                        } else if (month <= 9) {
                            startTime = year + "-07-01 00:00:00";
                            endTime = year + "-09-30 23:59:59";
                        } else {
                            startTime = year + "-10-01 00:00:00";
                            endTime = year + "-12-31 23:59:59";
                        }
                        tvTime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                        break;
                    case 4:
                        // As with the left arrow, endTime depends on startTime already holding the
                        // new year.
                        startTime = (TimeUtils.getYear(TimeUtils.timeToDate(startTime)) + 1) + "-01-01 00:00:00";
                        endTime = TimeUtils.getYear(TimeUtils.timeToDate(startTime)) + "-12-31 23:59:59";
                        tvTime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy年"));
                        break;
                }
                getinfo();
                break;
        }
    }

    /**
     * Builds the order-list request from the current filters. When isTotal applies with the total
     * showing, the list is titled "总计". Otherwise the row at position overrides one extra for the
     * active grouping: car type, employee, status or month.
     */
    private void gotoListActivity(boolean isTotal, int position) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        intent.putExtra("oType", oType); // 工单类型
        intent.putExtra("starttime", startTime); // 开始时间
        intent.putExtra("endtime", endTime); // 结束时间
        // 状态-1全部，0未到店，1服务中，2待支付，3待确认，4待评价，5已评价，6已取消
        int state = -1;
        // Same position-to-code table as getinfo, so the list opens with the filter the statistics
        // used.
        switch (statePos) {
            case 1:
                state = 0;
                break;
            case 2:
                state = 1;
                break;
            case 3:
                state = 4;
                break;
            case 4:
                state = 5;
                break;
            case 5:
                state = 6;
                break;
        }
        intent.putExtra("status", state);
        if (selectEId != 0) {
            intent.putExtra("eId", selectEId);
        }
        if (carTypePos > 0) {
            // A later putExtra with the same key replaces this value, so in car-type grouping the
            // row's name wins over the filter.
            intent.putExtra("carType", carTypeList.get(carTypePos));
        }
        if (isTotal && tvSelectPercent.getVisibility() == View.GONE) { // 总计
            intent.putExtra("title", "总计");
        } else {
            if (tvChexing.isSelected()) { // 车型
                intent.putExtra("carType", statResults.optJSONObject(position).optString("name"));
            } else if (tvRenyuan.isSelected()) {
                // In employee grouping the row's "eId" replaces any employee filter added above.
                intent.putExtra("eId", statResults.optJSONObject(position).optInt("eId"));
            } else if (tvZhuangtai.isSelected()) {
                // Converts the status row's name into a status code. An unknown name gives -1, and
                // then the status extra from statePos is left in place.
                switch (statResults.optJSONObject(position).optString("name")) {
                    case "未到店":
                        state = 0;
                        break;
                    case "服务中":
                        state = 1;
                        break;
                    case "待支付":
                        state = 2;
                        break;
                    case "待确认":
                        state = 3;
                        break;
                    case "待评价":
                        state = 4;
                        break;
                    case "已评价":
                        state = 5;
                        break;
                    case "已取消":
                        state = 6;
                        break;
                    default:
                        state = -1;
                        break;
                }
                if (state > -1) {
                    intent.putExtra("status", state);
                }
            } else if (tvDuibi.isSelected()) {
                // Turns a month row name such as "03月" into "-03" and prefixes the year of
                // startTime, giving "yyyy-03". The extras then span that month's first to last
                // day, with the last day taken from getDay.
                String time = TimeUtils.getYear(TimeUtils.timeToDate(startTime)) + TimeUtils.timeToTime(statResults.optJSONObject(position).optString("name"), "MM月", "-MM");
                intent.putExtra("starttime", time + "-01 00:00:00");
                int day = getDay(TimeUtils.getYear(TimeUtils.timeToDate(time + "-01 00:00:00")), TimeUtils.getMonth(TimeUtils.timeToDate(time + "-01 00:00:00")));
                intent.putExtra("endtime", time + "-" + (day < 10 ? ("0" + day) : ("" + day)) + " 23:59:59");
            }
            // The row name becomes the list title in every grouping branch.
            intent.putExtra("title", statResults.optJSONObject(position).optString("name"));
        }
        startActivity(intent);
    }

    private void resetFilterPos() {
        // Makes the filter button visible again, which tv_duibi hides right after calling this,
        // and clears every filter position and the employee id.
        toolbarRightText.setVisibility(View.VISIBLE);
        carTypePos = 0;
        employeePos = 0;
        statePos = 0;
        selectEId = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tongji;
    }

    @Override
    public void initData() {
        tvChexing.setSelected(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("sId", AppApplication.getStoreId() + "");
        getDataFromServer(Request.Method.POST, ServerUrl.GET_EMPLOYEE_LIST, map, EmployeeList.class,
                new Response.Listener<EmployeeList>() {
                    @Override
                    public void onResponse(EmployeeList response) {
                        // employeeList gets "全部" first and then one name per employee, so dialog
                        // positions stay one ahead of employees. If this request fails,
                        // employeeList stays empty.
                        employees = response.getResults();
                        employeeList.add("全部");
                        for (Employee e : employees) {
                            employeeList.add(e.getName());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(Utils.getErrorMessage(error));
                    }
                });
        // The leading "全部" must be added before getCarType appends server names, so those names
        // start at index 1. onResume's size check relies on this entry.
        carTypeList.add("全部");
        getCarType();

        // Positions 0..5 here are the statePos values that getinfo and gotoListActivity translate
        // into state codes.
        statusList.add("全部");
        statusList.add("未到店");
        statusList.add("服务中");
        statusList.add("已付款");
        statusList.add("已评价");
        statusList.add("已取消");

        startTime = TimeUtils.dateToTime(new Date(), "yyyy-MM") + "-01 00:00:00";
        // Same current-month range as the month preset in dismiss(int): the last day comes from
        // getDay and is zero-padded below 10.
        endTime = TimeUtils.dateToTime(new Date(), "yyyy-MM") + "-" + (getDay(TimeUtils.getYear(), TimeUtils.getMonth()) < 10 ? ("0" + getDay(TimeUtils.getYear(), TimeUtils.getMonth())) : ("" + getDay(TimeUtils.getYear(), TimeUtils.getMonth()))) + " 23:59:59";
        tvTime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));

        toolbarLeft.setVisibility(View.GONE);
        toolbarTitle.setText("保养");
        toolbarRightText.setText("筛选");

        // Order matters: positions 0..3 map to oType 0..3 and 4..7 to oType 10..13 in the ll_title
        // dialog.
        orderTypeList.add("保养");
        orderTypeList.add("维修");
        orderTypeList.add("事故");
        orderTypeList.add("续保");
        orderTypeList.add("钣喷");
        orderTypeList.add("更换轮胎");
        orderTypeList.add("更换电瓶");
        orderTypeList.add("紧急救援");

        // Tap highlighting is off and the legend is disabled, so the selection panel is driven by
        // the gesture, deceleration and scroll-finish callbacks reading the slice at 90 degrees.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setCenterTextSize(22f);
        pieChart.setCenterTextColor(getResources().getColor(R.color.purple));
        pieChart.setExtraOffsets(0, 0, 0, 0);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(14);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(45f);
        pieChart.setTransparentCircleRadius(49f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setOnChartGestureListener(this);
        pieChart.setDrawEntryLabels(false);
        pieChart.setDragDecelerationEnabled(true);
        pieChart.setOnScrollFinishListener(this);
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setTextColor(getResources().getColor(R.color.purple));
        l.setTextSize(16);
        l.setEnabled(false);
        l.setXEntrySpace(2f);

        // An empty data set is installed first so the chart has data before the first response
        // arrives.
        setData(new ArrayList<PieEntry>());
        getinfo();

        adapter = new TongjiAdapter(activity);
        lvLineChart.setAdapter(adapter);
        lvLineChart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list row index is the statResults index, because the adapter receives
                // statResults in that order.
                doLinChartClick(position);
            }
        });
    }

    private void getCarType() {
        // Without store info the request is skipped; onResume retries while carTypeList holds only
        // "全部".
        if (AppApplication.getStoreInfo() == null) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("fId", AppApplication.getStoreInfo().getfId() + "");
        getDataFromServer(Request.Method.POST, ServerUrl.GET_CAR_TYPE_STYLE_LIST, map, JSONObject.class,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Server names are appended after "全部", keeping index 0 as the no-filter
                        // choice.
                        for (int i = 0; i < response.optJSONArray("results").length(); i++) {
                            carTypeList.add(response.optJSONArray("results").optString(i));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(Utils.getErrorMessage(error));
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A size of 1 means only "全部" is present, because an earlier request failed or was
        // skipped, so the car types are requested again.
        if (carTypeList.size() == 1){
            getCarType();
        }
    }

    private void doLinChartClick(final int position) {
        // Opens the order list for the tapped row only when there is data; in that case the row
        // index doubles as the statResults index.
        if (statResults == null) return;
        if (statResults.length() > 0) {
            gotoListActivity(false, position);
        }
    }

    public void getinfo() {
        // Sends the whole shared state. Optional filters (eId, state, carType) are added only when
        // set, so the defaults query everything for the chosen type, order type and range.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type + "");
        map.put("sId", AppApplication.getStoreId() + "");
        map.put("oType", oType + "");
        map.put("time", time);
        map.put("starttime", startTime);
        map.put("endtime", endTime);
        if (selectEId != 0) {
            map.put("eId", selectEId + "");
        }
        // 筛选项位置转换为订单状态
        switch (statePos) {
            // statePos 0 adds no state, meaning all statuses. The other positions map to the codes
            // noted at statePos.
            case 1:
                map.put("state", 0 + "");
                break;
            case 2:
                map.put("state", 1 + "");
                break;
            case 3:
                map.put("state", 4 + "");
                break;
            case 4:
                map.put("state", 5 + "");
                break;
            case 5:
                map.put("state", 6 + "");
                break;
        }
        if (carTypePos > 0) {
            map.put("carType", carTypeList.get(carTypePos));
        }

        // The first call, from initData, runs without the progress indicator; later calls show it
        // and the response hides it.
        if (!isFirstLoad) {
            showProgress();
        }
        getDataFromServer(Request.Method.POST, ServerUrl.STATICSTIC_ORDER_DETAIL, map, JSONObject.class,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (!isFirstLoad) {
                            hideProgress();
                        } else {
                            isFirstLoad = false;
                        }
                        // A non-zero error code leaves the previous statResults and display
                        // untouched.
                        if (response.optInt("error") != 0) {
                            return;
                        }
                        statResults = response.optJSONArray("results");
                        // Grouped results are sorted largest first. Compare-mode months are only
                        // reversed from the server order and not sorted, so they keep their month
                        // sequence.
                        if (!tvDuibi.isSelected()) {
                            sortArrayByValue();
                        } else {
                            List list = new ArrayList();
                            for (int i = 0; i < statResults.length(); i++) {
                                list.add(statResults.optJSONObject(i));
                            }
                            Collections.reverse(list);
                            statResults = new JSONArray(list);
                        }
                        initInfo();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(Utils.getErrorMessage(error));
                        if (!isFirstLoad) {
                            hideProgress();
                        }
                    }
                });
    }

    /**
     * Rebuilds statResults ordered by "value" from largest to smallest, e.g. values 3, 10, 5
     * become 10, 5, 3. Collections.sort is stable, so equal values keep the server's order.
     */
    private void sortArrayByValue() {
        List list = new ArrayList();
        for (int i = 0; i < statResults.length(); i++) {
            list.add(statResults.optJSONObject(i));
        }

        Collections.sort(list, new Comparator<JSONObject>() {
            // 按 value 从大到小排序
            @Override
            public int compare(JSONObject o1, JSONObject o2) {
                double s1 = o1.optDouble("value");
                double s2 = o2.optDouble("value");

                if (s1 < s2) {
                    return 1;
                } else if (s1 == s2) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        statResults = new JSONArray(list);
    }

    public void initInfo() {
        // Resets the selection colors to the first chart color before the new data decides which
        // slice is selected.
        tvSelectPrice.setTextColor(Utils.getChartColor().get(0));
        tvSelectPercent.setTextColor(Utils.getChartColor().get(0));
        GradientDrawable drawable = (GradientDrawable) tvSelectPercent.getBackground();
        drawable.setStroke(1, (Integer) Utils.getChartColor().get(0));

        // total is rebuilt from zero on every redraw, so percentages and totals always match the
        // current statResults.
        total = 0;
        // Each total shows only with the chart that fills it (tvTotalPrice2 the pie's).
        tvTotalPrice.setVisibility(showType == 0 ? View.GONE : View.VISIBLE);
        tvTotalPrice2.setVisibility(showType == 0 ? View.VISIBLE : View.GONE);
        if (showType == 0) {
            svLineChart.setVisibility(View.GONE);
            rlBingtu.setVisibility(View.VISIBLE);
            ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
            // With no rows a single 0.001 placeholder slice is drawn. onValueSelected ignores that
            // exact value, and the panel below shows zeros.
            if (statResults.length() == 0) {
                entries.add(new PieEntry(0.001f, ""));
            } else {
                for (int i = 0; i < statResults.length(); i++) {
                    entries.add(new PieEntry((float) statResults.optJSONObject(i).optDouble("value"), statResults.optJSONObject(i).optString("name")));
                    total += statResults.optJSONObject(i).optDouble("value");
                }
            }
            setData(entries);
            // Amount codes (above 3) show the total as currency; count codes show it with "单".
            if (type > 3) {
                pieChart.setCenterText("");
                tvTotalPrice2.setText(StringUtils.formatRMB2D(total));
            } else {
                pieChart.setCenterText("");
                tvTotalPrice2.setText(StringUtils.formatNumber(total) + "单");
            }
            if (statResults == null || statResults.length() <= 0) { // 没有数据时显示总计
                tvSelectLabel.setText("总计");
                tvSelectPrice.setText(sType == 0 ? "¥ 0" : "0");
                tvSelectPercent.setText("0%");
            } else { // 旋转到选中的一块
                tvSelectPercent.setVisibility(View.VISIBLE);
                // setData has just reset the rotation to 0, so this picks the slice covering 90
                // degrees on the freshly drawn pie.
                selectPosition = pieChart.getIndexForAngle(90);
                tvSelectLabel.setText(statResults.optJSONObject(selectPosition).optString("name"));
                double price = statResults.optJSONObject(selectPosition).optDouble("value");
                tvSelectPrice.setText(sType == 0 ? StringUtils.formatRMB2D(price) : StringUtils.formatNumber(price));
                tvSelectPercent.setText(StringUtils.formatPercent2(price / total));
                // 开始旋转
                float nowAngle = pieChart.getRotationAngle();
                // Spins so the selected slice's midpoint sits at 90 degrees. With draw angles 180,
                // 120 and 60, slice 0 has absolute end 180 and half-width 90, giving target 90 -
                // (180 - 90) = 0. When the current rotation is above 90 the target is raised by a
                // full turn.
                float pieAngle = pieChart.getDrawAngles()[selectPosition] / 2;
                float targetAngle = 90 - (pieChart.getAbsoluteAngles()[selectPosition] - pieAngle);
                if (nowAngle > 90) {
                    targetAngle += 360;
                }
                pieChart.spin(500, nowAngle, targetAngle, Easing.EaseInOutQuad);
            }
        } else {
            // List mode: the adapter gets the same array and type code, and the total is summed
            // the same way as for the pie.
            svLineChart.setVisibility(View.VISIBLE);
            rlBingtu.setVisibility(View.GONE);

            if (type > 3) {
                adapter.setArray(statResults, type);
            } else {
                adapter.setArray(statResults, type);
            }
            for (int i = 0; i < statResults.length(); i++) {
                total += statResults.optJSONObject(i).optDouble("value");
            }
            // Amount totals use the two-decimal formatter, counts the plain one.
            if (type > 3) {
                tvTotalPrice.setText(StringUtils.formatNumber2D(total));
            } else {
                tvTotalPrice.setText(StringUtils.formatNumber(total));
            }
        }
    }

    private void setData(ArrayList<PieEntry> entries) {
        // Colors follow entry order from Utils.getChartColor, which is why the selection handlers
        // color the panel by slice index.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(Utils.getChartColor());
        dataSet.setValueLinePart1OffsetPercentage(80.f); //折线中第一段起始位置相对于百分比位置的偏移比例（设置偏移量为百分比的0.8）
        dataSet.setValueLinePart1Length(0.2f); //设置折线中第一段线的长度占比, 从内向外
        dataSet.setValueLinePart2Length(0.4f); //设置折线中第二段线的长度占比 ,第一段和第二段应该是连起来的
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setDrawValues(false);
        pieChart.setData(data);
        // undo all highlights
        pieChart.highlightValues(null);
        pieChart.invalidate();
        pieChart.animateY(700, Easing.EaseInOutQuad);
        pieChart.setRotationAngle(0);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Skips the placeholder slice that initInfo adds when there is no data.
        if (e.getY() == 0.001f) return;
        tvSelectPercent.setVisibility(View.VISIBLE);
        tvSelectLabel.setText(((PieEntry) e).getLabel());
        tvSelectPrice.setText(sType == 0 ? StringUtils.formatRMB2D(e.getY()) : StringUtils.formatNumber(e.getY()));
        tvSelectPercent.setText(StringUtils.formatPercent2(e.getY() / total));
        // The highlight's x is used as the entry index, keeping selectPosition aligned with
        // statResults for rl_select.
        selectPosition = (int) h.getX();
    }

    @Override
    public void onNothingSelected() {
        // Shows the total and hides the percent label; rl_select treats a hidden percent label as
        // the "total" case.
        tvSelectLabel.setText("总计");
        tvSelectPrice.setText(sType == 0 ? StringUtils.formatRMB2D(total) : StringUtils.formatNumber(total));
        tvSelectPercent.setVisibility(View.GONE);
        selectPosition = -1;
    }

    @Override
    public void dismiss(int type) {
        // Preset ranges are all anchored at today: the day, Monday to Sunday of this week, this
        // month, the quarter holding the current month, or this year. Each then refetches.
        timeType = type;
        switch (timeType) {
            case 0:
                startTime = TimeUtils.dateToTime(new Date(), "yyyy-MM-dd") + " 00:00:00";
                endTime = TimeUtils.dateToTime(new Date(), "yyyy-MM-dd") + " 23:59:59";
                tvTime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
                break;
            case 1:
                startTime = TimeUtils.dateToTime(TimeUtils.getThisWeekMonday(new Date()), "yyyy-MM-dd") + " 00:00:00";
                endTime = TimeUtils.dateToTime(TimeUtils.getThisWeekSunday(new Date()), "yyyy-MM-dd") + " 23:59:59";
                tvTime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "MM.dd"));
                break;
            case 2:
                startTime = TimeUtils.dateToTime(new Date(), "yyyy-MM") + "-01 00:00:00";
                endTime = TimeUtils.dateToTime(new Date(), "yyyy-MM") + "-" + (getDay(TimeUtils.getYear(), TimeUtils.getMonth()) < 10 ? ("0" + getDay(TimeUtils.getYear(), TimeUtils.getMonth())) : ("" + getDay(TimeUtils.getYear(), TimeUtils.getMonth()))) + " 23:59:59";
                tvTime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                break;
            case 3:
                // Quarter bounds follow the current month, e.g. month 8 falls in the third branch
                // and gives Jul–Sep of this year.
                if (TimeUtils.getMonth() <= 3) {
                    startTime = TimeUtils.getYear() + "-01-01 00:00:00";
                    endTime = TimeUtils.getYear() + "-03-31 23:59:59";
                } else if (TimeUtils.getMonth() <= 6) {
                    startTime = TimeUtils.getYear() + "-04-01 00:00:00";
                    endTime = TimeUtils.getYear() + "-06-30 23:59:59";
                } else if (TimeUtils.getMonth() <= 9) {
                    startTime = TimeUtils.getYear() + "-07-01 00:00:00";
                    endTime = TimeUtils.getYear() + "-09-30 23:59:59";
                } else {
                    startTime = TimeUtils.getYear() + "-10-01 00:00:00";
                    endTime = TimeUtils.getYear() + "-12-31 23:59:59";
                }
                tvTime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                break;
            case 4:
                startTime = TimeUtils.getYear() + "-01-01 00:00:00";
                endTime = TimeUtils.getYear() + "-12-31 23:59:59";
                tvTime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy年"));
                break;
        }
        getinfo();
    }

    @Override
    public void dismiss(String sTime, String eTime) {
        // The dialog supplies yyyy-MM-dd strings. Marking the range as 6 keeps the arrows from
        // stepping it and makes tv_time reopen the dialog with these bounds.
        timeType = 6; // 自定义时间段
        startTime = sTime + " 00:00:00";
        endTime = eTime + " 23:59:59";
        tvTime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
        getinfo();
    }

    /**
     * Month length used to build end-of-month timestamps. February gives 29 when the year is
     * divisible by 4 and 28 otherwise; months not listed, including 4, 6, 9 and 11, give 30.
     */
    private int getDay(int year, int month) {
        boolean isLeapYear = year % 4 == 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2: //2月特殊性质
                return isLeapYear ? 29 : 28;
        }
        return 30;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // After a touch ends, reads the slice at 90 degrees and shows its name, value and share of
        // total. selectPosition % 8 picks the color, so index 9 gets the same color as index 1.
        if (statResults != null && statResults.length() > 0) {
            selectPosition = pieChart.getIndexForAngle(90);
            tvSelectLabel.setText(statResults.optJSONObject(selectPosition).optString("name"));
            double price = statResults.optJSONObject(selectPosition).optDouble("value");
            tvSelectPrice.setText(sType == 0 ? StringUtils.formatRMB2D(price) : StringUtils.formatNumber(price));
            tvSelectPercent.setText(StringUtils.formatPercent2(price / total));
            tvSelectPrice.setTextColor(Utils.getChartColor().get(selectPosition % 8));
            tvSelectPercent.setTextColor(Utils.getChartColor().get(selectPosition % 8));
            GradientDrawable drawable = (GradientDrawable) tvSelectPercent.getBackground();
            drawable.setStroke(1, (Integer) Utils.getChartColor().get(selectPosition % 8));
        }
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        // Fling, scale and translate are only logged under TAG; the selection updates come from
        // the gesture-end, deceleration and scroll-finish callbacks.
        Log.w(TAG, "onChartFling: ");
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        Log.w(TAG, "onChartScale: ");
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        Log.w(TAG, "onChartTranslate: ");
    }

    @Override
    public void onDragDeceleration() {
        // Same panel update as onChartGestureEnd while the pie decelerates, but without spinning,
        // so the readout follows the rotation.
        if (statResults != null && statResults.length() > 0) {
            selectPosition = pieChart.getIndexForAngle(90);
            tvSelectLabel.setText(statResults.optJSONObject(selectPosition).optString("name"));
            double price = statResults.optJSONObject(selectPosition).optDouble("value");
            tvSelectPrice.setText(sType == 0 ? StringUtils.formatRMB2D(price) : StringUtils.formatNumber(price));
            tvSelectPercent.setText(StringUtils.formatPercent2(price / total));
            tvSelectPrice.setTextColor(Utils.getChartColor().get(selectPosition % 8));
            tvSelectPercent.setTextColor(Utils.getChartColor().get(selectPosition % 8));
            GradientDrawable drawable = (GradientDrawable) tvSelectPercent.getBackground();
            drawable.setStroke(1, (Integer) Utils.getChartColor().get(selectPosition % 8));
        }
    }

    @Override
    public void onScrollFinish() {
        // When scrolling settles, updates the panel like the other handlers and then spins so the
        // chosen slice's midpoint lands at 90 degrees.
        if (statResults != null && statResults.length() > 0) {
            selectPosition = pieChart.getIndexForAngle(90);
            tvSelectLabel.setText(statResults.optJSONObject(selectPosition).optString("name"));
            double price = statResults.optJSONObject(selectPosition).optDouble("value");
            tvSelectPrice.setText(sType == 0 ? StringUtils.formatRMB2D(price) : StringUtils.formatNumber(price));
            tvSelectPercent.setText(StringUtils.formatPercent2(price / total));
            tvSelectPrice.setTextColor(Utils.getChartColor().get(selectPosition % 8));
            tvSelectPercent.setTextColor(Utils.getChartColor().get(selectPosition % 8));
            GradientDrawable drawable = (GradientDrawable) tvSelectPercent.getBackground();
            drawable.setStroke(1, (Integer) Utils.getChartColor().get(selectPosition % 8));

            // 开始旋转
            float nowAngle = pieChart.getRotationAngle();
            // Same target formula as initInfo: 90 minus the slice's midpoint angle, plus a full
            // turn when the current rotation is above 90.
            float pieAngle = pieChart.getDrawAngles()[selectPosition] / 2;
            float targetAngle = 90 - (pieChart.getAbsoluteAngles()[selectPosition] - pieAngle);
            if (nowAngle > 90) {
                targetAngle += 360;
            }
            pieChart.spin(500, nowAngle, targetAngle, Easing.EaseInOutQuad);
        }
    }
}
