/*
 * Tests launch TabbarActivity with intents shaped like tapped push notifications and check which
 * detail screen opens. msg builds the "msg" form: a MobPushNotifyMessage whose extras map carries
 * type, orderId and an optional oType. The "pluginExtra" form passes the same keys as JSON text.
 * Signed in as a manager, type 1 opens an order, 2 a coupon order and 3 a comment. Signed out, the
 * login screen opens instead.
 */
package com.welratia.cardiydealer.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mob.pushsdk.MobPushNotifyMessage;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;
import com.welratia.cardiydealer.ui.comment.CommentDetailActivity;
import com.welratia.cardiydealer.ui.coupon.CouponOrderDetailActivity;
import com.welratia.cardiydealer.ui.order.OrderDetailActivity;

import dealerserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** A tapped push notification: the host hands its extras to TabbarActivity, which opens the named record. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** The notification's intent in the "msg" form: a MobPushNotifyMessage whose extras name the record. */
    private static Intent msg(String type, String orderId, String oType) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("type", type);
        extras.put("orderId", orderId);
        // oType is left out entirely when null, as the comment notification in the first test
        // does.
        if (oType != null) {
            extras.put("oType", oType);
        }
        MobPushNotifyMessage message = new MobPushNotifyMessage();
        message.setExtrasMap(extras);
        return new Intent(RuntimeEnvironment.getApplication(), TabbarActivity.class).putExtra("msg", message);
    }

    @Test
    public void notificationOpensTheNamedRecord() {
        AppDriver app = TestServer.manager();
        // Stored employee 1 must hold a non-empty registId before any notification is launched.
        String registId = Store.s(TestServer.store().find("employees", 1), "registId");
        assertTrue("registId " + registId, registId != null && !registId.isEmpty());

        app.launch(msg("1", "3", "1"));
        assertTrue(app.screen(), app.waitForActivity(OrderDetailActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("维修订单", 5000) && app.waitFor("王芳", 3000) && app.find("¥ 860.00") != null);
        app.back();

        // the "pluginExtra" form: the extras as a JSON text
        app.launch(new Intent(RuntimeEnvironment.getApplication(), TabbarActivity.class)
                .putExtra("pluginExtra", "{\"type\":\"2\",\"orderId\":\"1\"}"));
        assertTrue(app.screen(), app.waitForActivity(CouponOrderDetailActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("张伟", 5000) && app.find("¥ 900.00") != null);
        app.back();

        app.launch(msg("3", "2", null));
        assertTrue(app.screen(), app.waitForActivity(CommentDetailActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("换胎速度快", 5000) && app.find("价格合理，做了四轮定位。") != null);
    }

    @Test
    public void notLoggedInGetsTheLoginScreen() {
        // The server data is reset and the session logged out, and a new driver starts with no
        // sign-in.
        TestServer.fresh();
        AppApplication.logout();
        AppDriver app = new AppDriver().launch(msg("1", "3", "1"));
        assertTrue(app.screen(), app.waitForActivity(LoginActivity.class, 3000));
        app.settle(500);
        // After a further pause the order screen must still not have opened behind the login
        // screen.
        assertFalse(app.screen(), app.current() instanceof OrderDetailActivity);
    }
}
