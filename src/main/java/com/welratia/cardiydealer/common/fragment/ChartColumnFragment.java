/*
 * Shows order statistics as a column chart inside a parent ChartFragment, grouped by car style,
 * waiter or order status according to the parent's shared OrderSearch. onCreateView and update
 * pick one of three fetch methods from getCurrentSelect. Each fetch runs on an IO thread and, back
 * on the main thread, stores a list sorted by count or price, then calls initColumnChart to
 * rebuild the chart and the summary box. Tapping a column writes that column's label into the
 * shared OrderSearch, and tapping the summary box opens the order list with that search. The
 * parent's sumOrPrice (1 for counts, 2 for prices) chooses what is plotted, summed and sorted.
 */
package com.welratia.cardiydealer.common.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A fragment containing a column chart.
 */
@SuppressLint("ValidFragment")
public class ChartColumnFragment extends Fragment
					implements BaseFragmentPagerAdapter.UpdateAble {
    private ColumnChartView chartColumn;
    private ColumnChartData dataColumn;

    /**
     * Rows behind the chart, in column order; each fetch replaces the whole list, and the touch
     * listener and the percent helpers read it.
     */
    private List<CountInfo> mCountInfoList = null;
    private List<SliceValue> values = new ArrayList<>();
    /**
     * Column labels, index-aligned with mCountInfoList, so a tapped column index maps back to its
     * label.
     */
    private String[] stateChar = null;
    /**
     * Same object as the parent's orderSearch, so filters written on tap are seen by the parent
     * and by the order list opened from the summary box.
     */
    private OrderSearch orderSearch = null;
    private ChartFragment mChartFragment;
    private Activity context;

    /**
     * Sums over all rows, recomputed by each initColumnChart and shown in the summary box until a
     * column is tapped.
     */
    private int total;
    private double price;
    private RelativeLayout select;
    private TextView textSelectTitle;
    private TextView textSelectNum;
    /**
     * Sent with every fetch; an empty string when no token is stored.
     */
    private String token;

    /**
     * Takes the activity and the parent chart fragment directly. When the system re-creates the
     * fragment through the no-arg constructor, onCreate takes both from the host.
     */
    public ChartColumnFragment(Activity context, ChartFragment chartFragment) {
        this.context = context;
        mChartFragment = chartFragment;
        // Read once at construction, so a token stored later is not picked up by this instance.
        token = FacilitySharedPreferences.getInstance()
                .getString("token", "");
    }

    public ChartColumnFragment() {
        this(null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the parent fragment to be a ChartFragment; any other parent throws
        // ClassCastException here.
        context = getActivity();
        mChartFragment = (ChartFragment) getParentFragment();
    }


    /**
     * Builds one single-value column per row of mCountInfoList, in list order, and refreshes the
     * summary box; it needs mCountInfoList set and the views bound by onCreateView.
     */
    private void initColumnChart(){
        int numColumns;

        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;

        numColumns = mCountInfoList.size();
        List<AxisValue> axisValues = new ArrayList<AxisValue>();

        total = 0;
        price = 0;
        stateChar = new String[numColumns];
        for (int i = 0; i < numColumns; ++i) {
            CountInfo info = mCountInfoList.get(i);

            // The label is the first non-null of car style, month, waiter name and status, so one
            // CountInfo type serves every grouping; if all are null the label stays null.
            if(info.getCarStyle() != null) {
                stateChar[i] = info.getCarStyle();
            } else if(info.getMonth() != null) {
                stateChar[i] = info.getMonth();
            } else if(info.getWaiterName() != null) {
                stateChar[i] = info.getWaiterName();
            } else if(info.getStatus() != null){
                stateChar[i] = info.getStatus();
            }
            // Both totals accumulate whatever sumOrPrice is; e.g. counts 5 and 3 give total 8.
            total += info.getOrderNumber();
            price += info.getOrderPrice();

            values = new ArrayList<SubcolumnValue>();
            // Colours cycle every ten columns, so column 12 reuses the colour of column 2.
            int ranColor = Utils.imageRGB[i % 10];

            // With a sumOrPrice other than 1 or 2 the column gets no value.
            if(mChartFragment.sumOrPrice == 1){
                values.add(new SubcolumnValue(info.getOrderNumber(), ranColor));
            }else if(mChartFragment.sumOrPrice == 2){
                values.add(new SubcolumnValue((float) info.getOrderPrice(), ranColor));
            }

            Column column = new Column(values);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);

            columns.add(column);

            axisValues.add(new AxisValue(i).setLabel(stateChar[i]));
        }

        Axis axisX = new Axis();
        axisX.setValues(axisValues);

        // columns is never null here, so this only asks whether any row came back; an empty result
        // hides the summary box.
        if(columns !=null && columns.size()>0){
            select.setVisibility(View.VISIBLE);
            // Before any tap the box shows the grand total; e.g. counts 5 and 3 show 8单, and a
            // price total of 1234.9 shows 1234元 because the cast truncates.
            textSelectTitle.setText("总计 100%");
            if(mChartFragment.sumOrPrice == 1){
                textSelectNum.setText(total+"单");
            }else if(mChartFragment.sumOrPrice == 2){
                textSelectNum.setText((int)price+ "元");
            }

        }else{
            select.setVisibility(View.GONE);
        }

        // A new data object replaces the old one, so every fetch fully redraws the chart.
        dataColumn = new ColumnChartData(columns);
        dataColumn.setAxisXBottom(axisX);

        chartColumn.setColumnChartData(dataColumn);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_column_chart, container, false);

        // The touch listener is attached only when the layout contains the chart view.
        chartColumn = (ColumnChartView) rootView.findViewById(R.id.chart_column);
        if(chartColumn != null) {
            chartColumn.setOnValueTouchListener(new ValueTouchListener());
        }

        select = (RelativeLayout) rootView.findViewById(R.id.select);
        // Opens the order list with the shared search, which holds whatever filter the last column
        // tap wrote.
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.showOrderListActivity(context, orderSearch);
            }
        });
        textSelectTitle = (TextView) rootView.findViewById(R.id.select_title);
        textSelectNum = (TextView) rootView.findViewById(R.id.select_number);

        // The parent's orderSearch must already be set here, because the first fetch starts as
        // soon as the view is created.
        orderSearch = mChartFragment.orderSearch;
        // A value other than 1, 2 or 3 starts no fetch and leaves the chart empty.
        if(orderSearch.getCurrentSelect() == 1) { // 车型选择
            getCountInfoOfCarStyle(Utils.showDialog(getActivity()));
        } else if(orderSearch.getCurrentSelect() == 2) { // 员工选择
            getCountInfoOfWaiter(Utils.showDialog(getActivity()));
        } else if(orderSearch.getCurrentSelect() == 3) { // 状态选择
            getCountInfoOfStatus(Utils.showDialog(getActivity()));
        }

        return rootView;
    }

    /**
     *
     * @param i 第几个
     */
    private String calSumPercent(int i){
        // Share of row i in the total order count, recomputed from the list on each call, with two
        // decimals: 1 of 3 orders gives 33.33%.
        int sum = 0;
        int orderNum = 0;
        for(int j = 0;j< mCountInfoList.size();j++){
            orderNum = mCountInfoList.get(j).getOrderNumber();
            sum+=orderNum;
        }
        orderNum = mCountInfoList.get(i).getOrderNumber();
        return String.format("%.2f",orderNum*100f/sum) + "%";
    }

    /**
     * Share of row i in the total price, truncated to a whole percent: 250 of 1000 gives 25%, and
     * 333 of 1000 gives 33%.
     */
    private String calPricePercent(int i){
        double sum = 0;
        double orderPrice = 0;
        for(int j = 0;j< mCountInfoList.size();j++){
            orderPrice = mCountInfoList.get(j).getOrderPrice();
            sum+=orderPrice;
        }
        orderPrice = mCountInfoList.get(i).getOrderPrice();

        String price;
        // When every price is zero it reports 100% rather than dividing by zero.
        if(sum != 0){
            price = ((int)(orderPrice*100/sum)) + "%";
        }else{
            price = "100%";
        }
        return price;
    }


    /**
     * Handles taps on a column: narrows the shared search to the tapped group and shows that
     * group's share and value in the summary box.
     */
    private class ValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            // columnIndex indexes stateChar, which follows the same order as mCountInfoList.
            String stateName = stateChar[columnIndex];

            if(orderSearch.getCurrentSelect() == 1) { // 车型选择
                orderSearch.setStyle(stateName);
            } else if(orderSearch.getCurrentSelect() == 2) { // 员工选择
                // The waiter id comes from the first row whose name matches case-insensitively,
                // and stays unchanged if none matches.
                for(CountInfo info : mCountInfoList) { // 查找员工 id
                    if(info.getWaiterName().equalsIgnoreCase(stateName)) {
                        orderSearch.setWaiterId(info.getWaiterId());
                        break;
                    }
                }
                orderSearch.setWaiter(stateName);
            } else if(orderSearch.getCurrentSelect() == 3) { // 状态选择
               orderSearch.setStatus(stateName);
            }
            // The label is stored as the name in every grouping mode.
            orderSearch.setName(stateName);

            String percent;
            if(mChartFragment.sumOrPrice == 1){
                percent = calSumPercent(columnIndex);
                textSelectTitle.setText(stateName + " " + percent);
                // The value shown is the subcolumn value truncated to int, so a price of 99.9
                // shows 99元.
                textSelectNum.setText((int)value.getValue()+ "单");
            }else if(mChartFragment.sumOrPrice == 2){
                percent = calPricePercent(columnIndex);
                textSelectTitle.setText(stateName + " " + percent);
                textSelectNum.setText((int)value.getValue()+ "元");
            }
        }

        /**
         * Deselecting leaves the summary box showing the last selection.
         */
        @Override
        public void onValueDeselected() {

        }

    }

    /**
     * Fetches rows grouped by car style, filtered by the date range, type, waiter id and status
     * JSON; on success the rows are sorted by the current sumOrPrice and drawn.
     */
    private void getCountInfoOfCarStyle(final ProgressDialog progressDialog) {
        CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
        if(retrofitManager != null) {
            String status = getStatusValue();
            retrofitManager.getCountInfoOfCarStyle(token,
                    orderSearch.getEndTime(), orderSearch.getStartTime(), orderSearch.getType(),
                    orderSearch.getWaiterId(), status)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {

                        }
                    })
                    .subscribe(new Action1<CountInfoList>() {
                        @Override
                        public void call(CountInfoList list) {
                            if (list != null) {
                                if(list.getCountInfoList() != null) {
                                    mCountInfoList = list.getCountInfoListByCompare(mChartFragment.sumOrPrice);
                                    initColumnChart();
                                }
                            }
                            // The dialog is closed on success, including a null response or a null
                            // list, and in the error handler below, so a finished request always
                            // closes it.
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Errors are dropped, and the chart keeps its previous data.
                        @Override
                        public void call(Throwable throwable) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    });
        }
    }

    /**
     * Same flow grouped by waiter; it filters by status and car style and sends no waiter id, the
     * dimension being grouped.
     */
    private void getCountInfoOfWaiter(final ProgressDialog progressDialog) {
        CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
        if(retrofitManager != null) {
            String status = getStatusValue();
            retrofitManager.getCountInfoOfWaiter(token,
                    orderSearch.getEndTime(), orderSearch.getStartTime(), orderSearch.getType(),
                    status, orderSearch.getStyle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {

                        }
                    })
                    .subscribe(new Action1<CountInfoList>() {
                        @Override
                        public void call(CountInfoList list) {
                            if (list != null) {
                                if(list.getCountInfoList() != null) {
                                    mCountInfoList = list.getCountInfoListByCompare(mChartFragment.sumOrPrice);
                                    initColumnChart();
                                }
                            }
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    });
        }
    }

    /**
     * Grouped by status; it sends no status filter, and getStatusList merges the per-code rows
     * into at most four buckets before drawing.
     */
    private void getCountInfoOfStatus(final ProgressDialog progressDialog) {
        CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
        if(retrofitManager != null) {
            retrofitManager.getCountInfoOfStatus(token,
                    orderSearch.getEndTime(), orderSearch.getStartTime(), orderSearch.getType(),
                    orderSearch.getWaiterId(), orderSearch.getStyle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {

                        }
                    })
                    .subscribe(new Action1<CountInfoList>() {
                        @Override
                        public void call(CountInfoList list) {
                            if (list != null) {
                                if(list.getCountInfoList() != null) {
                                    // getStatusList both fills and sorts mCountInfoList, so
                                    // initColumnChart must run after it.
                                    getStatusList(list);
                                    initColumnChart();
                                }
                            }
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    });
        }
    }

    /**
     * Turns the shared status label into the JSON array string passed as the status filter. It
     * returns null when no status is set, and the first compared label or an unrecognised one
     * gives an empty array, []. E.g. the fourth label yields [{"status":6},{"status":8}].
     */
    private String getStatusValue() {
        String status = null;
        JSONArray array = new JSONArray();
        if(orderSearch.getStatus() != null) {
            // The codes per label match the buckets in getStatusList, so a filter and a chart
            // column cover the same codes.
            if (!(orderSearch.getStatus().equalsIgnoreCase("全部"))) {
                if (orderSearch.getStatus().equalsIgnoreCase("预约")) {
                    JSONObject value = new JSONObject();
                    value.put("status", 1);
                    array.add(value);
                } else if (orderSearch.getStatus().equalsIgnoreCase("跟进")) {
                    JSONObject value1 = new JSONObject();
                    value1.put("status", 2);
                    array.add(value1);
                    JSONObject value2 = new JSONObject();
                    value2.put("status", 3);
                    array.add(value2);
                    JSONObject value3 = new JSONObject();
                    value3.put("status", 4);
                    array.add(value3);
                    JSONObject value4 = new JSONObject();
                    value4.put("status", 5);
                    array.add(value4);
                } else if (orderSearch.getStatus().equalsIgnoreCase("完成")) {
                    JSONObject value1 = new JSONObject();
                    value1.put("status", 6);
                    array.add(value1);
                    JSONObject value2 = new JSONObject();
                    value2.put("status", 8);
                    array.add(value2);
                } else if (orderSearch.getStatus().equalsIgnoreCase("失败")) {
                    JSONObject value1 = new JSONObject();
                    value1.put("status", 7);
                    array.add(value1);
                    JSONObject value2 = new JSONObject();
                    value2.put("status", 9);
                    array.add(value2);
                }
            }
            status = array.toString();
        }
        return status;
    }

    /**
     * Rebuilds mCountInfoList from per-code rows: codes 1, 2 to 5, 6 or 8, and 7 or 9 each sum
     * into one bucket; zero, negative and other codes are dropped. Example: rows (code 1, 2
     * orders), (3, 1) and (4, 4) give buckets of 2 and 5 orders.
     */
    private void getStatusList(CountInfoList list) {
        mCountInfoList = new ArrayList<CountInfo>();

        int newNum = 0;
        double newPrice = 0;

        int goNum = 0;
        double goPrice = 0;

        int finNum = 0;
        double finPrice = 0;

        int errorNum = 0;
        double errorPrice = 0;

        for(CountInfo info : list.getCountInfoList()) {
            if(info.getOrderStatus() > 0) {
                if(info.getOrderStatus() == 1) { // 预约

                    newNum += info.getOrderNumber();
                    newPrice += info.getOrderPrice();
                } else if(info.getOrderStatus() > 1 && info.getOrderStatus() < 6) {
                    goNum += info.getOrderNumber();
                    goPrice += info.getOrderPrice();
                } else if(info.getOrderStatus() == 6 || info.getOrderStatus() == 8) {
                    finNum += info.getOrderNumber();
                    finPrice += info.getOrderPrice();
                } else if(info.getOrderStatus() == 7 || info.getOrderStatus() == 9) {
                    errorNum += info.getOrderNumber();
                    errorPrice += info.getOrderPrice();
                }
            }
        }

        // Empty buckets get no column, so the chart has zero to four columns, each labelled with a
        // status text that getStatusValue recognises.
        if(newNum > 0) {
            CountInfo info = new CountInfo();
            info.setStatus("预约");
            info.setOrderNumber(newNum);
            info.setOrderPrice(newPrice);
            mCountInfoList.add(info);
        }

        if(goNum > 0) {
            CountInfo info = new CountInfo();
            info.setStatus("跟进");
            info.setOrderNumber(goNum);
            info.setOrderPrice(goPrice);
            mCountInfoList.add(info);
        }

        if(finNum > 0) {
            CountInfo info = new CountInfo();
            info.setStatus("完成");
            info.setOrderNumber(finNum);
            info.setOrderPrice(finPrice);
            mCountInfoList.add(info);
        }

        if(errorNum > 0) {
            CountInfo info = new CountInfo();
            info.setStatus("失败");
            info.setOrderNumber(errorNum);
            info.setOrderPrice(errorPrice);
            mCountInfoList.add(info);
        }

        // Sorts the new list in place and keeps the returned copy as mCountInfoList.
        mCountInfoList = this.getCountInfoListByCompare(mChartFragment.sumOrPrice);
    }

    /**
     * Sorts mCountInfoList in place, descending by order count when falg is 1 and by price for any
     * other value, and returns a new list holding the same elements; e.g. counts 3, 7, 5 come back
     * as 7, 5, 3. mCountInfoList must not be null.
     */
    public List<CountInfo> getCountInfoListByCompare(int falg) {
        List<CountInfo> list = new ArrayList<>();
        if(falg == 1){ //数量排序
            Collections.sort(mCountInfoList, new contentNumberComparator());
        }else{
            Collections.sort(mCountInfoList, new contentPriceComparator());
        }
        list.addAll(mCountInfoList);
        return list;
    }

    /**
     * Compares the second argument against the first, which reverses natural order and puts larger
     * counts first; both arguments must be CountInfo, or the cast throws.
     */
    static class contentNumberComparator implements Comparator<Object> {

        public contentNumberComparator() {
        }

        @Override
        public int compare(Object arg0, Object arg1) {
            int d1 = (( CountInfo )arg1).getOrderNumber();
            int d2 = (( CountInfo )arg0).getOrderNumber();

            return ((d1 > d2) ? 1 : (d1 == d2 ? 0 : -1));
        }

    }

    static class contentPriceComparator implements Comparator<Object> {

        public contentPriceComparator() {
        }

        @Override
        public int compare(Object arg0, Object arg1) {
            double d1 = (( CountInfo )arg1).getOrderPrice();
            double d2 = (( CountInfo )arg0).getOrderPrice();

            // Equal prices compare as 0; since NaN is neither greater nor equal, a NaN price
            // compares as -1 from either side.
            return ((d1 > d2) ? 1 : (d1 == d2 ? 0 : -1));
        }

    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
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

    /**
     * Refetches with the parent's current search through the pager adapter's update hook; it shows
     * its own progress dialog and passes it to the fetch so the response closes it.
     */
    @Override
    public void update() {
        final ProgressDialog progressDialog = Utils.showDialog(getActivity());
        progressDialog.show();
        values.clear();
        LogUtils.LOGD("galaxy polo");
        // Re-read in case the parent has replaced its orderSearch object since onCreateView.
        orderSearch = mChartFragment.orderSearch;
        if(orderSearch.getCurrentSelect() == 1) { // 车型选择
            getCountInfoOfCarStyle(progressDialog);
        } else if(orderSearch.getCurrentSelect() == 2) { // 员工选择
            getCountInfoOfWaiter(progressDialog);
        } else if(orderSearch.getCurrentSelect() == 3) { // 状态选择
            getCountInfoOfStatus(progressDialog);
        }
    }
}
