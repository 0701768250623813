package com.welratia.cardiydealer.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The customers tab: the list, one customer's profile and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    private static AppDriver profile(AppDriver app, String name) {
        app.tap("rb_recommend");
        assertTrue(app.screen(), app.waitFor(name, 5000));
        app.tap(name);
        assertTrue(app.screen(), app.waitForActivity(CustomInfoActivity.class, 5000));
        return app;
    }

    @Test
    public void browseCustomersAndCallOrText() {
        AppDriver app = profile(TestServer.manager(), "张伟");
        assertTrue(app.screen(), app.waitFor("13912340001", 5000));
        assertTrue(app.screen(), app.waitFor("V", 2000));
        app.tap("ll_phone").tap("ll_mail");
        assertEquals(2, app.hostIntents.size());
        assertEquals("tel:13912340001", app.hostIntents.get(0).getDataString());
        assertEquals(Intent.ACTION_SENDTO, app.hostIntents.get(1).getAction());
        assertEquals("smsto:13912340001", app.hostIntents.get(1).getDataString());
    }

    @Test
    public void plainEmployeeSeesOnlyTheCustomersInHisCare() {
        AppDriver app = TestServer.employee().tap("rb_recommend");
        assertTrue(app.screen(), app.waitFor("王芳", 5000));
        assertTrue(app.screen(), app.waitFor("张伟", 1000));
        assertNull(app.screen(), app.find("刘洋"));
    }
}
