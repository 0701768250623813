/*
 * Shows a paged list of coupon orders for the current store, filtered by an order state and a date
 * range. The filter lives in the fields timeType, startTime, endTime and orderState. Each control
 * that changes it rewrites those fields, updates the label, resets pageIndex to 1 and calls
 * getlist; the controls are the period dialog, the left and right arrows and the state picker.
 * getlist turns the fields into request parameters and hands the result to CouponOrderAdapter,
 * replacing its rows for page 1 and appending them for later pages. onResume repeats the page-1
 * load, so the list is fetched again whenever the screen returns to the foreground.
 */
package com.welratia.cardiydealer.ui.coupon;

import com.welratia.cardiydealer.net.ServerUrl;

import android.os.Bundle;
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
import com.welratia.cardiydealer.adapter.coupon.CouponOrderAdapter;
import com.welratia.cardiydealer.model.list.CouponOrderList;
import com.welratia.cardiydealer.ui.BaseListActivity;
import com.welratia.cardiydealer.ui.dialog.SelectOrderTimeDialog;
import com.welratia.cardiydealer.ui.dialog.SingleSelectDialog;
import com.welratia.cardiydealer.utils.TimeUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/**
 * Implements SelectOrderTimeDialog.InnerListener so the period dialog reports back through the two
 * dismiss overloads: one with a preset index, one with a custom start and end date. Taps on the
 * views registered in bindListener arrive in onClick.
 */
