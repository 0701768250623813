/*
 * Shows a store's orders as a paged list that is fetched from the server and displayed in a
 * RecyclerView through OrderAdapter. initData reads the launching intent, and a "timeType" extra
 * other than -1 switches on filter mode. In filter mode the period bounds, order type and order
 * state live in fields, which the title picker, the four state tabs, the period arrows and the
 * time dialog callbacks edit. Without that extra, the intent's own extras are forwarded as fixed
 * filters and the filter bar is hidden. Each change resets pageIndex to 1 and calls getlist, which
 * builds the request for the active mode and then either replaces or appends adapter rows.
 */
package com.welratia.cardiydealer.ui.order;

import com.welratia.cardiydealer.net.ServerUrl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.order.OrderAdapter;
import com.welratia.cardiydealer.model.event.RefreshListEvent;
import com.welratia.cardiydealer.model.list.OrderList;
import com.welratia.cardiydealer.ui.BaseListActivity;
import com.welratia.cardiydealer.ui.dialog.SelectOrderTimeDialog;
import com.welratia.cardiydealer.ui.dialog.SingleSelectDialog;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.TimeUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListActivity extends BaseListActivity implements SelectOrderTimeDialog.InnerListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    /**
     * Shows the current period label, and tapping it opens the time dialog.
     */
    @BindView(R.id.tv_duringtime)
    TextView tvDuringtime;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.tv_reservation)
    TextView tvReservation;
    @BindView(R.id.tv_follow_up)
    TextView tvFollowUp;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_failure)
    TextView tvFailure;
    @BindView(R.id.iv_time_left)
    ImageView ivTimeLeft;
    @BindView(R.id.iv_time_right)
    ImageView ivTimeRight;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    /**
     * Created in initData and used by getlist's success callback, so it must exist before any
     * request is made.
     */
    private OrderAdapter adapter;
    /**
     * True only when the intent carries a timeType other than -1; it selects the request branch in
     * getlist and enables the type picker.
     */
    private boolean isFromMain;
    /**
     * Period kind: 0 day, 1 week, 2 month, 3 quarter and 4 year come from initData or
     * dismiss(int), and 6 is a custom range from dismiss(String, String); the arrows step by this
     * kind and do nothing at 5.
     */
    private int timeType;
    /**
     * Both bounds use "yyyy-MM-dd HH:mm:ss", with the start at 00:00:00 and the end at 23:59:59;
     * they are sent as starttime/endtime in filter mode and parsed again by the arrows.
     */
    private String startTime;
    private String endTime;
    /**
     * Index 0 stands for all types; the ll_title handler maps the other indices to orderType
     * values.
     */
    String[] orderTypeNames = new String[]{"全部", "保养", "维修", "事故", "续保", "钣喷", "更换轮胎", "更换电瓶", "紧急救援"};
    /**
     * -1 leaves oType out of the request; otherwise it holds 0..3 or 10..13, as mapped from the
     * picker.
     */
    int orderType = -1;
    /**
     * -1 leaves state out of the request; the tabs set it to 0..3, and filter mode starts at 0.
     */
    int orderState = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initData() {
        // Default title; in list mode it is replaced by the intent's "title" extra.
        toolbarTitle.setText(orderTypeNames[0]);
        tvEmpty.setText("暂无相关订单");
        // The empty view stays visible until a response shows that the adapter has rows.
        llEmpty.setVisibility(View.VISIBLE);
        timeType = getIntent().getIntExtra("timeType", -1);
        // Reads the same extra with the same default, so isFromMain is simply timeType != -1.
        isFromMain = getIntent().getIntExtra("timeType", -1) != -1;
        if (!isFromMain) {//进入列表
            ivArrow.setVisibility(View.GONE);
            llFilter.setVisibility(View.GONE);
            // List mode shows no picker arrow and no filter bar, and uses the caller's title.
            toolbarTitle.setText(getIntent().getStringExtra("title"));
        } else {//从首页进入，显示时间和预约状态
            tvReservation.setSelected(true);
            // Matches the preselected reservation tab, so the first filter-mode request asks for
            // state 0.
            orderState = 0;
            switch (timeType) {
                case 0:
                    // Day period: today from 00:00:00 to 23:59:59, and the label shows that single
                    // date.
                    startTime = TimeUtils.dateToTime(new Date(), "yyyy-MM-dd") + " 00:00:00";
                    endTime = TimeUtils.dateToTime(new Date(), "yyyy-MM-dd") + " 23:59:59";
                    tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
                    break;
                case 1:
                    startTime = TimeUtils.dateToTime(TimeUtils.getThisWeekMonday(new Date()), "yyyy-MM-dd") + " 00:00:00";
                    endTime = TimeUtils.dateToTime(TimeUtils.getThisWeekSunday(new Date()), "yyyy-MM-dd") + " 23:59:59";
                    // The week label shows the full start date and only the month and day of the
                    // end, joined by "～".
                    tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "MM.dd"));
                    break;
                case 2:
                    startTime = TimeUtils.dateToTime(new Date(), "yyyy-MM") + "-01 00:00:00";
                    // Month period: from day 01 to the last day given by getDay for the current
                    // year and month; for example, month 4 gives day 30.
                    endTime = TimeUtils.dateToTime(new Date(), "yyyy-MM") + "-" + (getDay(TimeUtils.getYear(), TimeUtils.getMonth()) < 10 ? "0" + getDay(TimeUtils.getYear(), TimeUtils.getMonth()) : "" + getDay(TimeUtils.getYear(), TimeUtils.getMonth())) + " 23:59:59";
                    tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                    break;
                case 3:
                    // The quarter is chosen from the current month.
                    setThisQuarter();
                    break;
                case 4://年
                    // Year period: January 1 to December 31 of the current year, labelled as the
                    // year alone.
                    startTime = TimeUtils.getYear() + "-01-01 00:00:00";
                    endTime = TimeUtils.getYear() + "-12-31 23:59:59";
                    tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy年"));
                    break;
                default:
                    break;
            }
        }
        adapter = new OrderAdapter();
        // Receives true only in list mode.
        adapter.setShow(!isFromMain);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        // Every listener is the activity itself, so all taps arrive in onClick and are told apart
        // by view id.
        toolbarLeft.setOnClickListener(this);
        tvDuringtime.setOnClickListener(this);
        tvReservation.setOnClickListener(this);
        tvFollowUp.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        tvFailure.setOnClickListener(this);
        ivTimeLeft.setOnClickListener(this);
        ivTimeRight.setOnClickListener(this);
        llTitle.setOnClickListener(this);
    }

    /**
     * Builds the query for one page and posts it; the first branch forwards intent extras, and the
     * second uses the fields that the filter controls edit.
     */
    @Override
    public void getlist(int page) {
        HashMap<String, String> map = new HashMap<>();
        String url;
        if (!isFromMain) {
            // Each extra is added only when present: status, oType and userid accept 0, but eId
            // must be above 0.
            if (getIntent().getIntExtra("status", -1) > -1) {
                map.put("state", getIntent().getIntExtra("status", 0) + "");
            }
            if (getIntent().getIntExtra("eId", 0) > 0) {
                map.put("eId", getIntent().getIntExtra("eId", 0) + "");
            }
            if (getIntent().getIntExtra("oType", -1) > -1) {
                map.put("oType", getIntent().getIntExtra("oType", 0) + "");
            }
            if (StringUtils.notEmpty(getIntent().getStringExtra("carType"))) {
                map.put("carType", getIntent().getStringExtra("carType"));
            }
            // The time range is forwarded only when both ends are non-empty.
            if (StringUtils.notEmpty(getIntent().getStringExtra("starttime")) && StringUtils.notEmpty(getIntent().getStringExtra("endtime"))) {
                map.put("starttime", getIntent().getStringExtra("starttime"));
                map.put("endtime", getIntent().getStringExtra("endtime"));
            }
            if (getIntent().getIntExtra("userid", -1) > -1) {
                map.put("userid", getIntent().getIntExtra("userid", 0) + "");
            }
            url = ServerUrl.GET_ORDER_LIST2;
        } else {
            // Users without the all-orders permission are limited to their own orders through eId.
            if (!AppApplication.hasOrderAllListPermission()) {
                map.put("eId", AppApplication.getUserId() + "");
            }
            // Filter mode always sends both bounds.
            map.put("starttime", startTime);
            map.put("endtime", endTime);
            if (orderType != -1) {
                map.put("oType", orderType + "");
            }
            if (orderState != -1) {
                map.put("state", orderState + "");
            }
            url = ServerUrl.GET_ORDER_LIST;
        }
        // These parameters are shared by both modes; the page size is fixed at 10.
        map.put("userguid", AppApplication.getUserGuid());
        map.put("pageSize", "10");
        map.put("pageNum", String.valueOf(page));
        map.put("sId", AppApplication.getStoreId() + "");
        getDataFromServer(1, url, map, OrderList.class, list -> {
            // Page 1 replaces the rows and ends the pull-refresh, while later pages append and end
            // load-more; the empty view then follows the adapter's total count.
            if (page == 1) {
                adapter.setList(list.getResults());
                finishRefresh();
            } else {
                adapter.addList(list.getResults());
                finishRefreshLoadMore();
            }
            if (adapter.getItemCount() == 0) {
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                llEmpty.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hands the failed page to rollBackFailedPage and ends both refresh states,
                // because this callback cannot tell which gesture started the request.
                rollBackFailedPage(page);
                finishRefresh();
                finishRefreshLoadMore();
                showToast(Utils.getErrorMessage(error));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_duringtime:
                // isFastClick drops rapid repeat taps so that only one dialog opens.
                if (Utils.isFastClick()) {
                    return;
                }
                // A preset period opens the dialog with its kind; any other kind reopens it with
                // the current bounds reformatted to yyyy-MM-dd.
                if (timeType < 5) {
                    SelectOrderTimeDialog.newInstance(this, timeType).show(getSupportFragmentManager());
                } else {
                    SelectOrderTimeDialog.newInstance(this, TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"), TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")).show(getSupportFragmentManager());
                }
                break;
            case R.id.iv_time_left:
                // Kinds without a case below leave the bounds unchanged but still reload.
                if (timeType == 5) {
                    break;
                }
                switch (timeType) {
                    case 0:
                        // Day back: both bounds are parsed, shifted with offset -1, and rebuilt
                        // with fixed times of day.
                        startTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(startTime), -1), "yyyy-MM-dd") + " 00:00:00";
                        endTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(endTime), -1), "yyyy-MM-dd") + " 23:59:59";
                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
                        break;
                    case 1:
                        // Week back: an offset of -7 on both ends keeps the Monday–Sunday span.
                        startTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(startTime), -7), "yyyy-MM-dd") + " 00:00:00";
                        endTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(endTime), -7), "yyyy-MM-dd") + " 23:59:59";
                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "MM.dd"));
                        break;
                    case 2:
                        // Month back: the start moves to the first of the previous month, and the
                        // end is computed from the new start, so the start must be assigned first.
                        startTime = TimeUtils.dateToTime(TimeUtils.getLastMonth(TimeUtils.timeToDate(startTime), -1), "yyyy-MM") + "-01 00:00:00";
                        endTime = TimeUtils.dateToTime(TimeUtils.timeToDate(startTime), "yyyy-MM") + "-" + (getDay(TimeUtils.getYear(TimeUtils.timeToDate(startTime)), TimeUtils.getMonth(TimeUtils.timeToDate(startTime))) < 10 ? "0" + getDay(TimeUtils.getYear(TimeUtils.timeToDate(startTime)), TimeUtils.getMonth(TimeUtils.timeToDate(startTime))) : "" + getDay(TimeUtils.getYear(TimeUtils.timeToDate(startTime)), TimeUtils.getMonth(TimeUtils.timeToDate(startTime)))) + " 23:59:59";
                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                        break;
                    case 3:
                        // Quarter back: subtract 3 from the start month and wrap below 1; for
                        // example, month 2 gives -1, which becomes month 11 of the previous year,
                        // so the fourth quarter.
                        int month = TimeUtils.getMonth(TimeUtils.timeToDate(startTime));
                        int year = TimeUtils.getYear(TimeUtils.timeToDate(startTime));
                        month = month - 3;
                        if (month <= 0) {
                            year = year - 1;
                            month = 12 + month;
                        }
                        // Months 1–3, 4–6, 7–9 and 10–12 map to fixed quarter bounds.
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
                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                        break;
                    case 4:
                        // Year back: the start becomes the previous year, and the end reads its
                        // year from that new start, so the order of these lines matters.
                        startTime = (TimeUtils.getYear(TimeUtils.timeToDate(startTime)) - 1) + "-01-01 00:00:00";
                        endTime = TimeUtils.getYear(TimeUtils.timeToDate(startTime)) + "-12-31 23:59:59";
                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy年"));
                        break;
                    case 6:
                        // A custom range slides back one day at both ends and keeps its length.
                        startTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(startTime), -1), "yyyy-MM-dd") + " 00:00:00";
                        endTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(endTime), -1), "yyyy-MM-dd") + " 23:59:59";
                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
                        break;
                    default:
                        break;
                }
                // Reloads from page 1; any exception thrown by getlist is printed and not passed
                // on.
                pageIndex = 1;
                try {
                    getlist(pageIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_time_right:
                if (timeType == 5) {
                    break;
                }
                switch (timeType) {
                    case 0:
                        startTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(startTime), 1), "yyyy-MM-dd") + " 00:00:00";
                        endTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(endTime), 1), "yyyy-MM-dd") + " 23:59:59";
                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
                        break;
                    case 1:
                        startTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(startTime), 7), "yyyy-MM-dd") + " 00:00:00";
                        endTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(endTime), 7), "yyyy-MM-dd") + " 23:59:59";
                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "MM.dd"));
                        break;
                    case 2:
                        // Month forward works like month back, and the end again depends on the
                        // updated start.
                        startTime = TimeUtils.dateToTime(TimeUtils.getLastMonth(TimeUtils.timeToDate(startTime), 1), "yyyy-MM") + "-01 00:00:00";
                        endTime = TimeUtils.dateToTime(TimeUtils.timeToDate(startTime), "yyyy-MM") + "-" + (getDay(TimeUtils.getYear(TimeUtils.timeToDate(startTime)), TimeUtils.getMonth(TimeUtils.timeToDate(startTime))) < 10 ? "0" + getDay(TimeUtils.getYear(TimeUtils.timeToDate(startTime)), TimeUtils.getMonth(TimeUtils.timeToDate(startTime))) : "" + getDay(TimeUtils.getYear(TimeUtils.timeToDate(startTime)), TimeUtils.getMonth(TimeUtils.timeToDate(startTime)))) + " 23:59:59";
                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                        break;
                    case 3:
                        int month = TimeUtils.getMonth(TimeUtils.timeToDate(startTime));
                        int year = TimeUtils.getYear(TimeUtils.timeToDate(startTime));
                        // Quarter forward: add 3 and wrap above 12; for example, month 11 gives
                        // 14, which becomes month 2 of the next year, so the first quarter.
                        month = month + 3;
                        if (month > 12) {
                            year = year + 1;
                            month = month - 12;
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
                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                        break;
                    case 4:
                        // Year forward, with the same ordering dependency as year back.
                        startTime = (TimeUtils.getYear(TimeUtils.timeToDate(startTime)) + 1) + "-01-01 00:00:00";
                        endTime = TimeUtils.getYear(TimeUtils.timeToDate(startTime)) + "-12-31 23:59:59";
                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy年"));
                        break;
                    case 6:
                        // A custom range slides forward one day at both ends.
                        startTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(startTime), 1), "yyyy-MM-dd") + " 00:00:00";
                        endTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(endTime), 1), "yyyy-MM-dd") + " 23:59:59";
                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
                        break;
                    default:
                        break;
                }
                pageIndex = 1;
                try {
                    getlist(pageIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_reservation:
                // The tabs work as a single-choice group: one is selected, and orderState 0..3
                // mirrors which one.
                tvReservation.setSelected(true);
                tvFollowUp.setSelected(false);
                tvFinish.setSelected(false);
                tvFailure.setSelected(false);
                orderState = 0;
                pageIndex = 1;
                try {
                    getlist(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_follow_up:
                tvReservation.setSelected(false);
                tvFollowUp.setSelected(true);
                tvFinish.setSelected(false);
                tvFailure.setSelected(false);
                orderState = 1;
                pageIndex = 1;
                try {
                    getlist(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_finish:
                tvReservation.setSelected(false);
                tvFollowUp.setSelected(false);
                tvFinish.setSelected(true);
                tvFailure.setSelected(false);
                orderState = 2;
                pageIndex = 1;
                try {
                    getlist(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_failure:
                tvReservation.setSelected(false);
                tvFollowUp.setSelected(false);
                tvFinish.setSelected(false);
                tvFailure.setSelected(true);
                orderState = 3;
                pageIndex = 1;
                try {
                    getlist(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_title:
                // The type picker works only in filter mode.
                if (!isFromMain) {
                    break;
                }
                if (Utils.isFastClick()) {
                    return;
                }
                // Preselection maps orderType -1 to index 0, 0..3 to 1..4 and 10..13 to 5..8; the
                // callback reverses this, so index 5 gives 4, then 10, and index 2 gives 1.
                SingleSelectDialog.newInstance(Arrays.asList(orderTypeNames), orderType > 3 ? orderType - 5 : orderType + 1, value -> {
                    orderType = value - 1;
                    if (orderType > 3) {
                        orderType = orderType + 6;
                    }
                    // The title shows the picked type name.
                    toolbarTitle.setText(orderTypeNames[value]);
                    pageIndex = 1;
                    try {
                        getlist(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    /**
     * Called by SelectOrderTimeDialog with a preset kind; it resets the bounds to the current
     * period of that kind, not the period on screen, then reloads page 1. Kinds without a case
     * keep the old bounds but are still stored in timeType.
     */
    @Override
    public void dismiss(int timeType) {
        this.timeType = timeType;
        switch (this.timeType) {
            case 0:
                startTime = TimeUtils.dateToTime(new Date(), "yyyy-MM-dd") + " 00:00:00";
                endTime = TimeUtils.dateToTime(new Date(), "yyyy-MM-dd") + " 23:59:59";
                tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
                break;
            case 1:
                startTime = TimeUtils.dateToTime(TimeUtils.getThisWeekMonday(new Date()), "yyyy-MM-dd") + " 00:00:00";
                endTime = TimeUtils.dateToTime(TimeUtils.getThisWeekSunday(new Date()), "yyyy-MM-dd") + " 23:59:59";
                tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "MM.dd"));
                break;
            case 2:
                startTime = TimeUtils.dateToTime(new Date(), "yyyy-MM") + "-01 00:00:00";
                endTime = TimeUtils.dateToTime(new Date(), "yyyy-MM") + "-" + (getDay(TimeUtils.getYear(), TimeUtils.getMonth()) < 10 ? "0" + getDay(TimeUtils.getYear(), TimeUtils.getMonth()) : "" + getDay(TimeUtils.getYear(), TimeUtils.getMonth())) + " 23:59:59";
                tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                break;
            case 3:
                setThisQuarter();
                break;
            case 4:
                startTime = TimeUtils.getYear() + "-01-01 00:00:00";
                endTime = TimeUtils.getYear() + "-12-31 23:59:59";
                tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy年"));
                break;
            default:
                break;
        }
        pageIndex = 1;
        try {
            getlist(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with two yyyy-MM-dd strings for a custom range; timeType 6 makes the arrows slide by
     * single days and makes the label open the dialog with these dates.
     */
    @Override
    public void dismiss(String start, String end) {
        timeType = 6;
        startTime = start + " 00:00:00";
        endTime = end + " 23:59:59";
        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
        pageIndex = 1;
        try {
            getlist(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread, so it can touch views and call getlist; only events of type 10
     * reload page 1, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(RefreshListEvent event) {
        if (event.getEventType() == 10) {
            try {
                pageIndex = 1;
                getlist(pageIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Sets start, end and the period label to this quarter. */
    private void setThisQuarter() {
        // Uses the current month and year, not the period on screen.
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
        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
    }

    /**
     * 指定年月中的最大天数
     */
    private int getDay(int year, int month) {
        // Any year divisible by 4 counts as leap, which gives February 29 days instead of 28.
        boolean leap = false;
        if (year % 4 == 0) {
            leap = true;
        }
        // Months 1, 3, 5, 7, 8, 10 and 12 give 31; every other value, including out-of-range ones,
        // falls to 30 unless it is 2.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                if (leap) {
                    return 29;
                } else {
                    return 28;
                }
            default:
                return 30;
        }
    }

    /**
     * Always true for this screen; onRefreshList is its event-bus subscriber.
     */
    @Override
    public boolean isEventBusOpen() {
        return true;
    }
}
