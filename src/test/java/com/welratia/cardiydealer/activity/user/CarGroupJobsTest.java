/*
 * Tests customer groups as the manager: editing and deleting from a row's swipe menu, a group chat
 * to the ticked customers, and rules that must survive a save and reload. groups first creates
 * empty groups through the API, then opens the list with the customers from CarUserJobsTest. swipe
 * sends raw touch events to reveal a row's menu. rule edits one settings screen of a group and
 * checks the customer count twice: after editing, and again when the group is reopened from the
 * reloaded list.
 */
package com.welratia.cardiydealer.activity.user;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welratia.cardiydealer.activity.MessageChatActivity;
import com.welratia.cardiydealer.activity.MessageChatGroupActivity;
import com.welratia.cardiydealer.activity.UserGroupEditActivity;
import com.welratia.cardiydealer.activity.UserGroupListActivity;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.KeQingInfo;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** The other version's customer groups: edit, delete, group chat, rules across a reload. */
@RunWith(RobolectricTestRunner.class)
public class CarGroupJobsTest {

    /** The group list, with empty groups of these names. */
    static AppDriver groups(String... names) throws IOException {
        AppDriver app = TestServer.manager();
        String token = FacilitySharedPreferences.getInstance().getString("token", "");
        for (String name : names) {
            // Each group is created with an empty first argument and the given name before the
            // list screen is launched.
            CarRetrofitManager.builder().addKeqingfenzhu(token, "", name).execute();
        }
        return app.launch(new Intent(RuntimeEnvironment.getApplication(), UserGroupListActivity.class)
                .putExtra(UserGroupListActivity.KEY_KEQING, CarUserJobsTest.customers()));
    }

    /** Swipes the group's row to the left and taps the revealed button. */
    static void swipe(AppDriver app, String group, int button) {
        assertTrue(app.screen(), app.waitFor(group, 5000));
        View row = app.find(group);
        // Walks up from the matched text to the row view, the first one whose tag is a ViewGroup;
        // that tag holds the menu buttons.
        while (!(row.getTag() instanceof ViewGroup)) {
            row = (View) row.getParent();
        }
        View list = (View) row.getParent();
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN 10 px from the list's right edge, MOVE to its middle, UP 10 px from its left edge,
        // all at the row's vertical centre and 20 ms apart, reveal the menu; button picks the menu
        // child by index.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, list.getWidth() / 2f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 10, y, 0));
        View revealed = ((ViewGroup) row.getTag()).getChildAt(button);
        assertTrue(revealed.isShown());
        revealed.performClick();
        app.settle(300);
    }

    /** Sets rules on one screen of the group's settings; the count shows, and again after a save and reload. */
    static void rule(AppDriver app, String group, String screen, String count, String... fields) {
        assertTrue(app.screen(), app.waitFor(group, 5000));
        app.tap(group).tap("group_select_op").tap(screen);
        // fields are pairs of a view id and a value: null taps the view, and any other value is
        // typed, so an empty string clears a bound.
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] == null) {
                app.tap(fields[i]);
            } else {
                app.type(fields[i], fields[i + 1]);
            }
        }
        // The first two 完成 taps back out of the settings to show the count; the next 完成 and 确定
        // save and return to the list, where the group is opened again.
        app.tap("完成").tap("完成");
        assertTrue(app.screen(), app.waitFor(count, 3000));
        app.tap("完成").tap("确定");
        assertTrue(app.waitForActivity(UserGroupListActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor(group, 5000));
        app.tap(group);
        assertTrue(app.screen(), app.waitFor(count, 3000));
        app.back();
    }

    @Test
    public void groupIsEditedAndDeletedFromItsSwipeMenu() throws IOException {
        AppDriver app = groups("老客户", "新客户");
        // Menu button 0 edits a group and button 1 deletes it.
        swipe(app, "老客户", 0);
        assertTrue(app.waitForActivity(UserGroupEditActivity.class, 3000));
        app.type("group_name", "自店老客户").tap("group_select_op").tap("setting_level_select").tap("group_yes");
        app.tap("完成").tap("完成");
        assertTrue(app.screen(), app.waitFor("客户分组(0/1)", 3000));
        app.tap("完成").tap("确定");
        assertTrue(app.waitForActivity(UserGroupListActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor("自店老客户", 5000));
        assertNull(app.find("老客户"));
        app.tap("自店老客户");
        assertTrue(app.screen(), app.waitFor("客户分组(0/1)", 3000));

        app.back();
        swipe(app, "新客户", 1);
        assertNull(app.screen(), app.find("新客户"));
        // Relaunching the list reloads it from the server, so the deleted group must stay gone.
        app.back().launch(new Intent(RuntimeEnvironment.getApplication(), UserGroupListActivity.class));
        assertTrue(app.screen(), app.waitFor("自店老客户", 5000));
        assertNull(app.screen(), app.find("新客户"));
    }

    @Test
    public void groupChatGoesToEachTickedMember() throws IOException {
        AppDriver app = groups();
        app.tap("新增").tap("group_select_all").tap("group_send_message");
        assertTrue(app.waitForActivity(MessageChatGroupActivity.class, 3000));
        // Selecting every customer makes a group chat for three people; afterwards each customer's
        // own chat must show the message.
        assertTrue(app.screen(), app.waitFor("群发消息（3人）", 1000));
        app.type("et_content", "本周六店庆，保养八折。").tap("btn_send");
        assertTrue(app.screen(), app.waitFor("本周六店庆，保养八折。", 5000));
        for (KeQingInfo k : CarUserJobsTest.customers().getKeQinglist()) {
            app.launch(new Intent(RuntimeEnvironment.getApplication(), MessageChatActivity.class).putExtra("key_keqinginfo", k));
            app.settle(1000);
            assertTrue(app.screen(), app.screen().contains("本周六店庆，保养八折。"));
            app.back();
        }
    }

    /** Customers (maintenance due in days, bought here, maintenances): 张伟 35 yes 6, 王芳 -20 no 2, 刘洋 120 no 1. */
    @Test
    public void groupRulesKeepTheirOneSidedBoundsAcrossAReload() throws IOException {
        AppDriver app = groups("甲", "乙");
        // registered at most 100 days before 刘洋 (2023-06-18, the latest): 刘洋 only
        String days = String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse("2023-06-18"), LocalDate.now()) + 100);
        rule(app, "甲", "setting_date_select", "客户分组(0/1)", "group_one_next", days);
        rule(app, "甲", "setting_address_select", "客户分组(0/1)", "group_one_pre", "5");
        // Rules add up on the same group: a due-in lower bound of 0 keeps 35 and 120, and still
        // contains the one customer left by the date rule.
        rule(app, "甲", "setting_notice_select", "客户分组(0/1)", "group_baoyang_pre", "0");
        // Clearing the lower bound and setting an upper bound of -10 keeps only the customer due
        // at -20, who is not the one left by the date rule, so the count drops to 0.
        rule(app, "甲", "setting_notice_select", "客户分组(0/0)", "group_baoyang_pre", "", "group_baoyang_next", "-10");
        // At least 2 maintenances keeps the customers with 6 and 2; adding the rule for not bought
        // here leaves only the one with 2.
        rule(app, "乙", "setting_level_select", "客户分组(0/2)", "group_baoyang_pre", "2");
        rule(app, "乙", "setting_level_select", "客户分组(0/1)", "group_no", null);
    }
}
