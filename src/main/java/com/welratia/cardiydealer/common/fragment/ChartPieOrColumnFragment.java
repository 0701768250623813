/*
 * Shows order statistics as either a pie chart or a column chart, and lets a tapped slice or
 * column narrow the order filter before the order list is opened. Both lazyLoad and update find
 * the views, copy the filter and chart mode from the parent ChartFragment in initData, then start
 * one of three requests chosen by the filter's grouping (car style, waiter or status). Each
 * request's main-thread callback stores a sorted list in mCountInfoList. Then either
 * generateDataPie followed by initPieChart, or initColumnChart alone, rebuilds the chart, the
 * label array stateChar and the totals. The touch listeners read stateChar and mCountInfoList at
 * the tapped index, so both must stay in the same order as the drawn chart.
 */
package com.welratia.cardiydealer.common.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.CountInfo;
import com.welratia.cardiydealer.common.model.CountInfoList;
import com.welratia.cardiydealer.common.model.OrderSearch;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.LogUtils;
import com.welratia.cardiydealer.common.utils.Utils;
import com.welratia.cardiydealer.common.view.BaseFragmentPagerAdapter;
import com.welratia.cardiydealer.common.view.LazyLoadFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The annotation silences Android lint's check on fragments built through a constructor with
 * arguments; this one is handed its activity and its parent chart fragment.
 */
@SuppressLint("ValidFragment")
public class ChartPieOrColumnFragment extends LazyLoadFragment implements BaseFragmentPagerAdapter.UpdateAble {
    /**
     * Read once in the constructor from shared preferences, with "" when absent, and sent with
     * every request below.
     */
    private String token;
    private ColumnChartView chartColumn;
    private ColumnChartData dataColumn;
    private PieChartView chartpie;
    private PieChartData datapie;
    /**
     * Rows currently charted, already sorted; shared by the chart builders, the percent helpers
     * and narrowOrderSearch. It stays null until a response with a list arrives.
     */
    private List<CountInfo> mCountInfoList = null;
    /**
     * Pie slices for the current load. generateDataPie only appends, so lazyLoad and update clear
     * this list before each request.
     */
    private List<SliceValue> values = new ArrayList<SliceValue>();
    /**
     * One label per row: entry i belongs to row i of mCountInfoList, to column or slice i, and to
     * axis value i. It is rebuilt by each chart builder.
     */
    private String[] stateChar = null;
    private OrderSearch orderSearch = null;
    private Activity context = null;
    private ChartFragment mChartFragment;
    private TextView textSelectTitle;
    private TextView textSelectNum;
    /**
     * Running count and amount sums, reset and filled by generateDataPie or initColumnChart and
     * shown in the summary.
     */
    private int total;
    private double price;
    private RelativeLayout select;
    /**
     * Copied from the parent in initData: 1 draws the pie, any other value draws the columns.
     */
    private int pieOrColumn;

    /**
     * Keeps the activity for opening the order list and the parent fragment, whose filter, chart
     * mode and sumOrPrice mode are read on every load.
     */
    public ChartPieOrColumnFragment(final Activity context, final ChartFragment chartFragment) {
        this.context = context;
        token = FacilitySharedPreferences.getInstance().getString("token", "");
        mChartFragment = chartFragment;
    }

