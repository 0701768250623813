/*
 * Tests voucher orders reached from the me tab for the manager and the plain employee, checking
 * screens, amounts and what each role is allowed to do. list() opens the order list, which shows
 * today's orders. yearInState switches the period to the year and filters by a state, and text
 * reads a TextView by id. Rows are opened by their position through pick. The manager sees every
 * order and can review unsubscribe requests, while the employee sees only his own orders and is
 * the one who can settle or cancel them.
 */
package com.welratia.cardiydealer.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;
import com.welratia.cardiydealer.ui.custom.CustomInfoActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Coupon (voucher) orders from the me tab: list, detail, confirm, cancel, reassign, unsubscribe review. */
@RunWith(RobolectricTestRunner.class)
public class CouponOrderTest {

    /** Opens the coupon order list from the me tab (today's orders). */
    private static AppDriver list(AppDriver app) {
        app.tap("rb_center").tap("ll_order");
        assertTrue(app.screen(), app.waitForActivity(CouponListActivity.class, 3000));
        // The 500 ms settle lets the first page load before a test reads or picks rows.
        return app.settle(500);
    }

    /** This year's orders (the year before too when twelve days ago was last year), in the given state. */
    private static AppDriver yearInState(AppDriver app, int statePos) {
        // The 600 ms settle gets past the 500 ms tap guard, and "年" switches the period to a whole
        // year.
        app.settle(600).tap("tv_duringtime").tap("年");
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // If today is 5 January, twelve days back is 24 December, the years differ, and
        // iv_time_left is tapped once. On 20 January the years match and nothing more is tapped.
        c.add(Calendar.DAY_OF_MONTH, -12);
        if (c.get(Calendar.YEAR) != year) {
            app.tap("iv_time_left");
        }
        app.settle(600).tap("ll_o_state"); // taps within 500 ms of the last are ignored
        // pick selects a row in the state chooser, and tv_submit applies the filter. Position 4 is
        // the state the list then labels "待审核".
        return app.pick(statePos).tap("tv_submit").settle(500);
    }

    private static String text(AppDriver app, String id) {
        return String.valueOf(((TextView) app.find(id)).getText());
    }

