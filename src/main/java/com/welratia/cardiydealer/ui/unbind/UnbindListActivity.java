/*
 * Shows a paged list of requests for the current store, filtered by a review-state tab and a date
 * range, and reloads from page 1 whenever either filter changes. The range lives in the shared
 * fields startTime and endTime, and timeType decides how the arrow buttons step it: by day, week,
 * month, quarter, year or a custom span. onClick, the two dismiss callbacks from the time dialog
 * and the refresh event all update that state and then call getlist. getlist posts the filters and
 * either replaces or appends the adapter's rows. initData has to run before any response arrives,
 * because it creates the adapter that the callback writes into.
 */
package com.welratia.cardiydealer.ui.unbind;

import com.welratia.cardiydealer.net.ServerUrl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Request;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.unbind.UnbindAdapter;
import com.welratia.cardiydealer.model.event.RefreshListEvent;
import com.welratia.cardiydealer.model.list.UnbindList;
import com.welratia.cardiydealer.ui.BaseListActivity;
import com.welratia.cardiydealer.ui.dialog.SelectOrderTimeDialog;
import com.welratia.cardiydealer.utils.TimeUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing the dialog's InnerListener is how a chosen period comes back: dismiss(int) for a
 * preset type and dismiss(String, String) for a custom range.
 */
public class UnbindListActivity extends BaseListActivity implements SelectOrderTimeDialog.InnerListener {