public class CouponListActivity extends BaseListActivity implements SelectOrderTimeDialog.InnerListener {

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_duringtime)
    TextView tvDuringtime;
    @BindView(R.id.tv_o_state)
    TextView tvOState;
    @BindView(R.id.ll_o_state)
    LinearLayout llOState;
    @BindView(R.id.iv_time_left)
    ImageView ivTimeLeft;
    @BindView(R.id.iv_time_right)
    ImageView ivTimeRight;

    /**
     * Labels for the state picker. Index 0 means no state filter, and index i (i ≥ 1) is sent as
     * state i − 1, so reordering the entries changes which state value is sent.
     */
    String[] stateOptions = {"所有状态", "待确认", "已确认", "已取消", "待审核", "已退订"};

    CouponOrderAdapter couponAdapter;
    /**
     * Selected period kind, as set in dismiss(int): 0 day, 1 week, 2 month, 3 quarter, 4 year. The
     * value 6 marks a custom range from dismiss(String, String). Values below 5 reopen the preset
     * dialog, and 5 turns the arrows off.
     */
    private int timeType = 0;
    /**
     * Inclusive range bounds in 'yyyy-MM-dd HH:mm:ss' form, with the start at 00:00:00 and the end
     * at 23:59:59. They are sent unchanged as starttime and endtime, and TimeUtils parses them
     * back whenever an arrow shifts them.
     */
    private String startTime;
    private String endTime;
    /**
     * -1 means no state filter, so no state parameter is sent; otherwise it equals the picker
     * position minus one.
     */
    int orderState = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag already holds when BaseListActivity's onCreate
        // runs.
        setLoadPre(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void bindListener() {

        // All five views share this activity as their click listener; onClick tells them apart by
        // view id.
        toolbarLeft.setOnClickListener(this);
        tvDuringtime.setOnClickListener(this);
        llOState.setOnClickListener(this);
        ivTimeLeft.setOnClickListener(this);
        ivTimeRight.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tvEmpty.setText("暂无代金券");
        toolbarTitle.setText("代金券");
        // The default filter is the whole of today, matching timeType's initial 0, so the arrows
        // step by one day.
        startTime = TimeUtils.dateToTime(new Date(), "yyyy-MM-dd") + " 00:00:00";
        endTime = TimeUtils.dateToTime(new Date(), "yyyy-MM-dd") + " 23:59:59";
        // Day mode shows only the start day, in yyyy.MM.dd form.
        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));

        couponAdapter = new CouponOrderAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(couponAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Reloads from page 1 on each resume so the rows reflect changes made while another
            // screen was in front. Exceptions thrown by getlist are printed, not passed on.
            pageIndex = 1;
            getlist(pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page 1 replaces the adapter's list and any other page appends to it.
     */
    @Override
    public void getlist(final int page) {
        // Built fresh on each call from the current filter fields, so a filter change takes effect
        // on the next request.
        HashMap<String, String> params = new HashMap<>();
        if (orderState != -1) {
            params.put("state", orderState + "");
        }

        // Without the all-orders permission, eId narrows the request to the signed-in user's id;
        // with the permission, eId is left out.
        if (!AppApplication.hasOrderAllListPermission()) {
            params.put("eId", "" + AppApplication.getUserId());
        }
        params.put("userguid", AppApplication.getUserGuid());
        // Ten rows per page; pageNum is the 1-based page passed in.
        params.put("pageSize", "10");
        params.put("pageNum", page + "");
        params.put("starttime", startTime);
        params.put("endtime", endTime);
        params.put("sId", AppApplication.getStoreId() + "");

        // The reply is parsed as CouponOrderList. Both callbacks capture page, so each reply is
        // handled as the page it was requested for, even if pageIndex has changed since.
        getDataFromServer(1, ServerUrl.GET_COUPON_ORDER_LIST, params, CouponOrderList.class, new Response.Listener<CouponOrderList>() {
            @Override
            public void onResponse(CouponOrderList response) {
                finishRefresh();
                // finishRefresh runs for every successful reply, and finishRefreshLoadMore only
                // for later pages.
                if (page == 1) {
                    couponAdapter.setList(response.getResults());
                } else {
                    couponAdapter.addList(response.getResults());
                    finishRefreshLoadMore();
                }

                // Checks the adapter's total rather than this reply, so an empty later page keeps
                // the earlier rows and leaves the empty view hidden.
                if (couponAdapter.getItemCount() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Both refresh indicators are stopped because the failed request may have been
                // either a refresh or a load-more. A failed later page is asked for again next time.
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
            // The back arrow closes the screen.
            case R.id.toolbar_left:
                CouponListActivity.this.finish();
                break;
            case R.id.tv_duringtime:
                // Ignores rapid repeat taps so the dialog is not shown twice.
                if (Utils.isFastClick()) {
                    return;
                }
                // Preset modes reopen the dialog on the current preset. Modes 5 and 6 open it with
                // the current start and end cut down to yyyy-MM-dd.
                if (timeType < 5) {
                    SelectOrderTimeDialog.newInstance(this, timeType)
                            .show(getSupportFragmentManager());
                } else {
                    SelectOrderTimeDialog.newInstance(this, TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"), TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))
                            .show(getSupportFragmentManager());
                }
                break;
            case R.id.iv_time_left:
                // The arrow does nothing in mode 5. Every other mode handled below shifts the
                // range one period earlier and then reloads page 1.
                if (timeType == 5) {
                    return;
                }
                switch (timeType) {
                    case 0:
                        // Day mode: both bounds move back one day through TimeUtils.getLastDay
                        // with offset -1, and the 00:00:00 and 23:59:59 times are appended again.
                        startTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(startTime), -1), "yyyy-MM-dd") + " 00:00:00";
                        endTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(endTime), -1), "yyyy-MM-dd") + " 23:59:59";
                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
                        break;
                    case 1:
                        // Week mode moves both ends back 7 days, so a Monday-to-Sunday range from
                        // dismiss(1) stays Monday to Sunday.
                        startTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(startTime), -7), "yyyy-MM-dd") + " 00:00:00";
                        endTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(endTime), -7), "yyyy-MM-dd") + " 23:59:59";

                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "MM.dd"));
                        break;
                    case 2:
                        // Month mode: the start is formatted as yyyy-MM and pinned to day 01 of
                        // the month that TimeUtils.getLastMonth yields for -1. The end is then
                        // built from the new start, so both bounds share one month.
                        startTime = TimeUtils.dateToTime(TimeUtils.getLastMonth(TimeUtils.timeToDate(startTime), -1), "yyyy-MM") + "-01 00:00:00";
                        // The last day comes from getDay for the new start's year and month. For
                        // example, month 2 of a year divisible by 4 gives 29, so the end is
                        // '...-02-29 23:59:59'; a day below 10 would be zero-padded.
                        endTime = TimeUtils.dateToTime(TimeUtils.timeToDate(startTime), "yyyy-MM") + "-" + ((getDay(TimeUtils.getYear(TimeUtils.timeToDate(startTime)), TimeUtils.getMonth(TimeUtils.timeToDate(startTime))) < 10) ? ("0" + getDay(TimeUtils.getYear(TimeUtils.timeToDate(startTime)), TimeUtils.getMonth(TimeUtils.timeToDate(startTime)))) : ("" + getDay(TimeUtils.getYear(TimeUtils.timeToDate(startTime)), TimeUtils.getMonth(TimeUtils.timeToDate(startTime))))) + " 23:59:59";
                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                        break;
                    case 3:
                        // Quarter mode works from the start's month, which is a quarter's first
                        // month because only dismiss(3) and these arrows set the bounds in this
                        // mode. For example, month 1 gives 1 − 3 = −2, which wraps to 10 of the
                        // previous year, so the chain below picks that year's October to December
                        // quarter.
                        int month = TimeUtils.getMonth(TimeUtils.timeToDate(startTime));
                        int year = TimeUtils.getYear(TimeUtils.timeToDate(startTime));
                        month = month - 3;
                        if (month <= 0) {
                            month = month + 12;
                            year = year - 1;
                        }
                        // Each month maps to its quarter's fixed first and last day. The
                        // quarter-end days 31, 30, 30 and 31 are written out, not computed.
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
                        // Year mode: the end year is read from the start that was just updated, so
                        // both bounds land in the previous year.
                        startTime = (TimeUtils.getYear(TimeUtils.timeToDate(startTime)) - 1) + "-01-01 00:00:00";
                        endTime = TimeUtils.getYear(TimeUtils.timeToDate(startTime)) + "-12-31 23:59:59";
                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy年"));
                        break;
                    case 6:
                        // Custom-range mode shifts both ends by one day, not by the range's
                        // length. A 5-day range therefore keeps its 5 days but overlaps the old
                        // range by four.
                        startTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(startTime), -1), "yyyy-MM-dd") + " 00:00:00";
                        endTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(endTime), -1), "yyyy-MM-dd") + " 23:59:59";
                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
                        break;
                }
                // Each shift starts paging over, so the adapter's rows are replaced rather than
                // appended.
                pageIndex = 1;
                try {
                    getlist(pageIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_time_right:
                // Mirrors the left arrow with positive offsets: one day, 7 days, the next month,
                // the next quarter, the next year.
                if (timeType == 5) {
                    return;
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
                        startTime = TimeUtils.dateToTime(TimeUtils.getLastMonth(TimeUtils.timeToDate(startTime), 1), "yyyy-MM") + "-01 00:00:00";
                        endTime = TimeUtils.dateToTime(TimeUtils.timeToDate(startTime), "yyyy-MM") + "-" + ((getDay(TimeUtils.getYear(TimeUtils.timeToDate(startTime)), TimeUtils.getMonth(TimeUtils.timeToDate(startTime))) < 10) ? ("0" + getDay(TimeUtils.getYear(TimeUtils.timeToDate(startTime)), TimeUtils.getMonth(TimeUtils.timeToDate(startTime)))) : ("" + getDay(TimeUtils.getYear(TimeUtils.timeToDate(startTime)), TimeUtils.getMonth(TimeUtils.timeToDate(startTime))))) + " 23:59:59";
                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                        break;
                    case 3:
                        int month = TimeUtils.getMonth(TimeUtils.timeToDate(startTime));
                        int year = TimeUtils.getYear(TimeUtils.timeToDate(startTime));
                        // For example, a start in month 10 gives 13, which wraps to month 1 of the
                        // next year, so the chain below picks January to March.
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

                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                        break;
                    case 4:
                        // Next year; endTime again reuses the updated start's year.
                        startTime = (TimeUtils.getYear(TimeUtils.timeToDate(startTime)) + 1) + "-01-01 00:00:00";
                        endTime = TimeUtils.getYear(TimeUtils.timeToDate(startTime)) + "-12-31 23:59:59";
                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy年"));
                        break;
                    case 6:
                        startTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(startTime), 1), "yyyy-MM-dd") + " 00:00:00";
                        endTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(endTime), 1), "yyyy-MM-dd") + " 23:59:59";
                        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
                        break;
                }
                pageIndex = 1;
                try {
                    getlist(pageIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ll_o_state:
                if (Utils.isFastClick()) {
                    return;
                }
                // The dialog preselects orderState + 1, which is the position of the current
                // filter in stateOptions (0 when there is no filter).
                SingleSelectDialog.newInstance(Arrays.asList(stateOptions), orderState + 1, new SingleSelectDialog.BtnClickListener() {
                    @Override
                    public void onSelectListener(int position) {
                        // Position 0 maps back to -1, which drops the state parameter from the
                        // next request.
                        orderState = position - 1;
                        if (orderState == -1) {
                            tvOState.setText(stateOptions[0]);
                        } else {
                            tvOState.setText(stateOptions[position]);
                        }

                        pageIndex = 1;
                        try {
                            getlist(pageIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).show(getSupportFragmentManager());
                break;
        }
    }


    @Override
    public void dismiss(int pos) {
        // Records the preset index first so that later arrow taps step by that period. Every
        // preset below is computed from the current date, and each selection reloads page 1.
        timeType = pos;
        switch (timeType) {
            case 0:
                startTime = TimeUtils.dateToTime(new Date(), "yyyy-MM-dd") + " 00:00:00";
                endTime = TimeUtils.dateToTime(new Date(), "yyyy-MM-dd") + " 23:59:59";
                tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
                break;
            case 1:
                // The week runs from this week's Monday to its Sunday as TimeUtils reports them;
                // the label shows the end without its year.
                startTime = TimeUtils.dateToTime(TimeUtils.getThisWeekMonday(new Date()), "yyyy-MM-dd") + " 00:00:00";
                endTime = TimeUtils.dateToTime(TimeUtils.getThisWeekSunday(new Date()), "yyyy-MM-dd") + " 23:59:59";
                tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～" + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "MM.dd"));
                break;
            case 2:
                startTime = TimeUtils.dateToTime(new Date(), "yyyy-MM") + "-01 00:00:00";
                // The end of the current month uses getDay with TimeUtils.getYear() and
                // getMonth(); for example, month 4 gives 30 and an end of '...-30 23:59:59'.
                endTime = TimeUtils.dateToTime(new Date(), "yyyy-MM") + "-" + ((getDay(TimeUtils.getYear(), TimeUtils.getMonth()) < 10) ? ("0" + getDay(TimeUtils.getYear(), TimeUtils.getMonth())) : ("" + getDay(TimeUtils.getYear(), TimeUtils.getMonth()))) + " 23:59:59";
                tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                break;
            case 3:
                // Picks the current calendar quarter from the month: 1–3, 4–6, 7–9, otherwise
                // 10–12.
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
                break;
            case 4:
                // The year preset spans the whole current calendar year, and the label shows only
                // the year.
                startTime = TimeUtils.getYear() + "-01-01 00:00:00";
                endTime = TimeUtils.getYear() + "-12-31 23:59:59";
                tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy年"));
                break;
        }

        pageIndex = 1;
        try {
            getlist(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss(String start, String end) {
        // Mode 6 turns on one-day arrow steps and makes the next tap on the period label reopen
        // the range picker with these dates. start and end must be in yyyy-MM-dd form, because the
        // time is appended and the result is parsed as yyyy-MM-dd HH:mm:ss.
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
     * 获取 year 年 month 月的天数（年份能被 4 整除即按闰年计）
     */
    private int getDay(int year, int month) {
        // Any month other than 1, 3, 5, 7, 8, 10, 12 and 2 falls to 30, so an out-of-range month
        // such as 13 also yields 30.
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            // The year remainder matters only here: year % 4 == 0 gives 29, otherwise 28.
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

}