    @Test
    public void listsByPeriodAndStateAndOpensAnOrder() {
        AppDriver app = list(TestServer.manager());
        assertTrue(app.screen(), app.waitFor("订单号：1", 3000));
        // Today's list shows order 1 but not order 2, and one step to the left (the earlier
        // period) is empty.
        assertNull(app.screen(), app.find("订单号：2"));
        app.tap("iv_time_left");
        assertTrue(app.screen(), app.waitFor("暂无代金券", 3000));
        yearInState(app, 4);
        assertEquals("待审核", text(app, "tv_o_state"));
        assertTrue(app.screen(), app.waitFor("订单号：3", 3000));
        assertNull(app.screen(), app.find("订单号：1"));
        app.pick(0);
        assertTrue(app.screen(), app.waitForActivity(CouponOrderDetailActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("刘洋", 3000));
        assertTrue(app.screen(), app.find("退订待审核") != null && app.find("进行审核") != null);
    }

    @Test
    public void ownerConfirmsThePaymentAndSeesTheProgress() {
        // The employee owns order 1. The amounts shown are a face value of 1000.00 and a rate of
        // 90%, which gives a bottom price of 1000 × 0.9 = 900.00.
        AppDriver app = list(TestServer.employee()).pick(0);
        assertTrue(app.screen(), app.waitFor("张伟", 3000));
        assertEquals("维保代金券", text(app, "tv_type"));
        assertEquals("¥ 1000.00", text(app, "tv_money"));
        assertEquals("90%", text(app, "tv_discount_rate"));
        assertEquals("¥ 900.00", text(app, "tv_bottom_price"));
        app.tap("确认结算").tap("确定");
        assertTrue(app.screen(), app.waitFor("已确认", 3000));
        app.back();
        assertTrue(app.screen(), app.waitFor("已确认", 3000));
        // After going back, the list already shows the new state. The 600 ms settle is needed
        // before tv_progress because of the tap guard.
        app.pick(0).settle(600).tap("tv_progress");
        assertTrue(app.screen(), app.waitForActivity(CouponOrderProgressActivity.class, 3000));
        assertTrue(app.screen(), app.find("订单已确认结算，操作人：李技师") != null && app.find("客户提交订单") != null);
    }

    @Test
    public void cancelsAPendingOrder() {
        AppDriver app = list(TestServer.employee()).pick(0);
        assertTrue(app.screen(), app.waitFor("张伟", 3000));
        app.tap("tv_cancel").tap("确定");
        assertTrue(app.screen(), app.waitFor("订单已取消", 3000));
        app.back();
        assertTrue(app.screen(), app.waitFor("已取消", 3000));
    }

    @Test
    public void reassignsToAColleague() {
        AppDriver app = list(TestServer.employee()).pick(0);
        assertTrue(app.screen(), app.waitFor("李技师", 3000));
        app.tap("ll_employee");
        // The key passed to waitFor can be a view id name, so this waits for the wheel picker
        // itself to appear.
        assertTrue(app.screen(), app.waitFor("wheelView", 3000));
        // Submitting the wheel without turning it picks its first row, and the confirmation dialog
        // names that colleague.
        app.tap("tv_submit");
        assertTrue(app.screen(), app.waitFor("确定要将这个订单转给王经理吗？", 3000));
        app.tap("确定");
        assertTrue(app.screen(), app.waitForActivity(CouponListActivity.class, 3000));
        // the plain employee lists only his own orders: the order went to the manager
        assertTrue(app.screen(), app.waitFor("暂无代金券", 3000));
    }

    @Test
    public void reviewsAnUnsubscribeRequest() {
        AppDriver app = yearInState(list(TestServer.manager()), 4).pick(0);
        assertTrue(app.screen(), app.waitFor("进行审核", 3000));
        app.tap("进行审核");
        assertTrue(app.screen(), app.waitForActivity(CouponBackActivity.class, 3000));
        // The refundable amount is 450.00, and the verdict starts out as pass.
        assertEquals("¥ 450.00", text(app, "tv_can_back_money"));
        assertEquals("通过", text(app, "tv_approval"));
        app.settle(600).tap("tv_submit").tap("确定");
        // After the review is submitted, the submit control is no longer shown, so the request
        // cannot be reviewed again.
        assertFalse(app.screen(), app.find("tv_submit") != null);
        app.back();
        assertTrue(app.screen(), app.waitFor("订单已退", 3000));
    }

    @Test
    public void showsTheVoucherBreakdownAndTheCustomer() {
        AppDriver app = list(TestServer.manager()).pick(0);
        assertTrue(app.screen(), app.waitFor("张伟", 3000));
        app.tap("ll_bottom_detail");
        assertTrue(app.screen(), app.waitForActivity(CouponDetailsActivity.class, 3000));
        assertEquals("适用范围：维修、保养", text(app, "tv_desc"));
        assertTrue(app.screen(), app.find("¥ 100.00") != null && app.find("x10") != null);
        app.back().settle(600).tap("toolbar_right_img");
        assertTrue(app.screen(), app.waitForActivity(CustomInfoActivity.class, 3000));
        // The customer screen receives the order's customer through the "userid" extra, which is
        // 101 for this order.
        assertEquals(101, app.current().getIntent().getIntExtra("userid", 0));
    }

    @Test
    public void onlyTheOwnerSettlesAndARejectedUnsubscribeStaysConfirmed() {
        AppDriver app = list(TestServer.manager()).pick(0);
        assertTrue(app.screen(), app.waitFor("李技师", 3000));
        // The manager does not own this order, so there is no cancel control, and tapping settle
        // opens no confirmation dialog.
        assertNull(app.screen(), app.find("tv_cancel"));
        app.settle(600).tap("确认结算");
        assertNull(app.screen(), app.find("确定"));
        app.back();
        yearInState(app, 4).pick(0);
        assertTrue(app.screen(), app.waitFor("进行审核", 3000));
        // sv_change switches the verdict from pass to fail before the review is submitted.
        app.settle(600).tap("进行审核").tap("sv_change");
        assertEquals("不通过", text(app, "tv_approval"));
        app.settle(600).tap("tv_submit");
        assertTrue(app.screen(), app.waitFor("确定退订不通过吗？", 3000));
        app.tap("确定").back();
        // Once the unsubscribe is rejected, the order goes back to the confirmed state instead of
        // being refunded.
        assertTrue(app.screen(), app.waitFor("已确认", 3000));
    }
}