    /**
     * 初始化数据
     */
    void initData() {
        // This is the parent's own OrderSearch object, not a copy, so the setters called by
        // narrowOrderSearch change the parent's filter too. initData must run before any request,
        // because the requests read orderSearch.
        orderSearch = mChartFragment.orderSearch;
        pieOrColumn = mChartFragment.pieOrColumn;
        // Only one chart view is visible at a time, so a later request fills just the chart that
        // matches this mode.
        if (pieOrColumn == 1) {
            chartpie.setVisibility(View.VISIBLE);
            chartColumn.setVisibility(View.GONE);
        } else {
            chartpie.setVisibility(View.GONE);
            chartColumn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 柱形图
     */
    private void initColumnChart() {
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        // Each column holds exactly one subcolumn, so the inner loop below runs once per row.
        int numSubcolumns = 1;
        // An empty list gives zero columns, which hides the summary bar further down.
        int numColumns = mCountInfoList.size();
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        total = 0;
        price = 0;
        stateChar = new String[numColumns];
        for (int i = 0; i < numColumns; ++i) {
            CountInfo countInfo = mCountInfoList.get(i);
            int number = countInfo.getOrderNumber();
            // The label is the first non-null of car style, month, waiter name and status. If all
            // four are null, the entry stays null.
            if (countInfo.getCarStyle() != null) {
                stateChar[i] = countInfo.getCarStyle();
            } else if (countInfo.getMonth() != null) {
                stateChar[i] = countInfo.getMonth();
            } else if (countInfo.getWaiterName() != null) {
                stateChar[i] = countInfo.getWaiterName();
            } else if (countInfo.getStatus() != null) {
                stateChar[i] = countInfo.getStatus();
            }
            // Both sums grow whatever the mode, so the summary can show either the count or the
            // amount.
            total += number;
            price += countInfo.getOrderPrice();

            values = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < numSubcolumns; ++j) {
                // Colours cycle through entries 0 to 9 of Utils.imageRGB, so column 12 uses entry
                // 2.
                int rgb = Utils.imageRGB[i % 10];
                // sumOrPrice 1 sizes the column by order count, and 2 sizes it by order amount
                // cast to float.
                if (mChartFragment.sumOrPrice == 1) {
                    values.add(new SubcolumnValue(countInfo.getOrderNumber(), rgb));
                } else if (mChartFragment.sumOrPrice == 2) {
                    values.add(new SubcolumnValue((float) countInfo.getOrderPrice(), rgb));
                }
            }

            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
            // The axis value at x = i carries label stateChar[i], which ties each bar to the label
            // that the column listener later reads.
            axisValues.add(new AxisValue(i).setLabel(stateChar[i]));
        }

        Axis axisX = new Axis();
        axisX.setValues(axisValues);
        // The summary reads "总计 100%" with the full total. In amount mode the price is truncated
        // by the int cast, so 1234.9 shows as "1234元".
        if (columns != null && columns.size() > 0) {
            select.setVisibility(View.VISIBLE);
            textSelectTitle.setText("总计 100%");
            if (mChartFragment.sumOrPrice == 1) {
                textSelectNum.setText(total + "单");
            } else if (mChartFragment.sumOrPrice == 2) {
                textSelectNum.setText((int) price + "元");
            }
        } else {
            select.setVisibility(View.GONE);
        }
        // A new data object on each call replaces the old columns entirely.
        dataColumn = new ColumnChartData(columns);
        dataColumn.setAxisXBottom(axisX);
        chartColumn.setColumnChartData(dataColumn);
    }

    /**
     * 饼形图
     */
    private void initPieChart() {
        // Draws whatever is in values. Every caller runs generateDataPie first to fill the list
        // and set total and price.
        datapie = new PieChartData();
        //是否显示标签
        datapie.setHasLabels(true);
        //是否只在选中时显示标签
        datapie.setHasLabelsOnlyForSelected(false);
        //饼图周围是否显示文字
        datapie.setHasLabelsOutside(false);
        //是否显示中间空白
        datapie.setHasCenterCircle(true);
        datapie.setValues(values);
        //中间的圆的颜色
        datapie.setCenterCircleColor(Color.WHITE);
        //中间的圆的半径
        datapie.setCenterCircleScale(0.5f);

        chartpie.setPieChartData(datapie);
        chartpie.setValueSelectionEnabled(true);
        chartpie.setAlpha(0.9f);
        chartpie.setCircleFillRatio(1.0f);

        // The center text and the summary use the same totals. Here the amount is concatenated as
        // a double, so 1234.5 shows as "1234.5元".
        if (values != null && values.size() > 0) {
            select.setVisibility(View.VISIBLE);
            datapie.setCenterText1("总计");
            datapie.setCenterText1FontSize(12);
            if (mChartFragment.sumOrPrice == 1) {
                datapie.setCenterText2(total + "单 ");
                datapie.setCenterText2FontSize(10);
                textSelectTitle.setText("总计 100%");
                textSelectNum.setText(total + "单");
            } else if (mChartFragment.sumOrPrice == 2) {
                datapie.setCenterText2(price + "元 ");
                datapie.setCenterText2FontSize(10);
                textSelectTitle.setText("总计 100%");
                textSelectNum.setText(price + "元");
            }
        } else {
            select.setVisibility(View.GONE);
        }
        // Forces a fresh layout and redraw after the data was swapped.
        chartpie.requestLayout();
        chartpie.invalidate();
    }

    /**
     * 生成饼形图的数据
     */
    private void generateDataPie() {
        // Uses the same label priority and sums as initColumnChart, but builds slices into the
        // shared values list without clearing it.
        int size = mCountInfoList.size();
        total = 0;
        price = 0;
        stateChar = new String[size];
        for (int i = 0; i < size; i++) {
            CountInfo countInfo = mCountInfoList.get(i);
            int number = countInfo.getOrderNumber();
            if (countInfo.getCarStyle() != null) {
                stateChar[i] = countInfo.getCarStyle();
            } else if (countInfo.getMonth() != null) {
                stateChar[i] = countInfo.getMonth();
            } else if (countInfo.getWaiterName() != null) {
                stateChar[i] = countInfo.getWaiterName();
            } else if (countInfo.getStatus() != null) {
                stateChar[i] = countInfo.getStatus();
            }
            total += number;
            price += countInfo.getOrderPrice();
            SliceValue sliceValue = null;
            // Colours cycle through ten entries, just as they do for the columns.
            int rgb = Utils.imageRGB[i % 10];
            if (mChartFragment.sumOrPrice == 1) {
                sliceValue = new SliceValue(countInfo.getOrderNumber(), rgb);
            } else if (mChartFragment.sumOrPrice == 2) {
                sliceValue = new SliceValue((float) countInfo.getOrderPrice(), rgb);
            }
            // The slice carries the same label that stateChar holds at the same index.
            sliceValue.setLabel(stateChar[i]);
            values.add(sliceValue);
        }
    }

    /**
     * 第i项的数量占比，i取值[0,size)
     */
    private String calSumPercent(int i) {
        // Sums the counts of the whole list on each call, so the result always matches the list
        // now charted.
        int total = 0;
        for (int j = 0; j < mCountInfoList.size(); j++) {
            int number = mCountInfoList.get(j).getOrderNumber();
            total += number;
        }
        String percent = "100%";
        int number = mCountInfoList.get(i).getOrderNumber();
        if (total != 0) {
            // Integer division truncates. With counts 3 and 1 and i = 0, 300 / 4 = 75 gives "75%".
            // When every count is zero the result stays "100%".
            percent = (int) (number * 100 / total) + "%";
        }
        return percent;
    }

    /**
     * 第i项的金额占比，i取值[0,size)
     */
    private String calPricePercent(int i) {
        // Sums the amounts as doubles over the whole list.
        double total = 0;
        for (int j = 0; j < mCountInfoList.size(); j++) {
            double number = mCountInfoList.get(j).getOrderPrice();
            total += number;
        }
        String percent = "100%";
        double number = mCountInfoList.get(i).getOrderPrice();
        if (total != 0) {
            // The cast truncates: amounts 200 and 100 with i = 0 give 20000 / 300 = 66.67, shown
            // as "66%". A zero total leaves "100%".
            percent = (int) (number * 100 / total) + "%";
        }
        return percent;
    }

    /**
     * 更新统计按车型统计的数据
     */
    private void getCountInfoOfCarStyle(final ProgressDialog dlg) {
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager != null) {
            // The status filter comes from the parent's status label, converted by getStatusValue.
            String status = getStatusValue();
            // The request runs on an io thread and its result is delivered on the main thread, so
            // the callback can change views directly.
            carRetrofitManager.getCountInfoOfCarStyle(token, orderSearch.getEndTime(), orderSearch.getStartTime(),
                    orderSearch.getType(), orderSearch.getWaiterId(), status).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                    doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    }).subscribe(new Action1<CountInfoList>() {
                @Override
                public void call(CountInfoList countInfoList) {
                    LogUtils.LOGD("galaxy test2");
                    // A null response or list leaves the chart as it was, but the dialog is still
                    // dismissed below.
                    if (countInfoList != null && countInfoList.getCountInfoList() != null) {
                        LogUtils.LOGD("galaxy test3");
                        // Sorted by count when sumOrPrice is 1, and otherwise by amount.
                        mCountInfoList = countInfoList.getCountInfoListByCompare(mChartFragment.sumOrPrice);
                        if (pieOrColumn == 1) {
                            LogUtils.LOGD("galaxy test4");
                            generateDataPie();
                            initPieChart();
                        } else {
                            LogUtils.LOGD("galaxy test5");
                            initColumnChart();
                        }
                    }
                    if (null != dlg) {
                        dlg.dismiss();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    LogUtils.LOGD("galaxy test1");
                    if (null != dlg) {
                        dlg.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 更新统计按跟进人统计的数据
     */
    private void getCountInfoOfWaiter(final ProgressDialog dlg) {
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager != null) {
            // This grouping sends the style filter in place of the waiter id.
            String status = getStatusValue();
            carRetrofitManager.getCountInfoOfWaiter(token, orderSearch.getEndTime(), orderSearch.getStartTime(),
                    orderSearch.getType(), status, orderSearch.getStyle()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                    doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    }).subscribe(new Action1<CountInfoList>() {
                @Override
                public void call(CountInfoList countInfoList) {
                    LogUtils.LOGD("galaxy test 10");
                    if (countInfoList != null && countInfoList.getCountInfoList() != null) {
                        LogUtils.LOGD("galaxy test 11");
                        // Same sorting and chart choice as the car-style callback.
                        mCountInfoList = countInfoList.getCountInfoListByCompare(mChartFragment.sumOrPrice);
                        if (pieOrColumn == 1) {
                            LogUtils.LOGD("galaxy test 12");
                            generateDataPie();
                            initPieChart();
                        } else {
                            LogUtils.LOGD("galaxy test 13");
                            initColumnChart();
                        }
                    }
                    if (null != dlg) {
                        dlg.dismiss();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    LogUtils.LOGD("galaxy test 15");
                    if (null != dlg) {
                        dlg.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 更新统计按状态统计的数据
     */
    private void getCountInfoOfStatus(final ProgressDialog dlg) {
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager != null) {
            // This grouping sends no status filter. The rows come back per raw order status and
            // are merged locally.
            carRetrofitManager.getCountInfoOfStatus(token, orderSearch.getEndTime(), orderSearch.getStartTime(),
                    orderSearch.getType(), orderSearch.getWaiterId(), orderSearch.getStyle()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                    doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    }).subscribe(new Action1<CountInfoList>() {
                @Override
                public void call(CountInfoList countInfoList) {
                    if (countInfoList != null && countInfoList.getCountInfoList() != null) {
                        // getStatusList folds the raw rows into labelled groups and sorts them,
                        // replacing the list sorting used by the other two groups.
                        getStatusList(countInfoList);
                        if (pieOrColumn == 1) {
                            generateDataPie();
                            initPieChart();
                        } else {
                            initColumnChart();
                        }
                    }
                    if (null != dlg) {
                        dlg.dismiss();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (null != dlg) {
                        dlg.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Turns the filter's status label into a JSON array of status objects. A null label returns
     * null, and "全部" or any unmatched label gives an empty array, "[]".
     */
    private String getStatusValue() {
        JSONArray statusArray = new JSONArray();
        String status = null;
        if (orderSearch.getStatus() != null) {
            if (!orderSearch.getStatus().equalsIgnoreCase("全部")) {
                if (orderSearch.getStatus().equalsIgnoreCase("预约")) {
                    JSONObject jsonOb = new JSONObject();
                    jsonOb.put("status", 1);
                    statusArray.add(jsonOb);
                } else if (orderSearch.getStatus().equalsIgnoreCase("跟进")) {
                    JSONObject jsonOb1 = new JSONObject();
                    jsonOb1.put("status", 2);
                    statusArray.add(jsonOb1);

                    JSONObject jsonOb2 = new JSONObject();
                    jsonOb2.put("status", 3);
                    statusArray.add(jsonOb2);

                    JSONObject jsonOb3 = new JSONObject();
                    jsonOb3.put("status", 4);
                    statusArray.add(jsonOb3);

                    JSONObject jsonOb4 = new JSONObject();
                    jsonOb4.put("status", 5);
                    statusArray.add(jsonOb4);
                } else if (orderSearch.getStatus().equalsIgnoreCase("完成")) {
                    JSONObject jsonOb1 = new JSONObject();
                    jsonOb1.put("status", 6);
                    statusArray.add(jsonOb1);

                    JSONObject jsonOb2 = new JSONObject();
                    jsonOb2.put("status", 8);
                    statusArray.add(jsonOb2);
                } else if (orderSearch.getStatus().equalsIgnoreCase("失败")) {
                    JSONObject jsonOb1 = new JSONObject();
                    jsonOb1.put("status", 7);
                    statusArray.add(jsonOb1);

                    JSONObject jsonOb2 = new JSONObject();
                    jsonOb2.put("status", 9);
                    statusArray.add(jsonOb2);
                }
            }
            // The array is serialised only when a status label exists, so null and "[]" are
            // distinct outcomes.
            status = statusArray.toString();
        }
        return status;
    }

    /**
     * Rebuilds mCountInfoList from scratch, with at most four status groups.
     */
    private void getStatusList(CountInfoList countInfoList) {
        mCountInfoList = new ArrayList<>();
        int newNumber = 0;
        double newPrice = 0;
        int trackingNumber = 0;
        double trackingPrice = 0;
        int finishedNumber = 0;
        double finishedPrice = 0;
        int errorNumber = 0;
        double errorPrice = 0;
        for (CountInfo item : countInfoList.getCountInfoList()) {
            // Statuses of 0 or below, and any status outside 1 to 9, fall through every branch and
            // are ignored.
            if (item.getOrderStatus() > 0) {
                if (item.getOrderStatus() == 1) {
                    //新预约
                    newNumber += item.getOrderNumber();
                    newPrice += item.getOrderPrice();
                } else if (item.getOrderStatus() > 1 && item.getOrderStatus() < 6) {
                    //跟进中
                    trackingNumber += item.getOrderNumber();
                    trackingPrice += item.getOrderPrice();
                } else if (item.getOrderStatus() == 6 || item.getOrderStatus() == 8) {
                    //已完成
                    finishedNumber += item.getOrderNumber();
                    finishedPrice += item.getOrderPrice();
                } else if (item.getOrderStatus() == 7 || item.getOrderStatus() == 9) {
                    //失败
                    errorNumber += item.getOrderNumber();
                    errorPrice += item.getOrderPrice();
                }
            }
        }
        // A group is added only when its count is positive, so a group with an amount but no
        // orders is dropped. Before sorting, the order is "预约", "跟进", "完成", "失败".
        if (newNumber > 0) {
            CountInfo countInfo = new CountInfo();
            countInfo.setStatus("预约");
            countInfo.setOrderNumber(newNumber);
            countInfo.setOrderPrice(newPrice);
            mCountInfoList.add(countInfo);
        }
        if (trackingNumber > 0) {
            CountInfo countInfo = new CountInfo();
            countInfo.setStatus("跟进");
            countInfo.setOrderNumber(trackingNumber);
            countInfo.setOrderPrice(trackingPrice);
            mCountInfoList.add(countInfo);
        }
        if (finishedNumber > 0) {
            CountInfo countInfo = new CountInfo();
            countInfo.setStatus("完成");
            countInfo.setOrderNumber(finishedNumber);
            countInfo.setOrderPrice(finishedPrice);
            mCountInfoList.add(countInfo);
        }
        if (errorNumber > 0) {
            CountInfo countInfo = new CountInfo();
            countInfo.setStatus("失败");
            countInfo.setOrderNumber(errorNumber);
            countInfo.setOrderPrice(errorPrice);
            mCountInfoList.add(countInfo);
        }
        // Sorts the new list by the current mode and replaces the field with the returned copy.
        mCountInfoList = getCountInfoListByCompare(mChartFragment.sumOrPrice);
    }

    /**
     * 按数量(falg为1)或金额降序排序，返回排序后的副本
     */
    public List<CountInfo> getCountInfoListByCompare(int falg) {
        // Sorts the field itself in place, then returns a new list with the same elements. The
        // field ends up in the same sorted order as the result.
        List<CountInfo> list = new ArrayList<>();
        if (falg == 1) {
            Collections.sort(mCountInfoList, new contentNumberComparator());
        } else {
            Collections.sort(mCountInfoList, new contentPriceComparator());
        }
        list.addAll(mCountInfoList);
        return list;
    }

    /**
     * 根据price降序排序
     */
    static class contentPriceComparator implements Comparator<Object> {
        /**
         * Descending, because the arguments are swapped: p1 is object2. For amounts 100 and 200,
         * the call compare(100, 200) gives d1 = 200 > d2 = 100, so it returns 1 and 100 goes after
         * 200.
         */
        public int compare(Object object1, Object object2) {
            CountInfo p1 = (CountInfo) object2;
            CountInfo p2 = (CountInfo) object1;
            double d1 = p1.getOrderPrice();
            double d2 = p2.getOrderPrice();
            return d1 > d2 ? 1 : (d1 == d2 ? 0 : -1);
        }
    }

    /**
     * 根据order_number降序排序
     */
    static class contentNumberComparator implements Comparator<Object> {
        /**
         * The same descending rule applies to counts. Ties return 0, and Collections.sort is
         * stable, so tied rows keep their earlier order.
         */
        public int compare(Object object1, Object object2) {
            CountInfo p1 = (CountInfo) object2;
            CountInfo p2 = (CountInfo) object1;
            int d1 = p1.getOrderNumber();
            int d2 = p2.getOrderNumber();
            return d1 > d2 ? 1 : (d1 == d2 ? 0 : -1);
        }
    }

    private class ValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            // The column index is a valid stateChar index, because the columns and labels were
            // built in the same loop.
            String name = stateChar[columnIndex];
            // The tapped column narrows orderSearch according to the grouping. Tapping the summary
            // bar then opens the order list with this narrowed filter.
            narrowOrderSearch(name);
            // The percentage is taken over the whole list, while the number shown is the tapped
            // bar's own value, truncated to int.
            if (mChartFragment.sumOrPrice == 1) {
                String percent = calSumPercent(columnIndex);
                textSelectTitle.setText(name + " " + percent);
                textSelectNum.setText((int) value.getValue() + "单");
            } else if (mChartFragment.sumOrPrice == 2) {
                String percent = calPricePercent(columnIndex);
                textSelectTitle.setText(name + " " + percent);
                textSelectNum.setText((int) value.getValue() + "元");
            }
        }

        @Override
        public void onValueDeselected() {

        }
    }

    /**
     * Narrows orderSearch to the tapped group according to the grouping: 1 is car style, 2 is
     * waiter and 3 is status.
     */
    private void narrowOrderSearch(String name) {
        // Any other grouping value leaves the filter unchanged.
        if (orderSearch.getCurrentSelect() == 1) {
            orderSearch.setStyle(name);
        } else if (orderSearch.getCurrentSelect() == 2) {
            // Takes the first row whose waiter name matches case-insensitively. The waiter id is
            // set only when a match is found, but the name is set either way.
            for (CountInfo carStyleCount : mCountInfoList) {
                if (carStyleCount.getWaiterName().equalsIgnoreCase(name)) {
                    orderSearch.setWaiterId(carStyleCount.getWaiterId());
                    break;
                }
            }
            orderSearch.setWaiter(name);
        } else if (orderSearch.getCurrentSelect() == 3) {
            orderSearch.setStatus(name);
        }
    }

    private class ValuePieTouchListener implements PieChartOnValueSelectListener {
        @Override
        public void onValueSelected(int arc, SliceValue value) {
            // The slice index follows the order of values, which generateDataPie filled in the
            // same order as stateChar.
            String name = stateChar[arc];
            // The pie listener narrows the same style, waiter or status field that the column
            // listener sets, and names the order list after the slice.
            orderSearch.setName(name);
            narrowOrderSearch(name);
            String percent;
            // Same summary rule as the column listener: the percentage is over the whole list and
            // the value is truncated to int.
            if (mChartFragment.sumOrPrice == 1) {
                percent = calSumPercent(arc);
                textSelectTitle.setText(name + " " + percent);
                textSelectNum.setText((int) value.getValue() + "单");
            } else if (mChartFragment.sumOrPrice == 2) {
                percent = calPricePercent(arc);
                textSelectTitle.setText(name + " " + percent);
                textSelectNum.setText((int) value.getValue() + "元");
            }
        }

        @Override
        public void onValueDeselected() {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int setContentView() {
        // This layout supplies the chart_pie, chart_column, select, select_title and select_number
        // views looked up below.
        return R.layout.fragment_pieorcolumn_chart;
    }

    @Override
    protected void lazyLoad() {
        // The views must be found before initData runs, because it sets their visibility.
        View rootView = getContentView();
        chartpie = (PieChartView) rootView.findViewById(R.id.chart_pie);
        // Both charts are null-checked, but select and the two text views are used without a
        // check.
        if (chartpie != null) {
            chartpie.setOnValueTouchListener(new ValuePieTouchListener());
        }
        chartColumn = (ColumnChartView) rootView.findViewById(R.id.chart_column);
        if (chartColumn != null) {
            chartColumn.setOnValueTouchListener(new ValueTouchListener());
        }
        select = (RelativeLayout) rootView.findViewById(R.id.select);
        // Tapping the summary opens the order list with orderSearch as narrowed by the last tapped
        // slice or column.
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.showOrderListActivity(context, orderSearch);
            }
        });
        textSelectTitle = (TextView) rootView.findViewById(R.id.select_title);
        textSelectNum = (TextView) rootView.findViewById(R.id.select_number);
        // Without this clear, slices from an earlier load would be drawn next to the new ones.
        values.clear();
        initData();
        // Grouping 1 is car style, 2 is waiter and 3 is status. Any other value starts no request
        // and leaves the charts empty.
        if (orderSearch.getCurrentSelect() == 1) {
            // Here the dialog from Utils.showDialog is passed as it is; update instead calls show
            // on it explicitly.
            getCountInfoOfCarStyle(Utils.showDialog(getActivity()));
        } else if (orderSearch.getCurrentSelect() == 2) {
            getCountInfoOfWaiter(Utils.showDialog(getActivity()));
        } else if (orderSearch.getCurrentSelect() == 3) {
            getCountInfoOfStatus(Utils.showDialog(getActivity()));
        }
    }

    @Override
    protected void stopLoad() {

    }

    @Override
    public void update() {
        // Repeats the lazyLoad steps with new listeners, then reloads the data using the parent's
        // current filter and mode.
        View rootView = getContentView();
        chartpie = (PieChartView) rootView.findViewById(R.id.chart_pie);
        if (chartpie != null) {
            chartpie.setOnValueTouchListener(new ValuePieTouchListener());
        }
        chartColumn = (ColumnChartView) rootView.findViewById(R.id.chart_column);
        if (chartColumn != null) {
            chartColumn.setOnValueTouchListener(new ValueTouchListener());
        }
        select = (RelativeLayout) rootView.findViewById(R.id.select);
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.showOrderListActivity(context, orderSearch);
            }
        });
        textSelectTitle = (TextView) rootView.findViewById(R.id.select_title);
        textSelectNum = (TextView) rootView.findViewById(R.id.select_number);
        values.clear();
        initData();
        // The dialog is shown before the request starts and is dismissed only by the success or
        // error callback.
        ProgressDialog dlg = Utils.showDialog(getActivity());
        dlg.show();
        LogUtils.LOGD("galaxy shidai");
        if (orderSearch.getCurrentSelect() == 1) {
            getCountInfoOfCarStyle(dlg);
        } else if (orderSearch.getCurrentSelect() == 2) {
            getCountInfoOfWaiter(dlg);
        } else if (orderSearch.getCurrentSelect() == 3) {
            getCountInfoOfStatus(dlg);
        }
    }
}
