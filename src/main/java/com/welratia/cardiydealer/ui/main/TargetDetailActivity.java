/*
 * Shows one sales target's figures month by month: a line chart across years, headline comparison
 * figures for one month, and a sectioned list of that month's records. initData reads the target
 * from the intent, loads its sub-targets and calls changeYear for the current year. That response
 * chains a request for the previous year, and the two lists are merged into accumulatedDetails and
 * drawn together. Dragging the chart to its left edge, or the previous-year button, loads one more
 * earlier year, which updateLineChart puts in front of the entries already drawn. Picking a point
 * updates the top figures and loads that month's records, while the field position chooses the
 * parent target or a sub-target for every request.
 */
package com.welratia.cardiydealer.ui.main;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.main.TargetDetailRecordAdapter;
import com.welratia.cardiydealer.adapter.main.decoration.DividerItemDecoration;
import com.welratia.cardiydealer.adapter.main.decoration.SectionItemDecoration;
import com.welratia.cardiydealer.model.Target;
import com.welratia.cardiydealer.model.TargetDetail;
import com.welratia.cardiydealer.model.TargetDetailRecord;
import com.welratia.cardiydealer.model.TargetSecond;
import com.welratia.cardiydealer.model.list.TargetDetailList;
import com.welratia.cardiydealer.model.list.TargetDetailRecordList;
import com.welratia.cardiydealer.model.list.TargetSecondList;
import com.welratia.cardiydealer.ui.BaseListActivity;
import com.welratia.cardiydealer.ui.dialog.SingleSelectDialog;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.TimeUtils;
import com.welratia.cardiydealer.utils.Utils;
import com.welratia.cardiydealer.widget.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own chart gesture and value-selection listener, so touches on the chart drive both
 * the loading of earlier years and the choice of month.
 */
public class TargetDetailActivity extends BaseListActivity implements OnChartGestureListener, OnChartValueSelectedListener {

    /**
     * Request code for EditTargetDetailRecordActivity; onActivityResult reloads only when the
     * result matches it and is RESULT_OK.
     */
    private static final int ADD = 791;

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

