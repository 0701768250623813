/*
 * Runs under Robolectric. The test checks that the session values held by AppApplication match the
 * ones in FacilitySharedPreferences under token, shop_name and shop_id. It then launches
 * KanBanActivity from the AppContext instance, waits for its 看板 title, checks that the screen is
 * still showing after a pause, and leaves it through the btnBack view.
 */
package com.welratia.cardiydealer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.common.common.AppContext;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The other version's screens run in the program: one started through the host with the logged-in session. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionTest {

    @Test
    public void kanbanStartsWithTheProgramsSession() {
        AppDriver app = TestServer.manager();
        AppContext context = AppContext.getInstance();
        // the login the program stored is the one the other version reads
        FacilitySharedPreferences prefs = FacilitySharedPreferences.getInstance();
        assertEquals(AppApplication.getUserGuid(), prefs.getString("token", ""));
        assertEquals(AppApplication.getStoreInfo().getName(), prefs.getString("shop_name", ""));
        assertEquals(AppApplication.getStoreId(), prefs.getInt("shop_id", -1));

        app.launch(new Intent(context, KanBanActivity.class));
        // Each assertion passes app.screen() as its message, so a failure reports what was on
        // screen.
        assertTrue(app.screen(), app.waitForActivity(KanBanActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor("看板", 3000));
        // After a one-second pause the screen must still be current, so a screen that closes
        // itself soon after opening fails here.
        app.settle(1000);
        assertTrue(app.screen(), app.current() instanceof KanBanActivity);
        app.tap("btnBack");
        // Tapping btnBack has to take the driver away from KanBanActivity.
        assertTrue(app.screen(), !(app.current() instanceof KanBanActivity));
    }
}
