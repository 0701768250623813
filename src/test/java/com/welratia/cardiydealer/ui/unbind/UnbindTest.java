package com.welratia.cardiydealer.ui.unbind;

import static com.welratia.cardiydealer.ui.center.CenterTest.pause;
import static com.welratia.cardiydealer.ui.center.CenterTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;
import com.welratia.cardiydealer.ui.center.CenterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** Customers' unbind (exchange) requests: by state and day, approved or refused by a manager. */
@RunWith(RobolectricTestRunner.class)
public class UnbindTest {

    /**
     * Counts what the adapter holds rather than what is on screen, so rows loaded but scrolled out
     * of view still count.
     */
    private static int rows(AppDriver app) {
        return ((RecyclerView) app.find("listView")).getAdapter().getItemCount();
    }

    @Test
    public void approvesYesterdaysPendingRequest() {
        AppDriver app = pause(TestServer.manager().tap("rb_center")).tap("ll_unbind");
        // Today has no requests, so the empty text must show before stepping back a day.
        assertTrue(app.screen(), app.waitFor("暂无相关申请", 3000));
        app.tap("iv_time_left");
        assertTrue(app.screen(), app.waitFor("解绑 1", 3000) && app.find("车辆已转卖；申请解绑粤B66K88") != null);
        app.tap("同意").tap("确定");
        assertTrue(waitToast(app, "操作成功"));
        // The approved request leaves the pending list at once, with no reload.
        assertEquals(0, rows(app));
        assertEquals(1, TestServer.store().find("exchanges", 1).get("state").getAsInt());
        app.tap("tv_pass");
        assertTrue(app.screen(), app.waitFor("已同意", 3000) && app.find("解绑 1") != null);
        assertNull(app.find("同意"));
    }

    @Test
    public void passedRequestsPageOnFromPageTwo() {
        AppDriver app = pause(TestServer.manager().tap("rb_center"));
        // LocalDate prints year-month-day, so with the fixed time this makes a timestamp one day
        // back, the day that one tap on iv_time_left shows.
        String yesterday = LocalDate.now().minusDays(1) + " 09:00:00";
        for (int i = 0; i < 12; i++) {
            JsonObject x = new JsonObject();
            x.addProperty("sId", 1);
            x.addProperty("userid", 102);
            x.addProperty("state", 1);
            x.addProperty("content", "{\"userSet\":\"[\\\"更换手机号\\\"]\"}");
            x.addProperty("createTime", yesterday);
            TestServer.store().insert("exchanges", x);
        }
        app.tap("ll_unbind").tap("iv_time_left").tap("tv_pass");
        assertTrue(app.screen(), app.waitFor("已同意", 3000));
        // Only the first ten of the twelve passed requests load at first; the pull-up below must
        // bring in the other two.
        assertEquals(10, rows(app));
        // at the end of the list a person pulls it up to load the next page
        CenterTest.pullUp(app);
        app.settle(1000);
        assertEquals(app.screen(), 12, rows(app));
    }

    @Test
    public void anEmployeeWithoutThePermissionOnlySeesRequests() {
        // The seeded employee, through the same path to yesterday's requests.
        AppDriver app = pause(TestServer.employee().tap("rb_center")).tap("ll_unbind").tap("iv_time_left");
        assertTrue(app.screen(), app.waitFor("解绑 1", 3000));
        // Without the permission the approve button is missing, but the request's reason still
        // shows.
        assertNull(app.find("同意"));
        assertNotNull(app.find("tv_reason"));
    }
}
