/*
 * Robolectric tests drive the indicator board screens the way a user would, through an AppDriver
 * that TestServer starts as the manager. Each test begins at the board via board(), then taps,
 * types and waits for text or for an activity. Every assertion passes app.screen() as its failure
 * message. The settings tests use row() and drag() to read and change the order of the indicator
 * list with raw touch events. Waits take a timeout in milliseconds, and each step waits for its
 * screen before acting on it.
 */
package com.welratia.cardiydealer.activity.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.welratia.cardiydealer.activity.KanBanActivity;
import com.welratia.cardiydealer.activity.KanBanChartActivity;
import com.welratia.cardiydealer.activity.KanBanDataActivity;
import com.welratia.cardiydealer.activity.KanBanDataLookActivity;
import com.welratia.cardiydealer.activity.KanbanDetailActivity;
import com.welratia.cardiydealer.activity.KanbanDetailEditActivity;
import com.welratia.cardiydealer.activity.KanbanMemberActivity;
import com.welratia.cardiydealer.activity.KanbanMemberEditActivity;
import com.welratia.cardiydealer.activity.KanbanSettingActivity;
import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The other version's indicator board jobs on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KanbanJobsTest {

    private static AppDriver board() {
        // Waiting for 营业额 shows that the board has loaded its data before any test starts tapping.
        AppDriver app = TestServer.manager().launch(new Intent(RuntimeEnvironment.getApplication(), KanBanActivity.class));
        assertTrue(app.screen(), app.waitFor("营业额", 5000));
        return app;
    }

    @Test
    public void recordAValueAndRemoveIt() {
        AppDriver app = board();
        // this month's 营业额 is the sum of its sub-indices' records
        assertTrue(app.screen(), app.find("27700") != null);
        app.tap("营业额");
        assertTrue(app.screen(), app.waitForActivity(KanBanChartActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("维修营业额", 3000));
        app.tap("head_add");
        assertTrue(app.screen(), app.waitForActivity(KanBanDataActivity.class, 3000));
        // type and tap return the driver, so the value and its comment are filled in before the
        // save is tapped.
        app.type("kanban_value", "1234").type("kanban_comment", "周末促销").tap("kanban_save");
        assertTrue(app.screen(), app.waitForActivity(KanBanChartActivity.class, 3000));
        // The chart shows the saved value as a decimal, so 1234 appears as "1234.0". The next step
        // taps that same text.
        assertTrue(app.screen(), app.waitFor("1234.0", 3000));
        app.tap("1234.0");
        assertTrue(app.screen(), app.waitForActivity(KanBanDataLookActivity.class, 3000));
        assertTrue(app.screen(), app.find("周末促销") != null);
        app.tap("kanban_delete");
        assertTrue(app.screen(), app.waitForActivity(KanBanChartActivity.class, 3000));
        // The check is for absence, so there is nothing to wait for. The settle lets the chart
        // reload after the delete, because the old row would otherwise still be found.
        app.settle(1000);
        assertNull(app.screen(), app.find("1234.0"));
    }

    /** The row (from 0) of the settings list that shows text. */
    private static int row(AppDriver app, String text) {
        // getPositionForView maps the row holding the text to its adapter position, counted from
        // 0, with the divider row included.
        ListView list = (ListView) app.find("guanzhu_listView");
        return list.getPositionForView(app.find(text));
    }

    /** A person presses and holds row from, moves the finger onto row to and lets go. */
    private static void drag(AppDriver app, int from, int to) {
        ListView list = (ListView) app.find("guanzhu_listView");
        // getChildAt counts only visible children, so from and to equal list positions only while
        // the list is scrolled to its top.
        View fromRow = list.getChildAt(from), toRow = list.getChildAt(to);
        // Adding 5 to the row's top puts the touch just inside that row, and an x of 10 keeps it
        // near the left edge.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromRow.getTop() + 5, 0));
        // The hold lasts past the long-press timeout, with a 300 ms margin, so the list starts a
        // drag; a shorter hold would count as a tap.
        app.settle(ViewConfiguration.getLongPressTimeout() + 300);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, toRow.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, toRow.getTop() + 5, 0));
        app.settle(500);
    }

    @Test
    public void followIgnoreAndOrderIndicators() {
        AppDriver app = board();
        assertTrue(app.screen(), app.waitFor("新增会员", 3000));
        app.tap("head_add");
        assertTrue(app.screen(), app.waitForActivity(KanbanSettingActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("新增会员(人)", 3000));
        // as on the board: 营业额, 新增会员, then the divider above the ignored ones
        assertEquals(app.screen(), 0, row(app, "营业额(元)"));
        // Rows start as 营业额, 新增会员, divider. drag(1,0) gives 新增会员, 营业额, divider. drag(1,2) then
        // moves 营业额 below the divider to position 2, which ignores it.
        drag(app, 1, 0);
        drag(app, 1, 2);
        assertEquals(app.screen(), 2, row(app, "营业额(元)"));
        app.back();
        assertTrue(app.screen(), app.waitForActivity(KanBanActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("新增会员", 3000));
        // The ignored indicator is gone from the board, while 新增会员 still shows.
        assertNull(app.screen(), app.find("营业额"));
        // Leaving and relaunching the board, then reopening settings, checks that the order and
        // the ignore were kept, not just held by the open screens.
        app.back().launch(new Intent(RuntimeEnvironment.getApplication(), KanBanActivity.class)).tap("head_add");
        assertTrue(app.screen(), app.waitFor("新增会员(人)", 3000));
        assertEquals(app.screen(), 0, row(app, "新增会员(人)"));
        assertEquals(app.screen(), 2, row(app, "营业额(元)"));
    }

    @Test
    public void defineAnIndicatorWithReadersAndEditors() {
        AppDriver app = board();
        app.tap("head_add");
        assertTrue(app.screen(), app.waitForActivity(KanbanSettingActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("新增会员(人)", 3000));
        app.tap("head_add");
        assertTrue(app.screen(), app.waitForActivity(KanbanDetailEditActivity.class, 3000));
        // Settings lists an indicator as its name with the unit in parentheses, which is why
        // 洗车台次(台) is awaited later.
        app.type("kanban_name_text", "洗车台次").type("kanban_danwei_text", "台").tap("item_add_select");
        // item_add_select adds a sub-item row, and the settle lets that row appear before its text
        // field is typed into.
        app.settle(500).type("item_del_text", "精洗");
        // readers: public; then editors: the manager (choosing editors keeps it public)
        app.tap("kanban_jibie_select");
        assertTrue(app.screen(), app.waitForActivity(KanbanMemberEditActivity.class, 3000));
        app.settle(500).tap("kanban_member_tip_select").tap("head_add");
        app.tap("kanban_quanxian_select");
        assertTrue(app.screen(), app.waitForActivity(KanbanMemberEditActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("王经理", 3000));
        // item_cb ticks the manager's checkbox, and head_add confirms the choice and returns to
        // the edit screen.
        app.tap("item_cb").tap("head_add");
        assertTrue(app.screen(), app.waitForActivity(KanbanDetailEditActivity.class, 3000));
        // head_add on the edit screen saves the new indicator and returns to the settings list.
        app.tap("head_add");
        assertTrue(app.screen(), app.waitForActivity(KanbanSettingActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("洗车台次(台)", 3000));

        app.tap("洗车台次(台)");
        assertTrue(app.screen(), app.waitForActivity(KanbanDetailActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("精洗", 3000));
        assertTrue(app.screen(), app.find("公开") != null);
        assertTrue(app.screen(), app.find("王经理") != null);
        // The editor entry opens KanbanMemberActivity, which lists staff such as 李技师 as well as
        // the chosen editor.
        app.tap("kanban_quanxian_select");
        assertTrue(app.screen(), app.waitForActivity(KanbanMemberActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("李技师", 3000));
    }
}