    /**
     * Created in initData; the getlist callbacks read and write it, so it must exist before the
     * first response comes back.
     */
    private UnbindAdapter adapter;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listView)
    RecyclerView listView;
    /**
     * Serves as both the range label and the button that opens the time dialog.
     */
    @BindView(R.id.tv_duringtime)
    TextView tvDuringtime;
    @BindView(R.id.iv_time_left)
    ImageView ivTimeLeft;
    @BindView(R.id.iv_time_right)
    ImageView ivTimeRight;
    /**
     * The four state tabs are exclusive: each tab's click selects itself, clears the other three
     * and sets state to its own value.
     */
    @BindView(R.id.tv_pending)
    TextView tvPending;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_no_pass)
    TextView tvNoPass;
    @BindView(R.id.tv_no_check)
    TextView tvNoCheck;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    /**
     * Both are kept as "yyyy-MM-dd HH:mm:ss", with the start at 00:00:00 and the end at 23:59:59.
     * The arrow handlers parse them back with TimeUtils.timeToDate, so they must stay in a form
     * that call reads.
     */
    private String startTime, endTime;
    /**
     * 0 to 4 are the presets handled by dismiss(int) and the arrows, 6 is a custom range from
     * dismiss(String, String), and 5 disables both arrows. It is never set to 5 in this class.
     * Until the dialog reports a choice it keeps Java's default of 0.
     */
    private int timeType;

    /**
     * Runs on the main thread because getlist's callback touches the adapter and the empty view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(RefreshListEvent event){
        // Only events of type 10 cause a reload; all others are ignored. The reload keeps the
        // current tab and range and starts again from page 1.
        if (event.getEventType() == 10){
            try {
                pageIndex = 1;
                getlist(pageIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * -1 means no state filter, and getlist then leaves the key out. initData replaces it with 0
     * before the user sees the screen.
     */
    int state = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unbind_list;
    }

    @Override
    public boolean isEventBusOpen() {
        // onRefreshList can only receive events if the screen is subscribed to the event bus; this
        // override answers true for that.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_duringtime:
                // 时间条件
                if (!Utils.isFastClick()) {
                    // For the presets 0 to 4 the dialog opens on the current type. Otherwise it
                    // opens prefilled with the current custom dates.
                    if (timeType < 5) {
                        SelectOrderTimeDialog.newInstance(this, timeType).show(getSupportFragmentManager());
                    } else {
                        // The stored times are cut down to "yyyy-MM-dd" because dismiss(String,
                        // String) appends the time of day itself. The round trip therefore gives
                        // back the same strings.
                        SelectOrderTimeDialog.newInstance(this,
                                TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"),
                                TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))
                                .show(getSupportFragmentManager());
                    }
                }
                break;
            case R.id.tv_pending:
                // 待审核
                tvPending.setSelected(true);
                tvPass.setSelected(false);
                tvNoPass.setSelected(false);
                tvNoCheck.setSelected(false);
                // Changing the tab resets the page to 1 so the list is replaced, not appended to.
                state = 0;
                pageIndex = 1;
                try {
                    getlist(pageIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_pass:
                // 通过
                tvPending.setSelected(false);
                tvPass.setSelected(true);
                tvNoPass.setSelected(false);
                tvNoCheck.setSelected(false);
                state = 1;
                pageIndex = 1;
                try {
                    // Passing the literal 1 is the same as passing pageIndex, which was set to 1
                    // just above.
                    getlist(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_no_pass:
                // 不通过
                tvPending.setSelected(false);
                tvPass.setSelected(false);
                tvNoPass.setSelected(true);
                tvNoCheck.setSelected(false);
                state = 2;
                pageIndex = 1;
                try {
                    getlist(pageIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_no_check:
                tvPending.setSelected(false);
                tvPass.setSelected(false);
                tvNoPass.setSelected(false);
                tvNoCheck.setSelected(true);
                state = 3;
                pageIndex = 1;
                try {
                    getlist(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_time_left:
                // 减少时间
                if (timeType != 5) {
                    switch (timeType) {
                        case 0:
                            // One day back: -1 is passed to TimeUtils.getLastDay for each end
                            // separately, then each end is re-suffixed to a full-day boundary.
                            startTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(startTime), -1), "yyyy-MM-dd") + " 00:00:00";
                            endTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(endTime), -1), "yyyy-MM-dd") + " 23:59:59";
                            tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
                            break;
                        case 1:
                            startTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(startTime), -7), "yyyy-MM-dd") + " 00:00:00";
                            endTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(endTime), -7), "yyyy-MM-dd") + " 23:59:59";
                            tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～"
                                    + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "MM.dd"));
                            break;
                        case 2:
                            // startTime moves to the first day of the previous month. endTime is
                            // then built from the new startTime, so this line has to run first.
                            startTime = TimeUtils.dateToTime(TimeUtils.getLastMonth(TimeUtils.timeToDate(startTime), -1), "yyyy-MM") + "-01 00:00:00";
                            // The last day comes from getDay for the new month. The zero-pad
                            // branch only applies to values under 10, and getDay never returns
                            // one. Example: a new start of 2024-02-01 gives getDay(2024, 2) = 29
                            // and an end of "2024-02-29 23:59:59".
                            endTime = TimeUtils.dateToTime(TimeUtils.timeToDate(startTime), "yyyy-MM") + "-"
                                    + (getDay(TimeUtils.getYear(TimeUtils.timeToDate(startTime)), TimeUtils.getMonth(TimeUtils.timeToDate(startTime))) < 10 ?
                                    "0" + getDay(TimeUtils.getYear(TimeUtils.timeToDate(startTime)), TimeUtils.getMonth(TimeUtils.timeToDate(startTime))) :
                                    "" + getDay(TimeUtils.getYear(TimeUtils.timeToDate(startTime)), TimeUtils.getMonth(TimeUtils.timeToDate(startTime)))) + " 23:59:59";
                            tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                            break;
                        case 3:
                            // The quarter is found from the start month, taken as 1-based like
                            // getDay's switch.
                            int month = TimeUtils.getMonth(TimeUtils.timeToDate(startTime));
                            int year = TimeUtils.getYear(TimeUtils.timeToDate(startTime));
                            month -= 3;
                            // Going back across January wraps to the year before. Example: a start
                            // month of 1 in 2024 gives -2, which becomes month 10 of 2023, so the
                            // range is 2023-10-01 to 2023-12-31.
                            if (month <= 0) {
                                year--;
                                month += 12;
                            }
                            // Whatever month is left, the range snaps to the full quarter that
                            // holds it, with fixed quarter-end dates.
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
                            tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM") + "～"
                                    + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                            break;
                        case 4:
                            // The year is decremented on startTime first. endTime then reads the
                            // year from the new startTime, so both ends land on the same earlier
                            // year.
                            startTime = (TimeUtils.getYear(TimeUtils.timeToDate(startTime)) - 1) + "-01-01 00:00:00";
                            endTime = TimeUtils.getYear(TimeUtils.timeToDate(startTime)) + "-12-31 23:59:59";
                            tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy年"));
                            break;
                        // A custom range (type 6) steps by a single day at both ends, not by its
                        // own length. Example: 03.01～03.10 becomes 02.29～03.09 in a leap year.
                        case 6:
                            startTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(startTime), -1), "yyyy-MM-dd") + " 00:00:00";
                            endTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(endTime), -1), "yyyy-MM-dd") + " 23:59:59";
                            tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～"
                                    + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
                            break;
                    }
                    // Every stepped range reloads from page 1. A timeType that matches no case
                    // here still triggers a reload with unchanged times.
                    pageIndex = 1;
                    try {
                        getlist(pageIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_time_right:
                // 增加时间
                if (timeType != 5) {
                    switch (timeType) {
                        case 0:
                            startTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(startTime), 1), "yyyy-MM-dd") + " 00:00:00";
                            endTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(endTime), 1), "yyyy-MM-dd") + " 23:59:59";
                            tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
                            break;
                        case 1:
                            startTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(startTime), 7), "yyyy-MM-dd") + " 00:00:00";
                            endTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(endTime), 7), "yyyy-MM-dd") + " 23:59:59";
                            tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～"
                                    + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "MM.dd"));
                            break;
                        case 2:
                            // startTime moves to the first of the next month, and endTime again
                            // derives its month and last day from this new value.
                            startTime = TimeUtils.dateToTime(TimeUtils.getLastMonth(TimeUtils.timeToDate(startTime), 1), "yyyy-MM") + "-01 00:00:00";
                            endTime = TimeUtils.dateToTime(TimeUtils.timeToDate(startTime), "yyyy-MM") + "-"
                                    + (getDay(TimeUtils.getYear(TimeUtils.timeToDate(startTime)), TimeUtils.getMonth(TimeUtils.timeToDate(startTime))) < 10 ?
                                    "0" + getDay(TimeUtils.getYear(TimeUtils.timeToDate(startTime)), TimeUtils.getMonth(TimeUtils.timeToDate(startTime))) :
                                    "" + getDay(TimeUtils.getYear(TimeUtils.timeToDate(startTime)), TimeUtils.getMonth(TimeUtils.timeToDate(startTime)))) + " 23:59:59";
                            tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                            break;
                        case 3:
                            int month = TimeUtils.getMonth(TimeUtils.timeToDate(startTime));
                            int year = TimeUtils.getYear(TimeUtils.timeToDate(startTime));
                            month += 3;
                            // Going forward past December wraps into January of the next year.
                            // Example: a start month of 10 plus 3 gives 13, which becomes 1 of the
                            // next year, so the range is that year's Q1.
                            if (month > 12) {
                                month -= 12;
                                year++;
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
                            tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM") + "～"
                                    + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                            break;
                        case 4:
                            // As with the left arrow, startTime must be updated before endTime,
                            // which copies its year.
                            startTime = (TimeUtils.getYear(TimeUtils.timeToDate(startTime)) + 1) + "-01-01 00:00:00";
                            endTime = TimeUtils.getYear(TimeUtils.timeToDate(startTime)) + "-12-31 23:59:59";
                            tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy年"));
                            break;
                        case 6:
                            startTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(startTime), 1), "yyyy-MM-dd") + " 00:00:00";
                            endTime = TimeUtils.dateToTime(TimeUtils.getLastDay(TimeUtils.timeToDate(endTime), 1), "yyyy-MM-dd") + " 23:59:59";
                            tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～"
                                    + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
                            break;
                    }
                    pageIndex = 1;
                    try {
                        getlist(pageIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.toolbar_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getlist(int pageIndex) {
        // Values are sent as strings. An empty range would send null for startTime and endTime,
        // because nothing else assigns them.
        HashMap<String, String> params = new HashMap<>();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // Sending no state at all asks for every state; the tabs never set -1, so this only
        // applies before initData.
        if (this.state != -1) {
            params.put("state", this.state + "");
        }
        // Page size is fixed at 10 rows per request.
        params.put("pageSize", "10");
        params.put("pageNum", pageIndex + "");
        // The store id comes from the application-wide AppApplication.getStoreId(), not from this
        // screen.
        params.put("sId", "" + AppApplication.getStoreId());

        // The lambdas use the method's own pageIndex parameter, not the field, so each response is
        // handled according to the page it asked for, even if the field has changed since.
        getDataFromServer(Request.Method.POST, ServerUrl.STORE_EXCHANGE_GET_LIST, params, UnbindList.class, list -> {
            // Page 1 replaces the whole list and ends a pull-to-refresh. Any later page is
            // appended and ends a load-more.
            if (pageIndex == 1) {
                adapter.setList(list.getResults());
                finishRefresh();
            } else {
                adapter.addList(list.getResults());
                finishRefreshLoadMore();
            }
            // The empty view follows the adapter's total after the update. An appended page with
            // no rows leaves earlier rows visible and the empty view hidden.
            if (adapter.getItemCount() == 0) {
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                llEmpty.setVisibility(View.GONE);
            }
        }, error -> {
            // The error path ends both refresh and load-more, since either could be running. A
            // failed later page is asked for again next time.
            rollBackFailedPage(pageIndex);
            finishRefresh();
            finishRefreshLoadMore();
            showMessage(Utils.getErrorMessage(error));
        });
    }

    @Override
    public void initData() {
        toolbarTitle.setText("解绑申请");
        tvEmpty.setText("暂无相关申请");

        // Shown up front so the screen shows the empty message until the first response says
        // otherwise.
        llEmpty.setVisibility(View.VISIBLE);

        // The first tab starts selected with state 0, so the opening list is already filtered to
        // that tab.
        tvPending.setSelected(true);
        state = 0;


        // Only types 0, 1, 2 and 4 are set up here. With the default timeType of 0 this gives
        // today, from 00:00:00 to 23:59:59.
        switch (timeType) {
            case 0:
                startTime = TimeUtils.dateToTime(new Date(), "yyyy-MM-dd") + " 00:00:00";
                endTime = TimeUtils.dateToTime(new Date(), "yyyy-MM-dd") + " 23:59:59";
                tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
                break;
            case 1:
                startTime = TimeUtils.dateToTime(TimeUtils.getThisWeekMonday(new Date()), "yyyy-MM-dd") + " 00:00:00";
                endTime = TimeUtils.dateToTime(TimeUtils.getThisWeekSunday(new Date()), "yyyy-MM-dd") + " 23:59:59";
                tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～"
                        + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "MM.dd"));
                break;
            case 2:
                startTime = TimeUtils.dateToTime(new Date(), "yyyy-MM") + "-01 00:00:00";
                // TimeUtils.getYear() and getMonth() with no arguments are read for the current
                // date, and getDay gives that month's last day.
                endTime = TimeUtils.dateToTime(new Date(), "yyyy-MM") + "-"
                        + (getDay(TimeUtils.getYear(), TimeUtils.getMonth()) < 10
                        ? "0" + getDay(TimeUtils.getYear(), TimeUtils.getMonth())
                        : "" + getDay(TimeUtils.getYear(), TimeUtils.getMonth())) + " 23:59:59";
                tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                break;
            case 4:
                startTime = TimeUtils.getYear() + "-01-01 00:00:00";
                endTime = TimeUtils.getYear() + "-12-31 23:59:59";
                tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy年"));
                break;
        }

        // The adapter and layout manager are attached last; a response handled before this line
        // would find adapter still null.
        adapter = new UnbindAdapter();
        listView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        // All eight clickable views route to the single onClick switch, which tells them apart by
        // view id.
        toolbarLeft.setOnClickListener(this);
        tvDuringtime.setOnClickListener(this);
        tvPending.setOnClickListener(this);
        tvPass.setOnClickListener(this);
        tvNoPass.setOnClickListener(this);
        tvNoCheck.setOnClickListener(this);
        ivTimeLeft.setOnClickListener(this);
        ivTimeRight.setOnClickListener(this);
    }

    @Override
    public void dismiss(int timeType) {
        // The new type is stored first, so the arrows and the next dialog opening step and preset
        // by it.
        this.timeType = timeType;
        // Each preset is rebuilt from the current date, not from the range that was on screen.
        switch (timeType) {
            case 0:
                startTime = TimeUtils.dateToTime(new Date(), "yyyy-MM-dd") + " 00:00:00";
                endTime = TimeUtils.dateToTime(new Date(), "yyyy-MM-dd") + " 23:59:59";
                tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
                break;
            case 1:
                startTime = TimeUtils.dateToTime(TimeUtils.getThisWeekMonday(new Date()), "yyyy-MM-dd") + " 00:00:00";
                endTime = TimeUtils.dateToTime(TimeUtils.getThisWeekSunday(new Date()), "yyyy-MM-dd") + " 23:59:59";
                tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～"
                        + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "MM.dd"));
                break;
            case 2:
                startTime = TimeUtils.dateToTime(new Date(), "yyyy-MM") + "-01 00:00:00";
                endTime = TimeUtils.dateToTime(new Date(), "yyyy-MM") + "-"
                        + (getDay(TimeUtils.getYear(), TimeUtils.getMonth()) < 10
                        ? "0" + getDay(TimeUtils.getYear(), TimeUtils.getMonth())
                        : "" + getDay(TimeUtils.getYear(), TimeUtils.getMonth())) + " 23:59:59";
                tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                break;
            case 3:
                // Picks the quarter holding the current month. Example: month 5 gives 2024-04-01
                // 00:00:00 to 2024-06-30 23:59:59 when the year is 2024.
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
                tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM") + "～"
                        + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM"));
                break;
            case 4:
                startTime = TimeUtils.getYear() + "-01-01 00:00:00";
                endTime = TimeUtils.getYear() + "-12-31 23:59:59";
                tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy年"));
                break;
        }
        // Any pick from the dialog reloads the list from page 1 under the new range.
        pageIndex = 1;
        try {
            getlist(pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss(String startDate, String endDate) {
        // Type 6 marks a custom range. The arrows then step it one day at a time, and the dialog
        // reopens with these dates.
        this.timeType = 6;
        // The dialog's dates are expected as "yyyy-MM-dd". The day-boundary times added here make
        // them match the stored format that the arrows parse.
        this.startTime = startDate + " 00:00:00";
        this.endTime = endDate + " 23:59:59";
        tvDuringtime.setText(TimeUtils.timeToTime(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") + "～"
                + TimeUtils.timeToTime(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));

        pageIndex = 1;
        try {
            getlist(pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the number of days in a month given as 1 to 12. Any other month value falls to the
     * default and gets 30.
     */
    private int getDay(int year, int month) {
        int day = 0;

        // Any year divisible by 4 counts as a leap year, with no extra rule for century years. So
        // getDay(2024, 2) and getDay(1900, 2) both return 29.
        boolean isLeapYear = year % 4 == 0;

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
            case 2:
                if (isLeapYear) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
            // Sharing this branch with the 30-day months means an out-of-range month never throws.
            default:
                day = 30;
                break;
        }
        return day;
    }
}
