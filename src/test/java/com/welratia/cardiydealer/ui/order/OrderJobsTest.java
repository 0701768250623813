package com.welratia.cardiydealer.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** The order jobs: lists, detail, state changes, reassigning, progress and payment (issue 7). */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /** Home tab → today's orders, stepped back `days` days, on the given state tab. */
    private static AppDriver dayList(AppDriver app, int days, String tab) {
        app.tap("ll_day");
        assertTrue(app.screen(), app.waitForActivity(OrderListActivity.class, 3000));
        for (int i = 0; i < days; i++) {
            app.tap("iv_time_left");
        }
        app.tap(tab).settle(500);
        return app;
    }

    private static AppDriver open(AppDriver app, String row) {
        assertTrue(app.screen(), app.waitFor(row, 3000));
        app.tap(row);
        assertTrue(app.screen(), app.waitForActivity(OrderDetailActivity.class, 3000));
        app.settle(500);
        return app;
    }

    private static int rows(AppDriver app) {
        return ((RecyclerView) app.find("listView")).getAdapter().getItemCount();
    }

    private static String text(AppDriver app, String id) {
        return ((android.widget.TextView) app.find(id)).getText().toString();
    }

    /** Turns the shown wheel by n rows, as a finger drags it up, and lets it go. */
    private static void turn(AppDriver app, int n) {
        android.view.View wheel = app.find("wheelView");
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        float row = (wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / 5f;
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x, y - n * row / 2, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, x, y - n * row, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, x, y - n * row, 0));
        app.settle(100);
    }

    @Test
    public void listsOrdersByPeriodStateAndType() {
        AppDriver app = dayList(TestServer.manager(), 0, "tv_reservation");
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), text(app, "tv_duringtime"));
        assertTrue(app.screen(), app.waitFor("保养 WO000001", 3000));
        assertEquals(1, rows(app));
        app.tap("tv_follow_up").settle(300);
        assertTrue(app.screen(), app.waitFor("救援 WO000009", 3000));
        assertTrue(app.screen(), app.waitFor("保养 WO000002", 100));
        app.tap("tv_finish").settle(300);
        assertTrue(app.screen(), app.waitFor("钣喷 WO000006", 3000));
        app.tap("tv_failure").settle(300);
        assertTrue(app.screen(), app.waitFor("暂无相关订单", 3000));

        // the type picker: only rescue orders, on the 跟进 tab
        app.tap("tv_follow_up").tap("ll_title");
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
        app.tap("iv_time_right").settle(500);
        assertTrue(app.screen(), app.waitFor("救援 WO000009", 3000));

        // another period from the period dialog: this year
        app.tap("tv_duringtime").tap("tv_year").settle(500);
        assertEquals(new SimpleDateFormat("yyyy年").format(new Date()), text(app, "tv_duringtime"));
    }

    @Test
    public void pagesOnScrollOnTheFollowUpTab() {
        // twelve more rescue orders in service today, so 跟进 has 14: a page of 10, then 4
        AppDriver app = TestServer.manager();
        Store store = TestServer.store();
        for (int i = 0; i < 12; i++) {
            JsonObject o = Store.copy(store.get("orders", 9, "")).deepCopy();
            o.addProperty("code", "WX" + (100 + i));
            store.insert("orders", o);
        }
        dayList(app, 0, "tv_follow_up");
        assertTrue(app.screen(), app.waitFor("救援 WX100", 3000) || rows(app) == 10);
        assertEquals(10, rows(app));
        ((RecyclerView) app.find("listView")).scrollBy(0, 100000);
        app.settle(1000);
        assertEquals(14, rows(app));
    }
}
