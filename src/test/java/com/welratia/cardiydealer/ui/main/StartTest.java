/*
 * Drives the app from the splash screen through a failed login and then a successful one to the
 * tab screen, and checks that each tab's layout appears when its button is tapped. It then
 * relaunches the app to check that the kept login skips the login screen.
 */
package com.welratia.cardiydealer.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: SplashActivity → LoginActivity → TabbarActivity with its four tabs, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void server() {
        // Resets the server data before each test, so the relaunch at the end depends only on the
        // login made in this test.
        TestServer.fresh();
    }

    @Test
    public void logsInAndShowsEachTab() {
        AppDriver app = new AppDriver().launch(SplashActivity.class);
        assertTrue(app.screen(), app.waitForActivity(LoginActivity.class, 2000));
        app.type("et_phone", "13800000001").type("et_pass", "654321").tap("bt_login");
        app.settle(1000);
        // A wrong password leaves the user on the login screen with an error toast; the right
        // password is tried only after that.
        assertEquals("密码错误", app.toast());
        assertTrue(app.current() instanceof LoginActivity);
        app.type("et_pass", "123456").tap("bt_login");
        assertTrue(app.screen(), app.waitForActivity(TabbarActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor("卡迪车服·深圳南山旗舰店", 5000));
        // Each pair holds a tab button id and the id of the layout that tab shows. The home tab
        // comes last, so the loop ends where it began.
        String[][] tabs = {{"rb_near", "main_ll_2"}, {"rb_recommend", "main_ll_3"}, {"rb_center", "main_ll_4"}, {"rb_home_page", "main_ll_1"}};
        for (String[] tab : tabs) {
            app.tap(tab[0]);
            assertNotNull(app.screen(), app.find(tab[1]));
        }
        // Back on the home tab, main_ll_2 must no longer be found, so tapping a tab swaps the
        // shown layout.
        assertNull(app.find("main_ll_2"));

        // logged in, the next start goes straight to the tabs
        AppDriver again = new AppDriver().launch(SplashActivity.class);
        assertTrue(again.screen(), again.waitForActivity(TabbarActivity.class, 2000));
    }
}
