/*
 * Robolectric tests drive the home tab from a fresh sign-in against TestServer. They check the
 * dashboard's shop name and sales rows, where each banner page leads, the targets board, one
 * target's monthly detail with its line chart and year arrows, the sub-target wheel, and adding
 * targets and sales records with their refusals. assertSales rebuilds the expected sales figures
 * from the store's orders each run, so they follow today's date. openTarget, turnWheel and
 * tapBanner hold the shared navigation and finger gestures, and text reads a TextView by id name.
 * Many steps pause with settle between taps, so that screens and pickers can finish before the
 * next tap.
 */
package com.welratia.cardiydealer.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.contrarywind.view.WheelView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;
import com.welratia.cardiydealer.ui.order.OrderListActivity;
import com.welratia.cardiydealer.ui.store.StoreActivityActivity;
import com.welratia.cardiydealer.ui.web.WebActivity;

import dealerserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;

/** The home tab's jobs, from the start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Test
    public void dashboardShowsShopOrOwnSales() {
        AppDriver app = TestServer.manager();
        assertTrue(app.screen(), app.waitFor("卡迪车服·深圳南山旗舰店", 5000));
        // The banner view's first child is the ViewPager, and its adapter must hold four pages.
        assertEquals("4", String.valueOf(((ViewPager) ((ViewGroup) app.find("bannerView")).getChildAt(0)).getAdapter().getCount()));
        // The same 27700 and 28% appear later as tv_sell_num and tv_mubiao_percent on the first
        // target's detail.
        assertTrue(app.screen(), app.waitFor("营业额", 3000) && app.find("27700") != null && app.find("28%") != null);
        // eId 0 asks for shop-wide figures.
        assertSales(app, 0);
        app.back().back();
        // The manager session is closed and logged out before the employee signs in. The
        // employee's rows are then checked against orders with eId 2.
        com.welratia.cardiydealer.AppApplication.logout();

        AppDriver employee = TestServer.employee();
        employee.settle(500);
        assertSales(employee, 2);
    }

    /** The day/week/month/year figures: sold orders (state 4/5) of the shop, or of employee eId. */
    private static void assertSales(AppDriver app, int eId) {
        LocalDate today = LocalDate.now();
        // Each period runs from its start up to today, inclusive: today, this week's Monday, the
        // month's first day and the year's first day. On a Wednesday, for example, the week row
        // counts three days.
        LocalDate[] from = {today, today.with(DayOfWeek.MONDAY), today.withDayOfMonth(1), today.withDayOfYear(1)};
        String[] rows = {"day", "week", "month", "year"};
        for (int k = 0; k < 4; k++) {
            double sum = 0;
            int count = 0;
            for (JsonObject o : TestServer.store().rows("orders")) {
                // Only the first ten characters of createtime are parsed, as a yyyy-MM-dd date. A
                // shorter or differently shaped value makes LocalDate.parse throw.
                LocalDate day = LocalDate.parse(Store.s(o, "createtime").substring(0, 10));
                int state = Store.i(o, "state");
                // An order counts when its state is 4 or 5, its employee matches (or eId is 0),
                // and its day falls within the period. Orders dated after today are left out.
                if ((state == 4 || state == 5) && (eId == 0 || Store.i(o, "eId") == eId)
                        && !day.isBefore(from[k]) && !day.isAfter(today)) {
                    sum += Store.d(o, "price");
                    count++;
                }
            }
            // A whole sum is printed without a decimal part, so 27700.0 becomes "27700". A sum
            // such as 12.5 keeps its Double text.
            String money = sum == Math.rint(sum) ? String.valueOf((long) sum) : String.valueOf(sum);
            // The ids are built from the row names, for example tv_week_price and tv_week_num.
            assertEquals(rows[k], money + "元", text(app, "tv_" + rows[k] + "_price"));
            assertEquals(rows[k], count + "单", text(app, "tv_" + rows[k] + "_num"));
        }
    }

    @Test
    public void bannerOpensItsLink() {
        AppDriver app = TestServer.manager();
        tapBanner(app, 0);
        assertTrue(app.screen(), app.waitForActivity(StoreActivityActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("会员日保养8折", 5000));
        app.back();

        // Page 2 opens WebActivity. Its Robolectric WebView shadow reports the URL it loaded.
        tapBanner(app, 2);
        assertTrue(app.screen(), app.waitForActivity(WebActivity.class, 3000));
        assertEquals("https://www.example.com/cardiy/news/spring.html", shadowOf((WebView) app.find("web_view")).getLastLoadedUrl());
        app.back();

        tapBanner(app, 3);
        assertTrue(app.screen(), app.waitForActivity(WebActivity.class, 3000));
        // Page 3 also opens WebActivity, but as a picture page with a title and image_iv and with
        // no web view.
        assertTrue(app.screen(), app.find("详情") != null && app.find("image_iv") != null && app.find("web_view") == null);
    }

    /** Swipes the home banner to page n and taps its picture. */
    private static void tapBanner(AppDriver app, int n) {
        ViewPager pager = (ViewPager) ((ViewGroup) app.find("bannerView")).getChildAt(0);
        // The jump to page n is made without animation. settle then lets the pager lay out its
        // pages.
        pager.setCurrentItem(n, false);
        app.settle(300);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The shown page is the child whose left edge equals the pager's scroll offset. Child
            // order need not follow page order, so every child is checked.
            if (page.getLeft() == pager.getScrollX()) {
                page.findViewById(com.welratia.cardiydealer.R.id.sdv_item_fresco_content).performClick();
                app.settle(300);
                return;
            }
        }
        // Fails when no laid-out child lines up with the scroll offset.
        throw new AssertionError("no banner page " + n);
    }

    @Test
    public void targetsBoardListsEveryTargetOrItsEmptyText() {
        AppDriver app = TestServer.manager();
        app.waitFor("营业额", 3000);
        app.tap("营业额");
        assertTrue(app.screen(), app.waitForActivity(ZhiBiaoActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("新增会员", 3000) && app.find("营业额") != null && app.find("暂无指标") == null);

        // the board reloads when shown again: a shop without targets gets the empty text
        app.pick(0).waitForActivity(TargetDetailActivity.class, 3000);
        Store store = TestServer.store();
        // The store is locked while it is changed. Deletions walk a copy of the rows, so removing
        // them does not alter the list being iterated.
        synchronized (store) {
            for (JsonObject t : new java.util.ArrayList<>(store.rows("targets"))) {
                store.delete("targets", t);
            }
        }
        // Coming back shows the board again, and the empty text proves it reloaded.
        app.back();
        assertTrue(app.screen(), app.waitFor("暂无指标", 3000));
    }

    @Test
    public void targetMonthByMonthAndItsRecord() {
        AppDriver app = openTarget(TestServer.manager(), 0);
        assertTrue(app.screen(), app.waitFor("维修营业额", 5000));
        assertEquals("27700", text(app, "tv_sell_num"));
        // 27700 and its percentages are this month's figures for the first target.
        assertEquals("-38%", text(app, "tv_tongbi_percent"));
        assertEquals("-67%", text(app, "tv_huanbi_percent"));
        assertEquals("28%", text(app, "tv_mubiao_percent"));
        LineChart chart = (LineChart) app.find("lineChart");
        int months = chart.getData().getEntryCount();
        // The chart holds one entry per month: twelve for last year plus this year's months so
        // far, for example 15 in March.
        assertEquals(12 + LocalDate.now().getMonthValue(), months);

        // one record of the month
        app.tap("18500");
        assertTrue(app.screen(), app.waitForActivity(TargetDetailRecordActivity.class, 3000));
        assertEquals("18500元", text(app, "et_sell_num"));
        assertEquals("保养营业额", text(app, "tv_type"));
        assertEquals("无", text(app, "et_desc"));
        app.back();

        // the year arrow loads the year before
        app.settle(600).tap("iv_last_year").settle(1000);
        assertEquals((LocalDate.now().getYear() - 2) + "年", text(app, "tv_current_year"));
        assertEquals(months + 12, chart.getData().getEntryCount());
        app.settle(600).tap("iv_next_year").settle(1000);
        assertEquals((LocalDate.now().getYear() - 1) + "年", text(app, "tv_current_year"));
        assertEquals(12, chart.getData().getEntryCount());

        // switching to a sub-target shows its records only
        app.settle(600).tap("ll_title");
        // Turning the wheel two rows picks its third entry. After submit the title names that
        // sub-target and the month's other record is gone.
        turnWheel(app, 2);
        app.tap("tv_submit");
        assertTrue(app.screen(), app.waitFor("9200", 3000));
        assertEquals("维修营业额", text(app, "toolbar_title"));
        assertTrue(app.screen(), app.find("18500") == null);
    }

    @Test
    public void emptyYearAndBackShowsThisYearAgain() {
        AppDriver app = openTarget(TestServer.manager(), 0);
        app.waitFor("维修营业额", 5000);
        int year = LocalDate.now().getYear();
        // a quick double tap on 下一年 passes this year; one more reaches a year without months
        app.find("iv_next_year").performClick();
        app.tap("iv_next_year").settle(1000);
        app.settle(600).tap("iv_next_year").settle(1000);
        assertEquals((year + 2) + "年", text(app, "tv_current_year"));

        // back to this year: the screen stays, with this month's figures and two years of months
        app.tap("iv_last_year").settle(1000).tap("iv_last_year").settle(1000);
        assertTrue(app.screen(), app.current() instanceof TargetDetailActivity);
        assertEquals("27700", text(app, "tv_sell_num"));
        assertEquals(12 + LocalDate.now().getMonthValue(), ((LineChart) app.find("lineChart")).getData().getEntryCount());
    }

    @Test
    public void subTargetPickerSkipsTargetEntries() {
        AppDriver app = openTarget(TestServer.manager(), 1);
        app.waitFor("新增会员", 3000);
        app.settle(600).tap("ll_title");
        WheelView wheel = (WheelView) app.find("wheelView");
        // For the second target the wheel holds exactly three entries.
        assertEquals(3, wheel.getAdapter().getItemsCount());
        turnWheel(app, 2);
        app.tap("tv_submit").settle(500);
        assertEquals("续卡会员", text(app, "toolbar_title"));
    }

    @Test
    public void addMonthlyTargetAndSalesRecord() {
        AppDriver app = openTarget(TestServer.manager(), 0);
        app.waitFor("维修营业额", 5000);

        // a sales record of today, for a sub-target
        app.settle(600).tap("新增");
        assertTrue(app.screen(), app.waitForActivity(EditTargetDetailRecordActivity.class, 3000));
        // The wheel's third entry is used as the record's type. On ll_time, OK takes the date the
        // dialog offers; the test name says this is today.
        app.type("et_sell_num", "1500").settle(600).tap("ll_type");
        turnWheel(app, 2);
        app.tap("tv_submit").settle(600).tap("ll_time").tap("OK");
        app.type("et_desc", "洗车套餐").tap("保存").tap("确定");
        assertTrue(app.screen(), app.waitForActivity(TargetDetailActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("1500", 5000));
        // 29200 is the earlier 27700 plus this 1500.
        assertEquals("29200", text(app, "tv_sell_num"));

        // this month's target of the first level
        app.settle(600).tap("新增");
        app.type("et_sell_num", "120000").settle(600).tap("ll_type");
        // No wheel turn keeps the first entry, a first-level target. Its time dialog is confirmed
        // with 确定 rather than OK.
        app.tap("tv_submit").settle(600).tap("ll_time").tap("确定");
        app.tap("保存").tap("确定");
        assertTrue(app.screen(), app.waitForActivity(TargetDetailActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("120000", 5000));
    }

    @Test
    public void employeeAddsRecordsOnlyAndMissingFieldsAreRefused() {
        AppDriver app = openTarget(TestServer.employee(), 0);
        app.waitFor("维修营业额", 5000);
        app.settle(600).tap("新增");
        // Each save with a field still missing shows a toast, checked in turn for quantity, then
        // type, then time. Each check reads the latest toast.
        app.settle(600).tap("保存");
        assertEquals("请先设置数量", ShadowToast.getTextOfLatestToast());
        app.type("et_sell_num", "800").settle(600).tap("保存");
        assertEquals("请先设置类别", ShadowToast.getTextOfLatestToast());
        app.settle(600).tap("ll_type");
        WheelView wheel = (WheelView) app.find("wheelView");
        // For the employee the wheel starts with this sub-target entry.
        assertEquals("保养营业额", String.valueOf(wheel.getAdapter().getItem(0)));
        app.tap("tv_submit").settle(600).tap("保存");
        assertEquals("请先设置时间", ShadowToast.getTextOfLatestToast());
        app.settle(600).tap("ll_time").tap("OK").tap("保存").tap("确定");
        assertTrue(app.screen(), app.waitForActivity(TargetDetailActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("800", 5000));
    }

    @Test
    public void typeChangeForgetsTheDayPicked() {
        AppDriver app = openTarget(TestServer.manager(), 0);
        app.waitFor("维修营业额", 5000);
        app.settle(600).tap("新增");
        app.type("et_sell_num", "50000").settle(600).tap("ll_type");
        app.tap("tv_submit").settle(600).tap("ll_time").tap("确定");
        // a first-level monthly target, then a daily record and back: each forgets the other's time
        app.settle(600).tap("ll_type");
        turnWheel(app, 2);
        app.tap("tv_submit");
        // Changing the type clears tv_time, both from monthly target to daily record and back
        // again.
        assertEquals("", text(app, "tv_time"));
        app.settle(600).tap("ll_time").tap("OK").settle(600).tap("ll_type");
        app.tap("tv_submit");
        assertEquals("", text(app, "tv_time"));
        app.settle(600).tap("ll_type");
        turnWheel(app, 2);
        app.tap("tv_submit").settle(600).tap("ll_time").tap("OK");
        // now a second-level monthly target: the day picked before is no month
        app.settle(600).tap("ll_type");
        // Row 1 is a second-level monthly target. Its parent is picked through ll_target, and the
        // day picked before must not stand as its month, so saving is refused and the screen
        // stays.
        turnWheel(app, 1);
        app.tap("tv_submit").settle(600).tap("ll_target");
        app.tap("tv_submit").settle(600).tap("保存");
        assertEquals("请先设置时间", ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen(), app.current() instanceof EditTargetDetailRecordActivity);
    }

    @Test
    public void salesRowsOpenTheOrdersOfTheirPeriod() {
        AppDriver app = TestServer.manager();
        String[] rows = {"ll_day", "ll_week", "ll_month", "ll_year"};
        // Each row's expected timeType is read back from the extra, with -1 as the default, so a
        // missing extra fails.
        int[] timeTypes = {0, 1, 2, 4};
        for (int k = 0; k < 4; k++) {
            app.tap(rows[k]);
            assertTrue(app.screen(), app.waitForActivity(OrderListActivity.class, 3000));
            assertEquals(timeTypes[k], app.current().getIntent().getIntExtra("timeType", -1));
            app.back().settle(300);
        }
    }

    /** From the home tab: a target card, then row n of the targets board. */
    private static AppDriver openTarget(AppDriver app, int n) {
        app.waitFor("营业额", 3000);
        app.tap("营业额");
        app.waitForActivity(ZhiBiaoActivity.class, 3000);
        app.waitFor("新增会员", 3000);
        // pick(n) chooses row n of the board. The longer settle before returning lets the detail
        // screen load.
        app.pick(n);
        app.waitForActivity(TargetDetailActivity.class, 3000);
        return app.settle(1500);
    }

    /** Drags the shown wheel up by n rows, as a finger does. */
    private static void turnWheel(AppDriver app, int n) {
        View wheel = app.find("wheelView");
        // One wheel row is taken as 40 dp, turned into pixels through the screen density.
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // The finger goes down n rows below y 100, moves 20 px up, then to 100, and lifts there.
        // Events are 10 ms apart. With density 1 and n 2, it goes down at 180, then 160, then 100.
        float y = 100 + n * row;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y - 20, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 100, 0));
        app.settle(100);
    }

    /**
     * A view that is not a TextView makes the cast throw, and a missing one makes getText throw.
     */
    private static String text(AppDriver app, String id) {
        return String.valueOf(((TextView) app.find(id)).getText());
    }
}
