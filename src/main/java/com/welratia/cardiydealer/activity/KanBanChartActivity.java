/*
 * Shows one dashboard index: a summary of this month's total against last month, the same month
 * last year and the monthly target, a line chart of monthly totals, and a pull-to-refresh list of
 * data entries for one month. onCreate reads the Tongji summary from the intent and starts a
 * detail request that fills the sub-index dropdown and decides whether the add button shows.
 * onResume then loads the chart series and the entry list. Tapping a chart point moves selectTime
 * to that month's end, recomputes the summary from the series and reloads the list. Choosing a
 * sub-index reloads both, filtered by subIndex.
 */
package com.welratia.cardiydealer.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.common.AppManager;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.KanbanCount;
import com.welratia.cardiydealer.common.model.KanbanCountList;
import com.welratia.cardiydealer.common.model.KanbanData;
import com.welratia.cardiydealer.common.model.KanbanDataList;
import com.welratia.cardiydealer.common.model.KanbanDetail;
import com.welratia.cardiydealer.common.model.KanbanIndex;
import com.welratia.cardiydealer.common.model.Tongji;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.utils.DateUtils;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.Utils;
import com.welratia.cardiydealer.common.view.SpinerPopChartWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class KanBanChartActivity extends Activity {
    /**
     * Intent extra key under which the caller passes the Tongji summary for the index shown here.
     */
    public static final String KEY_KANBANCHART = "key_kanbanchart";
    private Button mBtnBack;
    private TextView textHeadTitle;
    private ImageView imgHeadSelect;
    private TextView textAdd;
    private LineChartView lineChart;
    private Tongji mTongjiInfo;
    private List<KanbanCount> mKanbanCountList;
    private TextView textNum;
    private TextView textUnit;
    private TextView textAn;
    private TextView textMom;
    private TextView textNow;
    private PullToRefreshListView mListView;
    /**
     * Dropdown entries: index 0 is the main index name added in initView, followed by each
     * sub-index name in the order the detail response lists them.
     */
    private ArrayList<String> data_list = new ArrayList<>();
    private SpinerPopChartWindow<String> mSpinerPopWindow;
    /**
     * Sub-index name used to filter chart and list; null means no filter, which is also the value
     * used for the main entry.
     */
    private String subIndex = null;
    private String token;
    private int userId;
    private double monthTarget;

    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
    /**
     * Number of points in the current chart series; it sets the initial viewport and bounds
     * selectMonth.
     */
    private int sumPiont = 0;
    private QuickAdapter<KanbanData> mKanbanDataAdapter;
    /**
     * Time of the row above the one being bound, set fresh on each convert call.
     */
    private String time = null;
    /**
     * Year of the last point labelled. It is not cleared between loads, so on a reload the first
     * point gets a year label only if its year differs from the last one seen.
     */
    private String year = null;
    private KanbanDetail mKanbanDetail;
    /**
     * Month-end date with dash-separated parts; loadInfo and getBoardTarget cut it at the last
     * dash to get the month.
     */
    private String selectTime;
    /**
     * Index of the chart point the user tapped, or -1 when none has been tapped yet.
     */
    private int selectMonth = -1;
    /**
     * True only when the signed-in user's id is in the detail's edit id list; passed on to the
     * data and look screens.
     */
    private boolean mFlag = false;
    private KanbanData mKanbanDataInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_kanban_chart);
        // Stored login token and user id, read once here and sent with every request; a missing id
        // reads as -1.
        token = FacilitySharedPreferences.getInstance().getString("token", "");
        userId = FacilitySharedPreferences.getInstance().getInt("id", -1);
        // May be null; initView then skips the title, summary and detail request, and onResume
        // loads nothing.
        mTongjiInfo = getIntent().getParcelableExtra(KEY_KANBANCHART);
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        initView();
        // Must be set before onResume runs loadInfo, which slices this string; initView only
        // starts the async detail request and does not read it.
        selectTime = DateUtils.getMonthEnd();
    }

    void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setOnClickListener(new View.OnClickListener() {// 点击监听
            @Override
            public void onClick(View v) {
                // 没有子指标时下拉窗口尚未创建
                if (mSpinerPopWindow == null) {
                    return;
                }
                imgHeadSelect.setBackgroundResource(R.drawable.ic_shouqi);
                mSpinerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mSpinerPopWindow.showAsDropDown(textHeadTitle);
            }
        });
        imgHeadSelect = (ImageView) findViewById(R.id.textHeadTitle_select);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textAdd = (TextView) findViewById(R.id.head_add);
        textAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the data screen with the detail from getBoardIndexDetail, the current
                // month end and the edit flag.
                UIHelper.showKanBanDataActivity(KanBanChartActivity.this, mKanbanDetail, selectTime, mFlag);
            }
        });
        initListView();
        lineChart = (LineChartView) findViewById(R.id.chart_line);
        textNum = (TextView) findViewById(R.id.number);
        textUnit = (TextView) findViewById(R.id.danwei);
        textAn = (TextView) findViewById(R.id.an_num);
        textMom = (TextView) findViewById(R.id.mom_num);
        textNow = (TextView) findViewById(R.id.now_num);

        // The main index name goes in first so dropdown position 0 stands for the whole index.
        if (mTongjiInfo != null) {
            data_list.add(mTongjiInfo.getName());
            textHeadTitle.setText(mTongjiInfo.getName());
            initTongjiData(mTongjiInfo);
            getBoardIndexDetail(mTongjiInfo.getId());
        }
    }

    /**
     * Fills the summary views from a Tongji. The big number is this month's sum; each comparison
     * shows the base value and a rounded percentage in brackets.
     */
    private void initTongjiData(Tongji tongji) {
        if (tongji != null) {
            double num = tongji.getThisMonthSum();
            textNum.setText(Utils.getDoubleString(num));
            textUnit.setText(tongji.getUnit());
            double thisNum = tongji.getThisMonthSum();
            num = tongji.getLastyearMonthSum();
            String tip = "";
            // Relative change, e.g. this month 120 against 100 gives round(100 * 0.2) = 20%; a
            // zero or negative base shows the default tip to avoid dividing by it.
            if (num > 0) {
                tip = Math.round(100 * (float) ((thisNum - num) / num)) + "%";
            } else {
                tip = getString(R.string.kanban_default_tip);
            }
            textAn.setText(Utils.getDoubleString(num) + "(" + tip + ")");
            num = tongji.getLastMonthSum();
            if (num > 0) {
                tip = Math.round(100 * (float) ((thisNum - num) / num)) + "%";
            } else {
                tip = getString(R.string.kanban_default_tip);
            }
            textMom.setText(Utils.getDoubleString(num) + "(" + tip + ")");
            num = tongji.getThisMonthTarget();
            // Share of target reached, e.g. 80 against a target of 100 gives 80%; a target of zero
            // or less shows the default tip.
            if (num > 0) {
                tip = Math.round(100 * (float) (thisNum / num)) + "%";
            } else {
                tip = getString(R.string.kanban_default_tip);
            }
            textNow.setText(Utils.getDoubleString(num) + "(" + tip + ")");
            // Red only when this month is strictly above the comparison value; equal or lower
            // shows green.
            if (tongji.getThisMonthSum() > tongji.getLastyearMonthSum()) {
                textAn.setTextColor(getResources().getColor(R.color.text_color_red));
            } else {
                textAn.setTextColor(getResources().getColor(R.color.text_color_green));
            }
            if (tongji.getThisMonthSum() > tongji.getLastMonthSum()) {
                textMom.setTextColor(getResources().getColor(R.color.text_color_red));
            } else {
                textMom.setTextColor(getResources().getColor(R.color.text_color_green));
            }
            if (tongji.getThisMonthSum() > tongji.getThisMonthTarget()) {
                textNow.setTextColor(getResources().getColor(R.color.text_color_red));
            } else {
                textNow.setTextColor(getResources().getColor(R.color.text_color_green));
            }
        }
    }


    /**
     * Built only after the detail response lists sub-indexes, so the title click stays a no-op
     * until then. Dismissing the window restores the expand arrow that the title click swapped
     * out.
     */
    private void initHeadTypeData() {
        mSpinerPopWindow = new SpinerPopChartWindow<>(this, data_list, itemClickListener, null, -1);
        mSpinerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imgHeadSelect.setBackgroundResource(R.drawable.ic_zhankai);
            }
        });
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinerPopWindow.dismiss();
            // The chosen name becomes the title even for position 0; only after that is the filter
            // cleared, so the main entry shows its name but loads unfiltered data.
            subIndex = data_list.get(position);
            textHeadTitle.setText(subIndex);
            if (position == 0) {
                subIndex = null;
            }
            // Both the chart series and the list depend on subIndex, so both are reloaded.
            loadChartInfo();
            loadInfo();
        }
    };

    private void initListView() {
        mKanbanDataAdapter = new QuickAdapter<KanbanData>(this, R.layout.list_item_kanban_data) {
            @Override
            protected void convert(BaseAdapterHelper helper, KanbanData content) {
                if (content != null) {
                    TextView timeView = helper.getView(R.id.month);
                    // The month header shows only when this row's time differs from the row just
                    // above it in the list. Rows arrive sorted by date, so each month gets one
                    // header at its first row.
                    time = helper.getPosition() > 0 ? getItem(helper.getPosition() - 1).getTime() : null;
                    if (time != null) {
                        if (content.getTime().equalsIgnoreCase(time)) {
                            timeView.setVisibility(View.GONE);
                        } else {
                            timeView.setVisibility(View.VISIBLE);
                            timeView.setText(content.getTime());
                        }
                    } else {
                        timeView.setVisibility(View.VISIBLE);
                        timeView.setText(content.getTime());
                    }
                    helper.setText(R.id.title, content.getSubIndex());
                    helper.setText(R.id.number, "" + content.getValue());
                }
            }
        };
        mListView.withLoadMoreView();
        mListView.setAdapter(mKanbanDataAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // The adapter is cleared before the request so rows from the previous load do not
                // stay visible while it runs.
                mKanbanDataAdapter.clear();
                loadInfo();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is skipped; other positions are read back through the parent so the
                // row's KanbanData is passed on.
                if (position != 0 && parent != null) {
                    mKanbanDataInfo = (KanbanData) parent.getItemAtPosition(position);
                    if (mKanbanDataInfo != null) {
                        // Entries carry no unit of their own here, so the unit of the summary
                        // passed in is copied onto the entry before it is opened.
                        mKanbanDataInfo.setUnit(mTongjiInfo.getUnit());
                        UIHelper.showKanBanDataLookActivity(KanBanChartActivity.this, mKanbanDataInfo, mFlag);
                    }
                }
            }
        });
    }

    /**
     * 初始化LineChart
     */
    private void initLineChart() {
        // Rebuilds the chart from mPointValues and mAxisXValues, which loadChartInfo fills; call
        // only after those lists hold the current series.
        Line line = new Line(mPointValues).setColor(Color.parseColor("#37c8e9"));
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形
        line.setCubic(true);//曲线是否平滑，即是曲线还是折线
        line.setStrokeWidth(1);//线条的粗细
        line.setFilled(true);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加上备注
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);
        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setMaxLabelChars(1);
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(true); //x 轴分割线

        //设置行为属性，缩放属性
        lineChart.setInteractive(true);
        // A null zoom type, with interaction on, leaves selection and scrolling in use while
        // turning zoom off.
        lineChart.setZoomType(null);
        lineChart.setValueSelectionEnabled(true);//设置启用选择功能
        lineChart.setLineChartData(data);
        // Starts from the full data range and narrows it to a window seven points wide.
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        // With more than six points the window ends at the last point, e.g. 13 points gives left 6
        // and right 12; fewer points keep the fixed 0 to 6 window.
        if (sumPiont > 6) {
            v.left = sumPiont - 7;
            v.right = sumPiont - 1;
        } else {
            v.left = 0;
            v.right = 6;
        }
        lineChart.setCurrentViewport(v);//设置当前视图

        // Tapping a point is handled by ValueTouchListener, which drives the summary and list.
        lineChart.setOnValueTouchListener(new ValueTouchListener());
    }

    /**
     * 根据当前点获取同比、环比数据
     */
    private void getSelectMonthTongjiData(int id) {
        // Builds a Tongji for point id from the series alone: the point before it gives the
        // last-month sum and the point twelve before it gives the last-year sum. E.g. id 13 reads
        // index 12 and index 1; id 5 has no index 5 - 12, so no last-year value is set. This holds
        // as month offsets when the series has one entry per month.
        KanbanCount item = mKanbanCountList.get(id);
        KanbanCount preItem = null;
        KanbanCount momItem = null;
        int preId = id - 1;
        if (preId >= 0) {
            preItem = mKanbanCountList.get(preId);
        }
        int momId = id - 12;
        if (momId >= 0) {
            momItem = mKanbanCountList.get(momId);
        }
        Tongji tongji = new Tongji();
        tongji.setUnit(item.getIndexUnit());
        tongji.setThisMonthSum(item.getSum());
        tongji.setThisMonthTarget(item.getTarget());
        if (preItem != null) {
            tongji.setLastMonthSum(preItem.getSum());
        }
        if (momItem != null) {
            tongji.setLastyearMonthSum(momItem.getSum());
        }
        initTongjiData(tongji);
    }

    /**
     * Handles a tap on a chart point by making that point the selected month for the summary and
     * the list.
     */
    private class ValueTouchListener implements LineChartOnValueSelectListener {
        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            KanbanCount item = mKanbanCountList.get(pointIndex);
            selectMonth = pointIndex;
            getSelectMonthTongjiData(selectMonth);
            // The point's month string is split at the dash into year and month numbers, then the
            // last day of that month is appended, so loadInfo later covers the whole month.
            String[] data = item.getMonth().split("-");
            int year = Integer.parseInt(data[0]);
            int month = Integer.parseInt(data[1]);
            int day = DateUtils.MaxDayFromDay_OF_MONTH(year, month);
            selectTime = item.getMonth() + "-" + day;
            loadInfo();
        }

        @Override
        public void onValueDeselected() {
        }
    }

    /**
     * With no subIndex the given list is returned as is; otherwise a new list keeps only entries
     * whose sub-index matches ignoring case.
     */
    private List<KanbanData> getSelectKanbanData(List<KanbanData> kanbanDataList) {
        List<KanbanData> list = kanbanDataList;
        if (subIndex != null) {
            list = new ArrayList<>();
            for (KanbanData item : kanbanDataList) {
                if (item.getSubIndex().equalsIgnoreCase(subIndex)) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Loads the entries for the month holding selectTime and shows them in the list, with the
     * load-more footer showing loading, no data, no more data or error. It reads mTongjiInfo, so
     * it runs only after a summary was passed in.
     */
    private void loadInfo() {
        mKanbanDataAdapter.clear();
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Replaces the day after the last dash with 01, so the request runs from the first of
            // the month to selectTime.
            String monthStart = selectTime.substring(0, selectTime.lastIndexOf("-")) + "-" + "01";
            carRetrofitManager.getBoardDataList(token, mTongjiInfo.getId(), monthStart,
                    selectTime)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            mListView.setLoadMoreViewTextLoading();
                        }
                    })
                    .subscribe(new Action1<KanbanDataList>() {
                        @Override
                        public void call(KanbanDataList kanbanDataList) {
                            mListView.onRefreshComplete();
                            // The empty check is made on the unfiltered response, so a sub-index
                            // filter that removes every entry still shows the no-more-data footer
                            // with an empty list.
                            if (kanbanDataList.getKanbanDataList().isEmpty()) {
                                mListView.setLoadMoreViewTextNoData();
                            } else {
                                mListView
                                        .setLoadMoreViewTextNoMoreData();
                                // Entries come from the response's by-date accessor and are then
                                // filtered by sub-index, matching the month headers in convert.
                                List<KanbanData> list = getSelectKanbanData(kanbanDataList.getAllKanbanDataByDate());
                                mKanbanDataAdapter.addAll(list);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mListView.onRefreshComplete();
                            mListView.setLoadMoreViewTextError();
                        }
                    });
        }
    }

    /**
     * Loads monthly totals for the index, filtered by subIndex when set, from the date DateUtils
     * gives for last year's month start up to today. It rebuilds the x-axis labels and point
     * values, then redraws the chart.
     */
    private void loadChartInfo() {
        // Both lists are emptied first so the new series does not add to the old one.
        mAxisXValues.clear();
        mPointValues.clear();
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection),
                    Toast.LENGTH_SHORT).show();
        } else {
            String lastYearNow = DateUtils.getLastYearMonthStartDay();
            carRetrofitManager.getBoardCountInfo(token, mTongjiInfo.getId(), subIndex,
                    lastYearNow,
                    DateUtils.toTodayString(new Date()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<KanbanCountList>() {
                        @Override
                        public void call(KanbanCountList kanbanCountList) {
                            if (kanbanCountList != null && kanbanCountList.getKanbanDataList().size() > 0) {
                                mKanbanCountList = kanbanCountList.getKanbanDataList();
                                sumPiont = mKanbanCountList.size();
                                for (int index = 0; index < sumPiont; index++) {
                                    KanbanCount item = mKanbanCountList.get(index);
                                    String temp = item.getMonth();
                                    // A point whose year differs from the previous one is labelled
                                    // with its year, every other point with its month. E.g. a
                                    // series crossing a year end shows a year label at its first
                                    // point and at the first month of the new year, and month
                                    // labels elsewhere.
                                    if (year == null) {
                                        year = temp.substring(0, temp.indexOf("-"));
                                        mAxisXValues.add(new AxisValue(index).setLabel(year + "年"));
                                    } else {
                                        String tempYear = temp.substring(0, temp.indexOf("-"));
                                        String month = temp.substring(temp.indexOf("-") + 1);
                                        if (tempYear.equalsIgnoreCase(year)) {
                                            mAxisXValues.add(new AxisValue(index).setLabel(month + "月"));
                                        } else {
                                            year = tempYear;
                                            mAxisXValues.add(new AxisValue(index).setLabel(year + "年"));
                                        }
                                    }
                                    float sum = (float) item.getSum();
                                    mPointValues.add(new PointValue(index, sum));
                                    // Redraws the chart after each point is added; after the last
                                    // pass it shows the whole series.
                                    initLineChart();
                                    // After a reload, re-show the stats for the point the user
                                    // last picked rather than the summary passed in, while the new
                                    // data still has that point.
                                    if (selectMonth > -1 && selectMonth < sumPiont) {
                                        getSelectMonthTongjiData(selectMonth);
                                    }
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        // A failed chart request gives no feedback and leaves the point and label
                        // lists empty.
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * Fetches the index detail once on start. It keeps the detail for the add screen, turns the
     * sub-index JSON into dropdown entries, and shows the add button only for users in the edit id
     * list.
     */
    private void getBoardIndexDetail(int id) {
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection),
                    Toast.LENGTH_SHORT).show();
        } else {
            carRetrofitManager.getBoardIndexDetail(token, id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<KanbanDetail>() {
                        @Override
                        public void call(KanbanDetail kanbanDetail) {
                            // Any detail whose error field is not "0" is ignored, leaving no
                            // dropdown and the add button as the layout has it.
                            if (kanbanDetail == null
                                    || !kanbanDetail.getError().equals("0")) {
                                return;
                            }
                            mKanbanDetail = kanbanDetail;
                            String content = kanbanDetail.getSubIndex();
                            if (content != null && content.length() > 0) {
                                List<KanbanIndex> kanbanIndexList = new ArrayList<>();
                                // Sub-indexes arrive as a JSON string holding an array of objects
                                // with name and priority; each name is also appended to data_list
                                // after the main entry.
                                JSONArray array = JSON.parseArray(content);
                                for (int i = 0; i < array.size(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    KanbanIndex item = new KanbanIndex();
                                    item.setName(object.getString("name"));
                                    item.setPriority(object.getInteger("priority"));
                                    data_list.add(object.getString("name"));
                                    kanbanIndexList.add(item);
                                }
                                mKanbanDetail.setSubList(kanbanIndexList);
                                initHeadTypeData();
                            }
                            // Edit ids arrive as a JSON array of integers; the first match with
                            // the stored user id shows the add button and sets mFlag.
                            JSONArray array = JSON.parseArray(mKanbanDetail.getEditids());
                            for (int i = 0; i < array.size(); i++) {
                                int controlId = array.getIntValue(i);
                                if (userId == controlId) {
                                    textAdd.setVisibility(View.VISIBLE);
                                    mFlag = true;
                                    break;
                                }
                            }
                            // No match hides the add button, so only listed users can open the add
                            // screen.
                            if (!mFlag) {
                                textAdd.setVisibility(View.GONE);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * Asks for the target of the month holding selectTime and stores it in monthTarget. It uses a
     * Retrofit Call rather than the Rx streams used elsewhere, and it reads mKanbanDetail, so the
     * detail must have loaded first.
     */
    private void getBoardTarget() {
        Call<ResponseBody> call = null;
        String token = FacilitySharedPreferences.getInstance().getString("token", "");
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection),
                    Toast.LENGTH_SHORT).show();
        } else {
            if (selectTime != null) {
                // Keeps the part before the last dash, so a month-end date becomes its year-month.
                String month = selectTime.substring(0, selectTime.lastIndexOf("-"));
                call = carRetrofitManager.getBoardTarget(token, mKanbanDetail.getId(), month);
            }
            if (call != null) {
                // On Android, Retrofit delivers enqueue callbacks on the main thread, so the
                // toasts below can be shown directly.
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.body() != null) {
                                String body = response.body().string();
                                JSONObject object = JSON.parseObject(body);
                                String error = object.getString("error");
                                if (error != null && error.equals("0")) {
                                    // The response body is parsed as a JSON object; the target is
                                    // read only when its error field is "0".
                                    monthTarget = object.getDouble("target");
                                } else {
                                    Toast.makeText(KanBanChartActivity.this, "error", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(KanBanChartActivity.this, "error", Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads chart and list on every resume, so changes made on the data screens show on
        // return; with no summary passed in, nothing loads.
        if (mTongjiInfo != null) {
            loadChartInfo();
            loadInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, handing this activity back to AppManager.
        AppManager.getAppManager().finishActivity(this);
    }
}
