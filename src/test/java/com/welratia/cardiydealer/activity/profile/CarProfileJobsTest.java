package com.welratia.cardiydealer.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

import com.google.gson.JsonObject;
import com.welratia.cardiydealer.activity.OrderManageService;
import com.welratia.cardiydealer.common.db.dao.OrderContentDao;
import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;
import com.welratia.cardiydealer.ui.main.TabbarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dealerserver.Store;

/** The other version's background jobs: after boot, new messages and orders are stored and notified. */
@RunWith(RobolectricTestRunner.class)
public class CarProfileJobsTest {

    private static Notification waitNotification(AppDriver app, String text, long ms) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            app.settle(100);
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                CharSequence t = n.extras.getCharSequence(Notification.EXTRA_TEXT);
                if (t != null && t.toString().contains(text)) {
                    return n;
                }
            }
        }
        return null;
    }

    @Test
    public void bootPollsMessagesAndOrdersAndTheNotificationsOpenThem() throws Exception {
        AppDriver app = TestServer.manager();
        Store store = TestServer.store();
        app.boot();
        // the manager's one unread message (from the customer 张伟) is notified and reported read
        Notification message = waitNotification(app, "王经理您好，我的车下周想做保养。", 15000);
        assertNotNull(app.screen(), message);
        // the manager's orders are new here: each is stored and notified (one notification, replaced)
        Notification order = waitNotification(app, "订单", 15000);
        assertNotNull(order);
        OrderContentDao db = new OrderContentDao(RuntimeEnvironment.getApplication());
        int mine = 0;
        for (JsonObject o : store.rows("orders")) {
            mine += Store.i(o, "eId") == 1 ? 1 : 0;
        }
        for (int i = 0; i < 50 && db.getAllOrder().size() < mine; i++) {
            app.settle(100);
        }
        assertEquals(mine, db.getAllOrder().size());

        // a customer's order changes state; the next tick of the poll notifies the change
        store.find("orders", 2).addProperty("state", 2);
        for (Service s : app.services) {
            if (s instanceof OrderManageService) {
                s.onStartCommand(null, 0, 99);
            }
        }
        order = waitNotification(app, "WO000002已处理等待用户支付", 8000);
        assertNotNull(order);
        assertEquals(3, db.getOrderByOrderId(2).get(0).getStatus());

        // on Android 8+ both notifications open the main screen
        for (Notification n : new Notification[] {order, message}) {
            app.launch(shadowOf(n.contentIntent).getSavedIntent());
            assertTrue(app.screen(), app.current() instanceof TabbarActivity);
        }
        assertTrue(store.find("messages", 1).get("read").getAsBoolean());
    }
}
