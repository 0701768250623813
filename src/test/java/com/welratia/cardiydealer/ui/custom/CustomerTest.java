/*
 * Robolectric tests drive the customers tab through an AppDriver that TestServer signs in as a
 * manager or as an employee. They cover which customers each role sees, one profile with its call
 * and text intents, switching the customer's car, the level, reminder, upkeep, staff and address
 * rows, the wallet screens, and creating, renaming, reordering and deleting customer groups. Most
 * tests start from profile, which opens the tab and one named customer. Most assertions pass
 * app.screen() as their message, so a failure prints what was on screen. The two group-deleting
 * tests also check the result on the shown list, and the second reads TestServer.store() to see
 * which stored group went.
 */
package com.welratia.cardiydealer.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welratia.cardiydealer.R;

import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;
import com.welratia.cardiydealer.ui.center.DiscountIntroduceActivity;
import com.welratia.cardiydealer.ui.custom.cash.CashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The customers tab: the list, one customer's profile and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    /**
     * Opens the tab with rb_recommend and waits up to five seconds for the named row. It then taps
     * that row and fails unless CustomInfoActivity comes up. It returns the same driver, so
     * callers go on from the profile screen.
     */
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
        // The same "V" appears later as tv_level_code on the level screen.
        assertTrue(app.screen(), app.waitFor("V", 2000));
        // The two rows are tapped back to back, and the checks below rely on exactly two recorded
        // intents, in tap order: the dial intent at index 0 and the SENDTO text intent at index 1.
        // A third intent or a reversed order fails them.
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
        // The absence check runs only after both rows in this employee's care have shown, so it is
        // made against a loaded list and not an empty one.
        assertNull(app.screen(), app.find("刘洋"));
    }

    @Test
    public void switchTheCustomersCar() {
        AppDriver app = profile(TestServer.manager(), "张伟");
        assertTrue(app.screen(), app.waitFor("粤B12345 大众 帕萨特", 5000));
        // The car summary opens CustomCarActivity. Picking another plate shows that car's model,
        // and after back the profile summary is rebuilt from the new plate and model.
        app.tap("tv_cartype");
        assertTrue(app.screen(), app.waitForActivity(CustomCarActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor("粤B66K88", 5000));
        assertTrue(app.screen(), app.waitFor("QR0001", 1000));
        app.tap("粤B66K88");
        assertTrue(app.screen(), app.waitFor("奥迪 A4L 2022款", 1000));
        app.back();
        assertTrue(app.screen(), app.waitForActivity(CustomInfoActivity.class, 2000));
        assertTrue(app.screen(), app.waitFor("粤B66K88 奥迪 A4L", 5000));
    }

    @Test
    public void levelRemindersStaffAndAddress() {
        AppDriver app = profile(TestServer.manager(), "张伟");
        // The order count doubles as a sign that the profile has loaded before any row is tapped.
        // The level screen shows the same 12 as tv_near_year_num.
        assertTrue(app.screen(), app.waitFor("12单", 5000));
        app.tap("ll_dengji");
        assertTrue(app.screen(), app.waitForActivity(DengjiNewActivity.class, 2000));
        assertEquals("V", ((android.widget.TextView) app.find("tv_level_code")).getText().toString());
        assertEquals("12", ((android.widget.TextView) app.find("tv_near_year_num")).getText().toString());
        assertEquals("9", ((android.widget.TextView) app.find("tv_near_year_code")).getText().toString());
        // Each row screen is closed with back before the next row is tapped, so every tap lands on
        // the profile.
        app.back().tap("ll_info");
        assertTrue(app.screen(), app.waitForActivity(CustomTixingActivity.class, 2000));
        // Only the presence of tv_nianjian is checked here, not its text.
        assertTrue(app.screen(), app.find("tv_nianjian") != null);
        app.back().tap("ll_baoyang");
        assertTrue(app.screen(), app.waitFor("45200 KM", 2000));
        app.back().tap("ll_kefu");
        assertTrue(app.screen(), app.waitForActivity(KefuListActivity.class, 2000));
        assertTrue(app.screen(), app.waitFor("王经理", 2000));
        assertTrue(app.screen(), app.waitFor("李技师", 1000));
        app.back().tap("ll_dizhi");
        assertTrue(app.screen(), app.waitFor("深圳市南山区科技园南路88号", 2000));
    }

    @Test
    public void walletSummaryAndItsLists() {
        AppDriver app = profile(TestServer.manager(), "张伟");
        assertTrue(app.screen(), app.waitFor("12单", 5000));
        app.tap("ll_lexiang");
        assertTrue(app.screen(), app.waitForActivity(CashActivity.class, 2000));
        // The wallet summary's 456.50 is the same figure as the coin total on the coin list below.
        assertTrue(app.screen(), app.waitFor("456.50", 5000));
        app.tap("金币");
        assertTrue(app.screen(), app.waitFor("剩余金币总计：456.50", 2000));
        assertTrue(app.screen(), app.waitFor("+500.00", 5000));
        app.tap("说明");
        assertTrue(app.screen(), app.waitForActivity(DiscountIntroduceActivity.class, 2000));
        // Two backs are needed: one leaves DiscountIntroduceActivity and one leaves the coin list.
        // Only then is the wallet's 美豆 entry tapped.
        app.back().back().tap("美豆");
        assertTrue(app.screen(), app.waitFor("可用美豆合计：105", 2000));
        assertTrue(app.screen(), app.waitFor("兑换玻璃水", 5000));
        app.back().tap("累积折");
        assertTrue(app.screen(), app.waitFor("可用累积折合计:4%", 5000));
        app.back().tap("红包");
        assertTrue(app.screen(), app.waitFor("适用车辆：粤B12345", 5000));
        app.back().tap("代金券");
        assertTrue(app.screen(), app.waitFor("维保代金券 CP000001", 5000));
        // There is no back here: tapping this title moves pager_coupon to page 1 within the same
        // screen, which the next line checks.
        app.tap("充值订单");
        assertEquals(1, ((ViewPager) app.find("pager_coupon")).getCurrentItem());
        assertTrue(app.screen(), app.waitFor("订单号：1", 5000));
    }

    @Test
    public void groups() {
        AppDriver app = TestServer.manager().tap("rb_recommend").tap("分组");
        assertTrue(app.screen(), app.waitForActivity(GroupActivity.class, 2000));
        assertTrue(app.screen(), app.waitFor("南山区客户", 5000));
        // This group must be missing from the starting list.
        assertNull(app.screen(), app.find("帕萨特车主"));

        // a group's customers: pick one and text them
        app.tap("VIP客户");
        // The header counts the group's members, one here. Selecting that member moves the
        // selected count to one, and the text intent then goes to that member's number.
        assertTrue(app.screen(), app.waitFor("条件筛选（1人）", 5000));
        app.tap("ll_select");
        assertTrue(app.screen(), app.waitFor("已选数量（1人）", 1000));
        app.tap("ll_send_mail");
        // Index 0 holds the text intent because no earlier step in this test records one.
        assertEquals("smsto:13912340001", app.hostIntents.get(0).getDataString());
        app.back();

        // a new group, filtered by car type
        app.tap("新建");
        assertTrue(app.screen(), app.waitFor("添加分组", 2000));
        // A new group starts with three matching customers. Picking one car type in
        // EditGroupActivity and saving narrows this to one.
        assertTrue(app.screen(), app.waitFor("条件筛选（3人）", 5000));
        app.tap("ll_more");
        assertTrue(app.screen(), app.waitForActivity(EditGroupActivity.class, 2000));
        assertTrue(app.screen(), app.waitFor("本田 雅阁", 5000));
        app.tap("本田 雅阁").tap("保存");
        assertTrue(app.screen(), app.waitFor("条件筛选（1人）", 5000));
        assertTrue(app.screen(), app.waitFor("王芳", 1000));
        app.type("et_name", "雅阁车主").tap("保存");
        assertTrue(app.screen(), app.waitForActivity(GroupActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor("雅阁车主", 5000));

        // rename it, then delete it
        app.tap("雅阁车主");
        assertTrue(app.screen(), app.waitFor("条件筛选（1人）", 5000));
        app.settle(1000).type("et_name", "雅阁客户").tap("保存");
        assertTrue(app.screen(), app.waitForActivity(GroupActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor("雅阁客户", 5000));
        RecyclerView groups = (RecyclerView) app.find("listView");
        // The delete button is reached through the list's third child view. getChildAt counts
        // laid-out views, not adapter positions, so this relies on the new group being shown
        // third, after the two starting groups.
        groups.getChildAt(2).findViewById(R.id.tv_delete).performClick();
        assertTrue(app.screen(), app.waitFor("确定要删除这个分组吗？", 2000));
        app.tap("确定");
        // settle returns the driver, so the null check only makes the wait run before the toast is
        // checked.
        assertTrue(app.screen(), app.settle(1000) != null && ShadowToast.showedToast("删除成功"));
        assertNull(app.screen(), app.find("雅阁客户"));
        // Reopening the groups screen shows the list loaded again, which proves the deletion was
        // not only removed from the old adapter.
        app.back().tap("分组");
        assertTrue(app.screen(), app.waitFor("南山区客户", 5000));
        assertNull(app.screen(), app.find("雅阁客户"));
    }

    @Test
    public void deleteAGroupAfterDraggingItToTheTop() {
        AppDriver app = TestServer.manager().tap("rb_recommend").tap("分组");
        assertTrue(app.screen(), app.waitFor("南山区客户", 5000));
        // a finger on 南山区客户's handle drags it one row up, above VIP客户 (ItemTouchHelper takes the
        // gesture on the first move and moves the row on the next)
        RecyclerView groups = (RecyclerView) app.find("listView");
        View row = groups.findContainingItemView(app.find("南山区客户"));
        View handle = row.findViewById(R.id.iv_drag);
        // The touch point is 5 px inside the handle's top-left corner. Its y adds the row's top,
        // because the handle's own top is measured within the row.
        float x = handle.getLeft() + 5, y = row.getTop() + handle.getTop() + 5;
        groups.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        app.settle(300);
        // The first move goes 10 px up. The second goes a full row height plus 10 px above the
        // start, past the row above. For example, a 100 px row touched at y 50 moves to 40 and
        // then to -60.
        for (float to : new float[] {y - 10, y - row.getHeight() - 10}) {
            groups.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, to, 0));
        }
        groups.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y - row.getHeight() - 10, 0));
        app.settle(500);
        // Adapter position 0 means the dragged group is now the first row.
        assertEquals(app.screen(), 0, groups.getChildAdapterPosition(groups.findContainingItemView(app.find("南山区客户"))));

        groups.findContainingItemView(app.find("南山区客户")).findViewById(R.id.tv_delete).performClick();
        assertTrue(app.screen(), app.waitFor("确定要删除这个分组吗？", 2000));
        app.tap("确定");
        assertTrue(app.screen(), app.settle(1000) != null && ShadowToast.showedToast("删除成功"));
        // The delete removes stored group 2 and keeps group 1. So it followed the dragged row and
        // not the group that held the top position before the drag.
        assertNull(TestServer.store().find("userGroups", 2));
        assertNotNull(TestServer.store().find("userGroups", 1));
        assertNull(app.screen(), app.find("南山区客户"));
        assertTrue(app.screen(), app.waitFor("VIP客户", 1000));
    }
}
