/*
 * Walks the settings screen as the manager: the notification switch, clearing the cache, the
 * version text, the About page, a password change, and logging out. settings opens the screen and
 * lets it settle. changePassword fills the three password fields and confirms. The password steps
 * run in order, because the successful change logs out and the test logs back in with the new
 * password before it quits.
 */
package com.welratia.cardiydealer.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.welratia.cardiydealer.activity.UserSettingActivity;
import com.welratia.cardiydealer.common.common.AppContext;
import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;
import com.welratia.cardiydealer.ui.main.LoginActivity;
import com.welratia.cardiydealer.ui.main.TabbarActivity;
import com.welratia.cardiydealer.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The other version's settings: switches, cache, About, version, password and log out. */
@RunWith(RobolectricTestRunner.class)
public class CarSettingsTest {

    private static AppDriver settings(AppDriver app) {
        app.launch(new Intent(AppContext.getInstance(), UserSettingActivity.class));
        assertTrue(app.screen(), app.waitForActivity(UserSettingActivity.class, 5000));
        // The 300 ms settle gives the screen time to fill its cache size and version text before
        // they are read.
        return app.settle(300);
    }

    private static void changePassword(AppDriver app, String old, String pass) {
        app.tap("setting_mod_password_select");
        app.type("edt_password", old).type("edt_new_password", pass).type("edt_reg_password_again", pass);
        // 确定 is tapped twice, with a 200 ms settle between the taps.
        app.tap("确定").settle(200).tap("确定");
    }

    @Test
    public void settingsSwitchesCacheAboutVersionPasswordAndLogOut() {
        AppDriver app = settings(TestServer.manager());
        // Notifications start switched on, and one tap turns the AppContext flag off at once.
        assertTrue(AppContext.getInstance().isNotiction());
        app.tap("setting_notiction_select");
        assertFalse(AppContext.getInstance().isNotiction());
        app.tap("setting_cache_select");
        // After clearing, the cache size reads 0KB; the version text only has to be non-empty.
        assertEquals("0KB", ((TextView) app.find("setting_cache_text")).getText().toString());
        assertFalse(((TextView) app.find("setting_app_version_text")).getText().toString().isEmpty());
        app.tap("setting_about_select");
        assertTrue(app.screen(), app.waitForActivity(WebActivity.class, 5000));
        app.back();

        // a wrong old password is refused by the server; the right one logs out to the login
        changePassword(app, "000000", "abc12345");
        assertTrue(app.screen(), app.waitFor("原密码不正确，请重新输入", 5000));
        app.back();
        // a repeat that differs only in letter case is refused before anything is sent
        app.tap("setting_mod_password_select");
        app.type("edt_password", "123456").type("edt_new_password", "abc123").type("edt_reg_password_again", "ABC123");
        app.tap("确定");
        assertTrue(app.screen(), app.waitFor("新密码两次输入不同", 5000));
        app.back();
        // With the correct old password 123456, the change logs out to the login screen, and
        // logging in with abc12345 proves the server took the new password.
        changePassword(app, "123456", "abc12345");
        assertTrue(app.screen(), app.waitForActivity(LoginActivity.class, 5000));
        app.type("et_phone", "13800000001").type("et_pass", "abc12345").tap("bt_login");
        assertTrue(app.screen(), app.waitForActivity(TabbarActivity.class, 5000));

        settings(app).tap("setting_quit_select");
        assertTrue(app.screen(), app.waitForActivity(LoginActivity.class, 5000));
        // After a further settle, the login screen must still be current.
        app.settle(300);
        assertTrue(app.screen(), app.current() instanceof LoginActivity);
    }
}
