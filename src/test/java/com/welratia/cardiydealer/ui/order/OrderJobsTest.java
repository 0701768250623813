/*
 * Runs the order screens end to end through AppDriver, using the fixed orders TestServer holds for
 * each day. It covers the order list filtered by period, state tab and order type, paging of the
 * list, the detail screen of each order type and state, and the jobs started from that screen:
 * calling, starting service, cancelling, reassigning, the progress timeline, payment and the
 * customer profile. Small helpers chain the common steps: dayList opens the daily list, open taps
 * a row into the detail screen, rows and text read views by id, and turn drags the picker wheel.
 */
package com.welratia.cardiydealer.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;
import com.welratia.cardiydealer.ui.custom.CustomInfoActivity;
import com.welratia.cardiydealer.ui.custom.MoreInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import dealerserver.Store;

/** The order jobs: lists, detail, state changes, reassigning, progress and payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /** Home tab → today's orders, stepped back `days` days, on the given state tab. */
    private static AppDriver dayList(AppDriver app, int days, String tab) {
        // Each iv_time_left tap moves the list one day earlier, so days = 3 shows the orders of
        // three days ago.
        app.tap("ll_day");
        assertTrue(app.screen(), app.waitForActivity(OrderListActivity.class, 3000));
        for (int i = 0; i < days; i++) {
            app.tap("iv_time_left");
        }
        // The state tab is tapped last and given half a second to load, so callers can assert on
        // its rows at once.
        app.tap(tab).settle(500);
        return app;
    }

    private static AppDriver open(AppDriver app, String row) {
        // The list loads asynchronously, so this waits up to three seconds for the row text; on
        // failure the screen dump from app.screen() is the message.
        assertTrue(app.screen(), app.waitFor(row, 3000));
        app.tap(row);
        assertTrue(app.screen(), app.waitForActivity(OrderDetailActivity.class, 3000));
        app.settle(500);
        return app;
    }

    /**
     * Counts adapter items, not visible rows, so rows scrolled off the screen count too.
     */
    private static int rows(AppDriver app) {
        return ((RecyclerView) app.find("listView")).getAdapter().getItemCount();
    }

    /**
     * A missing id or a view that is not a TextView throws here and fails the test at that step.
     */
    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** Turns the shown wheel by n rows, as a finger drags it, and lets it go. */
    private static void turn(AppDriver app, int n) {
        View wheel = app.find("wheelView");
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // Assumes the wheel shows five rows inside its padding. For example, a 500-pixel wheel
        // with 25 pixels of padding at top and bottom gives (500 − 50) / 5 = 90 pixels per row.
        float row = (wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / 5f;
        long t = SystemClock.uptimeMillis();
        // The finger goes down at the centre, moves half the distance and then all of n rows, and
        // lifts at the final point. A positive n moves the finger up and a negative n moves it
        // down, so turn(8) and turn(-8) undo each other.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - n * row / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - n * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y - n * row, 0));
        // Lets the wheel come to rest on a row before the caller taps submit.
        app.settle(100);
    }

    @Test
    public void listsOrdersByPeriodStateAndType() {
        AppDriver app = dayList(TestServer.manager(), 0, "tv_reservation");
        // The day list opens on today, shown in the yyyy.MM.dd format.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), text(app, "tv_duringtime"));
        assertTrue(app.screen(), app.waitFor("保养 WO000001", 3000));
        assertEquals(1, rows(app));
        app.tap("tv_follow_up").settle(300);
        assertTrue(app.screen(), app.waitFor("救援 WO000009", 3000));
        // A 100 ms wait is enough here because the tab has already loaded, as the wait on the row
        // above shows.
        assertTrue(app.screen(), app.waitFor("保养 WO000002", 100));
        app.tap("tv_finish").settle(300);
        assertTrue(app.screen(), app.waitFor("钣喷 WO000006", 3000));
        app.tap("tv_failure").settle(300);
        assertTrue(app.screen(), app.waitFor("暂无相关订单", 3000));

        // the type picker: only rescue orders, on the 跟进 tab
        app.tap("tv_follow_up").tap("ll_title");
        // Turning by 8 lands on 紧急救援, as the title check below confirms.
        turn(app, 8);
        app.tap("tv_submit").settle(500);
        assertEquals("紧急救援", text(app, "toolbar_title"));
        assertTrue(app.screen(), app.waitFor("救援 WO000009", 3000));
        assertEquals(1, rows(app));

        // the period arrows: the day before has a repair order in 跟进, but no rescue
        app.settle(600).tap("ll_title");
        turn(app, -8);
        app.tap("tv_submit").tap("iv_time_left").settle(500);
        assertTrue(app.screen(), app.waitFor("维修 WO000003", 3000));
        // One step forward returns to today, where the rescue order shows again.
        app.tap("iv_time_right").settle(500);
        assertTrue(app.screen(), app.waitFor("救援 WO000009", 3000));

        // another period from the period dialog: this year
        app.tap("tv_duringtime").tap("tv_year").settle(500);
        // The year period shows as the year followed by 年.
        assertEquals(new SimpleDateFormat("yyyy年").format(new Date()), text(app, "tv_duringtime"));

        // a custom range, from today to today
        app.settle(600).tap("tv_duringtime").tap("sv_is_zidingyi").tap("tv_submit").settle(500);
        String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        // A range shows both ends joined by ～, each in the yyyy.MM.dd format.
        assertEquals(today + "～" + today, text(app, "tv_duringtime"));
        assertTrue(app.screen(), app.waitFor("救援 WO000009", 3000));
    }

    @Test
    public void pagesOnScrollOnTheFollowUpTab() {
        // twelve more rescue orders in service today, so 跟进 has 14: a page of 10, then 4
        AppDriver app = TestServer.manager();
        Store store = TestServer.store();
        for (int i = 0; i < 12; i++) {
            // Takes the order stored under 9 as a template. Gson's deepCopy gives each insert its
            // own object, so setting code does not change order 9 or the earlier copies.
            JsonObject o = Store.copy(store.get("orders", 9, "")).deepCopy();
            // Codes run from WX100 to WX111; the first one is the row awaited below.
            o.addProperty("code", "WX" + (100 + i));
            store.insert("orders", o);
        }
        dayList(app, 0, "tv_follow_up");
        // Either the first copy appears or the first page already holds 10 rows; in both cases the
        // list has loaded.
        assertTrue(app.screen(), app.waitFor("救援 WX100", 3000) || rows(app) == 10);
        assertEquals(10, rows(app));
        ((RecyclerView) app.find("listView")).scrollBy(0, 100000);
        // Scrolling far past the end loads the next page: 10 + 4 = 14 rows.
        app.settle(1000);
        assertEquals(14, rows(app));
    }

    @Test
    public void plainEmployeeListsOnlyOwnOrders() {
        // An employee's follow-up tab shows only the order assigned to that employee, so the
        // manager's maintenance order on the same day is absent.
        AppDriver app = dayList(TestServer.employee(), 0, "tv_follow_up");
        assertTrue(app.screen(), app.waitFor("救援 WO000009", 3000));
        assertEquals(1, rows(app));
        assertNull(app.find("保养 WO000002"));
    }

    @Test
    public void drillsDownFromStatisticsReadOnly() {
        AppDriver app = TestServer.manager();
        // On the statistics tab, rl_select opens the list of orders behind the selected figure.
        app.tap("rb_near").settle(1000).tap("rl_select");
        assertTrue(app.screen(), app.waitForActivity(OrderListActivity.class, 3000));
        // titled with the statistic's selection, without the period and state filters
        assertFalse(text(app, "toolbar_title").isEmpty());
        // A list opened from statistics has no ll_filter view, so it has no period or state
        // filter.
        assertNull(app.find("ll_filter"));
        assertTrue(app.screen(), app.waitFor("保养 WO000002", 3000));
        open(app, "保养 WO000002");
        // the manager's own order in service, but opened from the statistics: look only
        assertEquals("结算单", text(app, "tv_submit"));
        assertEquals("明细", text(app, "tv_bottom_detail"));
        app.tap("ll_employee");
        // Fails only if tv_submit shows within 300 ms while AppDriver's root is not the activity's
        // decor view, that is, if a second window such as the reassign picker opened.
        assertFalse(app.screen(), app.waitFor("tv_submit", 300) && app.root() != app.current().getWindow().getDecorView());
    }

    @Test
    public void showsEachOrderTypeAndState() {
        AppDriver app = dayList(TestServer.manager(), 0, "tv_reservation");
        open(app, "保养 WO000001");
        assertEquals("保养订单", text(app, "toolbar_title"));
        // Only the start of tv_desc is checked: the interval since the last service against the
        // standard interval.
        assertTrue(text(app, "tv_desc"), text(app, "tv_desc").startsWith("已隔11月/5000公里（标准36月/"));
        assertEquals("预约到店", text(app, "tv_s_time_title"));
        assertEquals("未到店", text(app, "tv_a_time"));
        assertEquals("请检查一下空调", text(app, "tv_require"));
        assertEquals("李技师", text(app, "tv_employee"));
        assertEquals("开启服务", text(app, "tv_submit"));
        // back() returns to the list, which stays on the same day.
        app.back().tap("tv_follow_up");
        open(app, "救援 WO000009");
        assertEquals("紧急救援", text(app, "toolbar_title"));
        assertEquals("拖车", text(app, "tv_sos_type"));
        assertEquals("深圳市宝安区宝安大道5001号", text(app, "tv_s_time"));
        assertEquals("结算单", text(app, "tv_submit"));
        app.back().tap("tv_finish");
        open(app, "钣喷 WO000006");
        assertEquals("钣喷订单", text(app, "toolbar_title"));
        assertEquals("支付信息", text(app, "tv_submit"));
        // The repair order is on the follow-up tab of the day before.
        app.back().tap("iv_time_left").tap("tv_follow_up");
        open(app, "维修 WO000003");
        assertEquals("维修订单", text(app, "toolbar_title"));
        assertTrue(text(app, "tv_desc"), text(app, "tv_desc").startsWith("已行驶"));
        assertEquals("等待结算", text(app, "tv_submit"));
        // Each step goes one more day back: the accident order is two days back and the renewal
        // order three.
        app.back().tap("iv_time_left");
        open(app, "事故 WO000004");
        assertEquals("事故订单", text(app, "toolbar_title"));
        assertEquals("事故地点", text(app, "tv_s_time_title"));
        assertEquals("深圳市南山区深南大道与科技园路口", text(app, "tv_s_time"));
        app.back().tap("iv_time_left");
        open(app, "续保 WO000005");
        assertEquals("续保订单", text(app, "toolbar_title"));
        assertTrue(text(app, "tv_desc"), text(app, "tv_desc").startsWith("剩余在保8天"));
        assertEquals("结算确认", text(app, "tv_submit"));
        assertEquals("王芳", text(app, "tv_address_name"));
        app.tap("ll_car_code");
        assertEquals("QR0003", text(app, "tv_car_qr_code"));
        app.back();
        // Five more steps back, eight days in all, on the failure tab, is where the cancelled
        // repair order is.
        for (int i = 0; i < 5; i++) {
            app.tap("iv_time_left");
        }
        app.tap("tv_failure");
        open(app, "维修 WO000011");
        assertEquals("已取消", text(app, "tv_submit"));
        assertTrue(app.screen(), app.waitFor("订单已取消", 100));
        // A cancelled order has no tv_progress entry.
        assertNull(app.find("tv_progress"));
    }

    @Test
    public void callsTheCustomer() {
        AppDriver app = open(dayList(TestServer.employee(), 0, "tv_reservation"), "保养 WO000001");
        app.tap("view_phone");
        // The most recent intent recorded in hostIntents is the dial request that view_phone sent.
        Intent dial = app.hostIntents.get(app.hostIntents.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912340001", dial.getDataString());
    }

    @Test
    public void showsRequirementWorryFreeClaimAndLocation() {
        AppDriver app = open(dayList(TestServer.manager(), 0, "tv_reservation"), "保养 WO000001");
        app.tap("ll_require");
        assertTrue(app.screen(), app.waitForActivity(MoreInfoActivity.class, 2000));
        assertEquals("特殊要求", text(app, "toolbar_title"));
        assertEquals("请检查一下空调", text(app, "tv_content"));
        // Two backs close MoreInfo and the detail screen; two days back on the follow-up tab is
        // the accident order.
        app.back().back().tap("iv_time_left").tap("iv_time_left").tap("tv_follow_up");
        open(app, "事故 WO000004");
        app.tap("ll_desc");
        assertTrue(app.screen(), app.waitForActivity(WuYouActivity.class, 2000));
        assertEquals("无忧理赔服务", text(app, "toolbar_title"));
        app.back().tap("ll_s_time");
        assertTrue(app.screen(), app.waitForActivity(LocationActivity.class, 2000));
        assertEquals("事故位置", text(app, "toolbar_title"));
        assertEquals("深圳市南山区深南大道与科技园路口", text(app, "tv_address"));
        app.tap("bt_map");
        // The map button sends a geo: URI that starts with the order's coordinates.
        assertTrue(app.hostIntents.get(app.hostIntents.size() - 1).getDataString().startsWith("geo:22.54,113.95"));
    }

    @Test
    public void startsServiceAndTheListShowsItUnderFollowUp() {
        AppDriver app = open(dayList(TestServer.employee(), 0, "tv_reservation"), "保养 WO000001");
        app.tap("tv_submit");
        assertTrue(app.screen(), app.waitFor("确定开始服务吗？", 1000));
        // Taps the confirm dialog's button by its text.
        app.tap("确定");
        assertTrue(app.screen(), app.waitFor("结算单", 3000));
        // Once service starts, the bottom action reads 编辑 and the submit button reads 结算单.
        assertEquals("编辑", text(app, "tv_bottom_detail"));
        app.back();
        // The reservation tab is now empty because the order has moved to follow-up.
        assertTrue(app.screen(), app.waitFor("暂无相关订单", 3000));
        app.tap("tv_follow_up");
        assertTrue(app.screen(), app.waitFor("保养 WO000001", 3000));
    }

    @Test
    public void cancelsAnOpenOrderButNotOneAwaitingConfirmation() {
        // Three days back on the follow-up tab holds the renewal order, which is awaiting
        // confirmation.
        AppDriver app = dayList(TestServer.manager(), 3, "tv_follow_up");
        open(app, "续保 WO000005");
        app.tap("tv_cancel").tap("确定");
        // The server refuses to cancel an order awaiting confirmation, and its message is shown.
        assertTrue(app.screen(), app.waitFor("订单当前为待确认，不能改为已取消", 3000));
        // Two backs reach the list; three steps forward return to today.
        app.back().back().tap("iv_time_right").tap("iv_time_right").tap("iv_time_right");
        open(app, "保养 WO000002");
        app.tap("tv_cancel").tap("确定");
        assertTrue(app.screen(), app.waitFor("订单已取消", 3000));
        app.back().tap("tv_failure");
        assertTrue(app.screen(), app.waitFor("保养 WO000002", 3000));
    }

    @Test
    public void reassignsToAColleagueOfThatType() {
        AppDriver app = open(dayList(TestServer.employee(), 0, "tv_reservation"), "保养 WO000001");
        app.tap("ll_employee");
        assertTrue(app.screen(), app.waitFor("wheelView", 2000));
        View wheel = app.find("wheelView");
        com.contrarywind.adapter.WheelAdapter<?> names = ((com.contrarywind.view.WheelView) wheel).getAdapter();
        // The picker lists only colleagues who handle this order type, and here there is one.
        assertEquals(1, names.getItemsCount());
        assertEquals("王经理", names.getItem(0));
        app.tap("tv_submit");
        assertTrue(app.screen(), app.waitFor("确定要将这个订单转给王经理吗？", 1000));
        app.tap("确定");
        assertTrue(app.screen(), app.waitForActivity(OrderListActivity.class, 3000));
        // After the transfer the employee lands on the list, where the order no longer shows.
        assertTrue(app.screen(), app.waitFor("暂无相关订单", 3000));
    }

    @Test
    public void showsTheProgressTimeline() {
        AppDriver app = open(dayList(TestServer.manager(), 0, "tv_finish"), "钣喷 WO000006");
        app.tap("tv_progress");
        assertTrue(app.screen(), app.waitForActivity(OrderProgressActivity.class, 2000));
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Progress times are today's date plus a fixed time from the server data.
        assertEquals("系统自动生成：" + day + " 10:05:00", text(app, "tv_time5"));
        assertEquals("系统自动生成：" + day + " 10:05:00", text(app, "tv_time1"));
        app.back().back().tap("tv_follow_up");
        open(app, "救援 WO000009").tap("tv_progress");
        assertEquals("系统自动生成：" + day + " 07:50:00", text(app, "tv_time2"));
        // The rescue order has no third stage, so cl3 is absent.
        assertNull(app.find("cl3"));
    }

    @Test
    public void confirmsPaymentAndTheListShowsItFinished() {
        AppDriver app = dayList(TestServer.manager(), 3, "tv_follow_up");
        open(app, "续保 WO000005").tap("tv_submit");
        assertTrue(app.screen(), app.waitForActivity(OrderPayActivity.class, 2000));
        assertEquals("¥ 4650.00", text(app, "tv_total_price"));
        assertEquals("未使用红包", text(app, "tv_redpaper"));
        // The wait lets the pay screen finish loading before bt_submit is tapped.
        app.settle(600).tap("bt_submit").tap("确定");
        assertTrue(app.screen(), app.waitForActivity(OrderDetailActivity.class, 3000));
        // The toast is read through Robolectric's ShadowToast after the pay screen has given way
        // to the detail screen.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen(), app.waitFor("支付信息", 3000));
        app.settle(600).tap("tv_submit");
        assertTrue(app.screen(), app.waitForActivity(OrderPayActivity.class, 2000));
        // After payment the pay screen only shows the order; bt_submit is gone.
        assertNull(app.find("bt_submit"));
        app.back().back();
        // The follow-up tab is now empty, and the order shows under tv_finish.
        assertTrue(app.screen(), app.waitFor("暂无相关订单", 3000));
        app.tap("tv_finish");
        assertTrue(app.screen(), app.waitFor("续保 WO000005", 3000));
    }

    @Test
    public void opensTheCustomerProfile() {
        AppDriver app = open(dayList(TestServer.manager(), 0, "tv_reservation"), "保养 WO000001");
        app.tap("toolbar_right_img");
        assertTrue(app.screen(), app.waitForActivity(CustomInfoActivity.class, 2000));
        // The profile screen gets the customer's user id and car QR code as intent extras.
        assertEquals(101, app.current().getIntent().getIntExtra("userid", 0));
        assertEquals("QR0001", app.current().getIntent().getStringExtra("carQRCode"));
    }
}