    @BindView(R.id.tv_current_year)
    TextView tvCurrentYear;
    @BindView(R.id.iv_next_year)
    ImageView ivNextYear;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_tongbi_desc)
    TextView tvTongbiDesc;
    @BindView(R.id.tv_tongbi_percent)
    TextView tvTongbiPercent;
    @BindView(R.id.tv_huanbi_desc)
    TextView tvHuanbiDesc;
    @BindView(R.id.tv_huanbi_percent)
    TextView tvHuanbiPercent;
    @BindView(R.id.tv_mubiao_desc)
    TextView tvMubiaoDesc;
    @BindView(R.id.tv_mubiao_percent)
    TextView tvMubiaoPercent;
    @BindView(R.id.tv_sell_num)
    TextView tvSellNum;
    @BindView(R.id.iv_last_year)
    ImageView ivLastYear;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.listView)
    CustomRecyclerView listView;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    /**
     * Holds the year last passed to changeYear. Each earlier year is requested as currentYear - 1,
     * so while stepping back it is the earliest year loaded.
     */
    private int currentYear;
    /**
     * Month in "yyyy-MM" form. changeYear sets it to this month for the current calendar year and
     * to "Y-01" for any other year Y, and changeMonth replaces it when a point is picked.
     * changeYear matches details against it, and getMonthRecord sends it.
     */
    private String currentTime;
    /**
     * Sub-targets of the parent target, null until getSecondTargetList's response arrives. Dialog
     * index k maps to stList.get(k - 1).
     */
    private List<TargetSecond> stList;
    private Target target;
    private List<TargetDetail> tdList = new ArrayList<>();
    private TargetDetailRecordAdapter adapter;
    private SectionItemDecoration decoration;
    /**
     * 0 selects the parent target; any k > 0 selects stList.get(k - 1). changeYear and
     * getMonthRecord read it to pick the id they send.
     */
    private int position = 0;
    /**
     * Details of every year loaded since the chart was last cleared, earliest first. Each earlier
     * year's list gets the later months appended to it.
     */
    List<TargetDetail> accumulatedDetails = new ArrayList<>();

    /**
     * Chart x (an index) of the highlighted point, or -1 before the chart is first built. It is
     * shifted whenever entries are prepended, so the same month stays highlighted.
     */
    private float lastIndex = -1;

    @Override
    public void initData() {
        tvEmpty.setText("暂无数据");
        initLineChart();

        // When no target was passed, this returns before the adapter and the requests are set up.
        target = getIntent().getParcelableExtra("target");
        if (target == null) {
            return;
        }
        toolbarTitle.setText(target.getName());
        tvUnit.setText(target.getDanwei());
        getSecondTargetList();

        currentYear = TimeUtils.getYear();

        adapter = new TargetDetailRecordAdapter(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        decoration = new SectionItemDecoration(mContext);
        // The section decoration goes in slot 0, ahead of the divider. getMonthRecord feeds it the
        // same sorted list as the adapter, so headers line up with rows.
        listView.addItemDecoration(decoration, 0);
        listView.addItemDecoration(new DividerItemDecoration(mContext), 1);
        listView.setAdapter(adapter);

        toolbarRightText.setText("新增");

        // Starts the request chain: the current year first, then its response asks for the
        // previous year.
        changeYear(currentYear);
    }

    private void initLineChart() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);
        // The left-edge checks in onChartGestureEnd and onChartTranslate compare the lowest
        // visible x against this minimum of 0.
        xAxis.setAxisMinimum(0);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Entry x values are renumbered 0..n-1, so with granularity 1 each integer x maps to one
        // label of the IndexAxisValueFormatter.
        xAxis.setGranularity(1);
        xAxis.setLabelCount(12);

        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);

        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisLeft().setAxisMinimum(0);
        // Only dragging and highlighting are left; setVisibleXRangeMaximum in updateLineChart
        // fixes how much is visible.
        lineChart.setScaleEnabled(false);

        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setOnChartGestureListener(this);

        lineChart.setTouchEnabled(true);

        // Kept blank until the first updateLineChart sets the no-data text, so no message shows
        // while loading.
        lineChart.setNoDataText("");
    }

    private void getSecondTargetList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sId", AppApplication.getStoreId() + "");
        params.put("eId", AppApplication.getUserId() + "");
        params.put("userguid", AppApplication.getUserGuid());
        // The parent target's id asks for its sub-targets, and the response becomes stList.
        params.put("superId", target.gettId() + "");
        getDataFromServer(Request.Method.POST, ServerUrl.GET_LIST_TARGET, params, TargetSecondList.class, new Response.Listener<TargetSecondList>() {
            @Override
            public void onResponse(TargetSecondList result) {
                stList = result.getResults();
                if (stList != null && stList.size() > 0) {
                    // The unit label set from the target is replaced by the first sub-target's
                    // unit.
                    tvUnit.setText(stList.get(0).getDanwei());
                }
            }
        }, error -> showToast(Utils.getErrorMessage(error)));
    }

    private void changeYear(int year) {
        currentYear = year;
        // For example, in the current calendar year in March, currentTime is that year's "-03"
        // month; for any past year Y it is "Y-01".
        if (currentYear == TimeUtils.getYear()) {
            currentTime = TimeUtils.dateToTime(new Date(), "yyyy-MM");
        } else {
            currentTime = currentYear + "-01";
        }
        tvCurrentYear.setText(currentYear + "年");
        HashMap<String, String> params = new HashMap<>();
        // The same position rule as in getMonthRecord picks which target's details are fetched.
        if (position == 0) {
            params.put("tId", target.gettId() + "");
        } else {
            params.put("tId", stList.get(position - 1).getId() + "");
        }
        params.put("year", currentYear + "");
        getDataFromServer(Request.Method.POST, ServerUrl.GET_TARGET_DETAIL_LIST, params, TargetDetailList.class, new Response.Listener<TargetDetailList>() {
            @Override
            public void onResponse(TargetDetailList result) {
                tdList = result.getResults();
                TargetDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the entry whose time equals currentTime updates the top figures. If
                        // none matches, they stay as they were.
                        for (TargetDetail td : tdList) {
                            if (td.getTime().equals(currentTime)) {
                                updateTopInfo(td);
                            }
                        }
                        // The current-year response draws nothing itself. It first requests the
                        // previous year, which also moves currentYear and currentTime back by one
                        // year, and then stores its own list. Both run inside this UI-thread task,
                        // so the list is stored before the previous-year response can merge onto
                        // it.
                        if (currentYear == TimeUtils.getYear()) {
                            changeYear(currentYear - 1);
                            accumulatedDetails = result.getResults();
                        } else {
                            // Puts the earlier year's details first and the already loaded later
                            // months after them. The combined list becomes the new
                            // accumulatedDetails; a chart already drawn only takes the earlier
                            // year in front of its entries.
                            List<TargetDetail> earlier = new ArrayList<>(result.getResults());
                            result.getResults().addAll(accumulatedDetails);
                            accumulatedDetails = result.getResults();

                            updateLineChart(lineChart.getData() == null ? accumulatedDetails : earlier);
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(Utils.getErrorMessage(error));
            }
        });
    }

    /**
     * Fills the year-on-year row, the period-on-period row, the target row and the sales figure
     * from one detail. Red marks growth or a met target, and green marks a drop or a shortfall.
     */
    private void updateTopInfo(TargetDetail currentItem) {
        // Zero for both the percent and the number counts as no data and shows "--" in the red
        // style.
        if (0 == currentItem.getTongbi() && 0 == currentItem.getTongbiNum()) {
            tvTongbiDesc.setText("--");
            tvTongbiPercent.setText("--");
            tvTongbiDesc.setTextColor(getResources().getColor(R.color.red));
            tvTongbiPercent.setTextColor(getResources().getColor(R.color.red));
            tvTongbiPercent.setBackgroundResource(R.drawable.bg_frame20_darkred);
        } else {
            tvTongbiDesc.setText(StringUtils.formatNumber(currentItem.getTongbiNum()));
            tvTongbiPercent.setText(Utils.setInt(currentItem.getTongbi()) + "%");
            // Zero growth counts as growth; only a negative percent turns the row green.
            if (currentItem.getTongbi() >= 0) {
                tvTongbiDesc.setTextColor(getResources().getColor(R.color.red));
                tvTongbiPercent.setTextColor(getResources().getColor(R.color.red));
                tvTongbiPercent.setBackgroundResource(R.drawable.bg_frame20_darkred);
            } else {
                tvTongbiDesc.setTextColor(getResources().getColor(R.color.green));
                tvTongbiPercent.setTextColor(getResources().getColor(R.color.green));
                tvTongbiPercent.setBackgroundResource(R.drawable.bg_frame20_green);
            }
        }

        if (0 == currentItem.getHuanbi() && 0 == currentItem.getHuanbiNum()) {
            tvHuanbiDesc.setText("--");
            tvHuanbiPercent.setText("--");
            tvHuanbiDesc.setTextColor(getResources().getColor(R.color.red));
            tvHuanbiPercent.setTextColor(getResources().getColor(R.color.red));
            tvHuanbiPercent.setBackgroundResource(R.drawable.bg_frame20_darkred);
        } else {
            tvHuanbiDesc.setText(StringUtils.formatNumber(currentItem.getHuanbiNum()));
            tvHuanbiPercent.setText(Utils.setInt(currentItem.getHuanbi()) + "%");
            if (currentItem.getHuanbi() >= 0) {
                tvHuanbiDesc.setTextColor(getResources().getColor(R.color.red));
                tvHuanbiPercent.setTextColor(getResources().getColor(R.color.red));
                tvHuanbiPercent.setBackgroundResource(R.drawable.bg_frame20_darkred);
            } else {
                tvHuanbiDesc.setTextColor(getResources().getColor(R.color.green));
                tvHuanbiPercent.setTextColor(getResources().getColor(R.color.green));
                tvHuanbiPercent.setBackgroundResource(R.drawable.bg_frame20_green);
            }
        }

        // A zero target shows "--" and skips the division below.
        if (0 == currentItem.getTarget()) {
            tvMubiaoDesc.setText("--");
            tvMubiaoPercent.setText("--");
            tvMubiaoDesc.setTextColor(getResources().getColor(R.color.red));
            tvMubiaoPercent.setTextColor(getResources().getColor(R.color.red));
            tvMubiaoPercent.setBackgroundResource(R.drawable.bg_frame20_darkred);
        } else {
            tvMubiaoDesc.setText(StringUtils.formatNumber(currentItem.getTarget()));
            // For example, 120 sold against a target of 100 gives at least 1 and shows red, while
            // 80 against 100 stays below 1 and shows green.
            double mubiaodb = currentItem.getSellinfo() / currentItem.getTarget();
            tvMubiaoPercent.setText(StringUtils.formatPercent(mubiaodb));
            if (mubiaodb >= 1) {
                tvMubiaoDesc.setTextColor(getResources().getColor(R.color.red));
                tvMubiaoPercent.setTextColor(getResources().getColor(R.color.red));
                tvMubiaoPercent.setBackgroundResource(R.drawable.bg_frame20_darkred);
            } else {
                tvMubiaoDesc.setTextColor(getResources().getColor(R.color.green));
                tvMubiaoPercent.setTextColor(getResources().getColor(R.color.green));
                tvMubiaoPercent.setBackgroundResource(R.drawable.bg_frame20_green);
            }
        }

        // Zero sales show "--" instead of a formatted 0.
        if (0 == currentItem.getSellinfo()) {
            tvSellNum.setText("--");
        } else {
            tvSellNum.setText("" + StringUtils.formatNumber(currentItem.getSellinfo()));
        }
    }

    @Override
    public void getlist(int offset) {
        if (firstLoad) {
            firstLoad = false;
        } else {
            lineChart.setData(null);
            currentYear = TimeUtils.getYear();
            changeYear(currentYear);
        }
    }

    private void getMonthRecord() {
        HashMap<String, String> params = new HashMap<>();
        // The parent target is sent under "stId", while a sub-target is sent under "tId".
        if (position == 0) {
            params.put("stId", target.gettId() + "");
        } else {
            params.put("tId", stList.get(position - 1).getId() + "");
        }
        params.put("time", currentTime);
        getDataFromServer(Request.Method.POST, ServerUrl.GET_TARGET_DETAIL_RECORD_LIST, params, TargetDetailRecordList.class, new Response.Listener<TargetDetailRecordList>() {
            @Override
            public void onResponse(TargetDetailRecordList result) {
                // Sorting by section keeps rows of the same section together. The decoration gets
                // the same list, so its headers fall on the right rows.
                Collections.sort(result.getResults(), new Comparator<TargetDetailRecord>() {
                    @Override
                    public int compare(TargetDetailRecord o1, TargetDetailRecord o2) {
                        return o1.getSection().compareTo(o2.getSection());
                    }
                });
                decoration.setData(result.getResults());
                adapter.updateData(result.getResults());
                // The empty view follows the adapter's count after the update: shown for 0 rows,
                // hidden otherwise.
                finishRefresh();
                if (adapter.getItemCount() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }
        }, error -> showToast(Utils.getErrorMessage(error)));
    }

    /**
     * Either puts an earlier year in front of the existing data set, or builds the data set afresh
     * from a combined list. Callers pass the earlier year alone in the first case and
     * accumulatedDetails in the second.
     */
    private void updateLineChart(List<TargetDetail> results) {
        lineChart.setNoDataText("暂无数据");
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            List<String> xLabels = new ArrayList<>();
            List<Entry> values = set1.getValues();
            // Walking backwards while inserting at index 0 keeps the list's own order, placed in
            // front of the existing entries.
            for (int position = results.size() - 1; position >= 0; position--) {
                TargetDetail model = results.get(position);
                // This month offset is only a starting x; the loop below renumbers every entry by
                // index.
                float x = TimeUtils.duringMonthFromBase(model.getTime(), "yyyy-MM");
                values.add(0, new Entry(x, (float) model.getSellinfo(), model));

                int month = Integer.parseInt(TimeUtils.timeToTime(model.getTime(), "yyyy-MM", "M"));
                // January is labelled with its year instead of a month number, which marks where
                // each year starts.
                if (month == 1) {
                    xLabels.add(0, TimeUtils.timeToTime(model.getTime(), "yyyy-MM", " yyyy年"));
                } else {
                    xLabels.add(0, String.valueOf(month).concat("月"));
                }
            }
            // Renumbering keeps x equal to the list index. Prepending 12 entries to 24 gives x
            // 0..35, and the old first entry moves from 0 to 12.
            for (int i = 0; i < values.size(); i++) {
                values.get(i).setX(i);
            }
            // The new labels come first and the old ones follow, matching the entry order. The
            // cast holds because the first build sets an IndexAxisValueFormatter.
            xLabels.addAll(Arrays.asList(((IndexAxisValueFormatter) lineChart.getXAxis().getValueFormatter()).getValues()));
            lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xLabels));
            set1.setValues(values);
            // With 12 entries prepended, a highlight at 23 moves to 35.
            if (lastIndex != -1) {
                lastIndex = lastIndex + results.size();
            }

            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.setVisibleXRangeMaximum(6.1f);
            // values.get(results.size()) is the first previously drawn entry, so the view stays
            // where the user was instead of jumping to the new start.
            lineChart.moveViewToX(values.get(results.size()).getX());
            // Passing false skips onValueSelected, so the top figures and record list keep the
            // month already chosen.
            lineChart.highlightValue(lastIndex, 0, false);
        } else {
            // An empty year (e.g. a future one) leaves the chart without data, so the next load
            // builds it afresh instead of prepending to an empty set.
            if (results.isEmpty()) {
                lineChart.invalidate();
                return;
            }
            List<Entry> list = new ArrayList<>();
            List<String> xLabels = new ArrayList<>();
            // Same prepend order as above, but on an empty list, so the entries follow the
            // combined list in order.
            for (int position = results.size() - 1; position >= 0; position--) {
                TargetDetail model = results.get(position);
                float x = TimeUtils.duringMonthFromBase(model.getTime(), "yyyy-MM");
                list.add(0, new Entry(x, (float) model.getSellinfo(), model));

                int month = Integer.parseInt(TimeUtils.timeToTime(model.getTime(), "yyyy-MM", "M"));
                if (month == 1) {
                    xLabels.add(0, TimeUtils.timeToTime(model.getTime(), "yyyy-MM", " yyyy年"));
                } else if (month == TimeUtils.getMonth() && TimeUtils.getYear() == Integer.parseInt(TimeUtils.timeToTime(model.getTime(), "yyyy-MM", "yyyy"))) {
                    xLabels.add(0, "本月");
                } else {
                    xLabels.add(0, String.valueOf(month).concat("月"));
                }
            }
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setX(i);
            }

            // The last entry is the latest month. With 17 entries, for example, it is highlighted
            // at x 16.
            lastIndex = (float) results.size() - 1;

            lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xLabels));
            LineDataSet lineDataSet = new LineDataSet(list, "");
            lineDataSet.enableDashedLine(10f, 0f, 0f);
            lineDataSet.enableDashedHighlightLine(10f, 0f, 0f);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            lineDataSet.setHighLightColor(getResources().getColor(R.color.cos_red));
            lineDataSet.setColor(getResources().getColor(R.color.blue));
            lineDataSet.setCircleColor(getResources().getColor(R.color.blue));
            lineDataSet.setLineWidth(1f);
            lineDataSet.setCircleRadius(3f);
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setValueTextSize(9f);
            lineDataSet.setFormLineWidth(1f);
            lineDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            lineDataSet.setFormSize(15.f);
            lineDataSet.setDrawFilled(false);
            lineDataSet.setDrawValues(false);

            LineData lineData = new LineData(lineDataSet);
            lineData.setDrawValues(false);
            // At most about six month spans are visible, and the view starts at the latest month.
            lineChart.setData(lineData);
            lineChart.setVisibleXRangeMaximum(6.1f);
            lineChart.moveViewToX(list.get(list.size() - 1).getX());
            // This overload notifies the value-selected listener, so onValueSelected loads the
            // latest month's top figures and records.
            lineChart.highlightValue(lastIndex, 0);
        }
        // Each update, whether a prepend or a fresh build, replays the one-second animation along
        // x.
        lineChart.animateX(1000, Easing.EaseInQuad);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        ivLastYear.setOnClickListener(this);
        ivNextYear.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
        llTitle.setOnClickListener(this);
    }

    @Override
    public boolean isLoadMore() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.iv_last_year:
                // The chart already has data here, so the earlier year is prepended.
                changeYear(currentYear - 1);
                break;
            case R.id.iv_next_year:
                // The later year is drawn afresh, not put in front of the years already drawn.
                lineChart.setData(null);
                accumulatedDetails = new ArrayList<>();
                changeYear(currentYear + 1);
                break;
            case R.id.toolbar_right_text:
                // isFastClick guards against repeated taps opening the add screen twice.
                if (!Utils.isFastClick()) {
                    if (stList == null || stList.size() <= 0) {
                        return;
                    }
                    int i = 0;
                    // After a removal, i is not advanced, so the element that shifted into slot i
                    // is checked too and consecutive "目标" entries are all removed.
                    while (i < stList.size()) {
                        if (TextUtils.equals("目标", stList.get(i).getName())) {
                            stList.remove(i);
                            continue;
                        }
                        i++;
                    }
                    Intent intent = new Intent(mContext, EditTargetDetailRecordActivity.class);
                    // The add screen gets a copy of the filtered sub-targets and the parent id,
                    // and its OK result triggers a reload in onActivityResult.
                    intent.putParcelableArrayListExtra("list", new ArrayList<>(stList));
                    intent.putExtra("tId", target.gettId());
                    startActivityForResult(intent, ADD);
                }
                break;
            case R.id.ll_title:
                if (!Utils.isFastClick()) {
                    if (target == null) {
                        return;
                    }
                    // Index 0 is the parent target and index k is read as stList.get(k - 1) in
                    // dismiss, so "目标" entries are removed from stList (as "新增" does), not
                    // only left out of the names.
                    List<String> items = new ArrayList<>();
                    items.add(target.getName());
                    if (stList != null) {
                        for (int i = 0; i < stList.size(); i++) {
                            if (TextUtils.equals("目标", stList.get(i).getName())) {
                                stList.remove(i--);
                            } else {
                                items.add(stList.get(i).getName());
                            }
                        }
                    }
                    SingleSelectDialog dialog = SingleSelectDialog.newInstance(items, new SingleSelectDialog.InnerListener() {
                        @Override
                        public void dismiss(int position) {
                            // The dialog's parameter shadows the field, so the field is set
                            // through the outer instance.
                            TargetDetailActivity.this.position = position;
                            if (position == 0) {
                                toolbarTitle.setText(target.getName());
                            } else {
                                toolbarTitle.setText(stList.get(position - 1).getName());
                            }
                            // Clearing the chart makes the next load build it afresh for the newly
                            // chosen target, starting from the current year.
                            lineChart.setData(null);
                            currentYear = TimeUtils.getYear();
                            changeYear(currentYear);
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == ADD) {
            // After a record is added, the chart is rebuilt from the current year so the new
            // figures appear.
            lineChart.setData(null);
            currentYear = TimeUtils.getYear();
            changeYear(currentYear);
        }
    }

    /**
     * Sets the month shared with changeYear's matching and loads that month's records.
     */
    public void changeMonth(String time) {
        currentTime = time;
        getMonthRecord();
    }

    /**
     * True only from the end of a drag until the next gesture starts. onChartTranslate acts only
     * while it is set.
     */
    private boolean mIsCanLoad = false;

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Each new gesture clears the flag, so only translations after a completed drag can
        // trigger a load.
        mIsCanLoad = false;
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        float lowestVisibleX = lineChart.getLowestVisibleX();
        // Only a drag can load; taps, flings and long presses end here with no effect.
        if (lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG) {
            mIsCanLoad = true;
            // Reaching x 0, the axis minimum, means the earliest loaded month is at the left edge.
            // One earlier year is requested, and the flag is cleared so that edge hit loads only
            // once.
            if (lowestVisibleX == lineChart.getXAxis().getAxisMinimum()) {
                mIsCanLoad = false;
                changeYear(currentYear - 1);
            }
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

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        // Translations arriving after a drag ended can also reach the left edge. The first one to
        // do so requests one earlier year and clears the flag.
        if (mIsCanLoad) {
            float lowestVisibleX = lineChart.getLowestVisibleX();
            mIsCanLoad = true;
            if (lowestVisibleX == lineChart.getXAxis().getAxisMinimum()) {
                mIsCanLoad = false;
                changeYear(currentYear - 1);
            }
        }
    }

    /**
     * Set until the first getlist call, which is skipped because initData already started loading.
     */
    boolean firstLoad = true;

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Entry x equals the list index after renumbering, so lastIndex can be shifted when
        // entries are prepended.
        lastIndex = e.getX();
        updateTopInfo((TargetDetail) e.getData());
        // The entry carries its TargetDetail as data, whose month drives both the top figures and
        // the record list.
        changeMonth(((TargetDetail) e.getData()).getTime());
    }

    @Override
    public void onNothingSelected() {
        // Deselecting a point hands the adapter null in place of a record list; the top figures
        // and lastIndex are left as they were.
        adapter.updateData(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_target_detail;
    }
}
