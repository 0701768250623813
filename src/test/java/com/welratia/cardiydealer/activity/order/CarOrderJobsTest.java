package com.welratia.cardiydealer.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welratia.cardiydealer.activity.CarOrderCashActivity;
import com.welratia.cardiydealer.activity.CarOrderCommitActivity;
import com.welratia.cardiydealer.activity.CarOrderDetailActivity;
import com.welratia.cardiydealer.activity.CarPersonelActivity;
import com.welratia.cardiydealer.activity.CarSpecialActivity;
import com.welratia.cardiydealer.activity.OrderDaiJinQuanListActivity;
import com.welratia.cardiydealer.activity.OrderDaiJinQuandetailActivity;
import com.welratia.cardiydealer.activity.OrderListActivity;
import com.welratia.cardiydealer.activity.OrderProgressActivity;
import com.welratia.cardiydealer.activity.OrderSelectActivity;
import com.welratia.cardiydealer.activity.ShopOrderActivity;
import com.welratia.cardiydealer.activity.UserAllOrderActivity;
import com.welratia.cardiydealer.activity.UserDetailActivity;
import com.welratia.cardiydealer.common.model.OrderSearch;
import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;
import com.welratia.cardiydealer.ui.order.LocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The other version's order jobs, started as the host does after the program's login. */
@RunWith(RobolectricTestRunner.class)
public class CarOrderJobsTest {

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** On the shop's order list: steps back a period stepsBack times and opens the in-service order title. */
    static AppDriver openInService(AppDriver app, int stepsBack, String title) {
        for (int i = 0; i < stepsBack; i++) {
            app.tap("pre_day");
        }
        assertTrue(app.screen(), app.waitFor("服务中（1）", 5000));
        app.tap("服务中（1）");
        assertTrue(app.screen(), app.waitFor(title, 5000));
        app.tap(title);
        assertTrue(app.screen(), app.waitForActivity(CarOrderCommitActivity.class, 5000));
        return app;
    }

    @Test
    public void shopOrdersOfAPeriodInStatusTabs() {
        AppDriver app = TestServer.manager();
        app.launch(intent(ShopOrderActivity.class).putExtra(ShopOrderActivity.ORDER_TIME, 1));
        // today: order 1 booked, orders 2 and 9 in service, order 6 done
        assertTrue(app.screen(), app.waitFor("预约（1）", 5000));
        assertTrue(app.screen(), app.waitFor("张伟 13912340001", 3000));
        assertTrue(app.screen(), app.find("服务中（2）") != null && app.find("已完成（1）") != null);
        app.tap("服务中（2）");
        assertTrue(app.screen(), app.waitFor("粤B9M777", 3000));
        // a turn of the device keeps each tab's state
        app.rotate();
        assertTrue(app.screen(), app.waitFor("粤B9M777", 3000) && app.find("张伟 13912340001") == null);
        // the day before: order 3 waits for payment, order 12 is done
        app.tap("pre_day");
        assertTrue(app.screen(), app.waitFor("预约（0）", 5000));
        assertTrue(app.screen(), app.find("服务中（1）") != null && app.find("已完成（1）") != null);
        assertTrue(app.screen(), app.waitFor("维修订单WO000003", 3000));
        // only maintenance orders: order 3 is a repair
        app.tap("textHeadTitle").pick(1);
        assertTrue(app.screen(), app.waitFor("服务中（0）", 5000));
        assertTrue(app.screen(), app.find("已完成（1）") != null && app.find("维修订单WO000003") == null);
    }

    @Test
    public void openAnOrderAndStartHandlingIt() {
        AppDriver app = TestServer.employee();
        app.launch(intent(ShopOrderActivity.class).putExtra(ShopOrderActivity.ORDER_TIME, 1));
        assertTrue(app.screen(), app.waitFor("张伟 13912340001", 5000));
        app.tap("张伟 13912340001");
        assertTrue(app.screen(), app.waitForActivity(CarOrderCommitActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor("保养订单WO000001", 3000));
        assertTrue(app.screen(), app.find("粤B12345(大众 帕萨特)") != null && app.find("李技师") != null);
        // call the contact
        app.tap("contact_text");
        assertTrue(app.screen(), app.hostIntents.get(app.hostIntents.size() - 1).getData().toString().equals("tel:13912340001"));
        // the special request
        app.tap("special_select");
        assertTrue(app.screen(), app.waitForActivity(CarSpecialActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("请检查一下空调", 3000));
        app.back();
        // start handling it: 预约 (1) -> 服务中 (2)
        app.tap("开始服务");
        app.tap("确定");
        assertTrue(app.screen(), app.waitFor("完成订单", 5000));
        app.tap("订单进度");
        assertTrue(app.screen(), app.waitForActivity(OrderProgressActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("开始服务", 3000));
        app.back();
        app.back();
        // the shop's list shows it in service
        assertTrue(app.screen(), app.waitFor("预约（0）", 5000));
        assertTrue(app.screen(), app.find("服务中（2）") != null);
    }

    @Test
    public void reassignAnOrderToAnotherStaffMember() {
        AppDriver app = TestServer.manager();
        app.launch(intent(ShopOrderActivity.class).putExtra(ShopOrderActivity.ORDER_TIME, 1));
        assertTrue(app.screen(), app.waitFor("服务中（2）", 5000));
        app.tap("服务中（2）");
        // order 2 is the manager's own
        assertTrue(app.screen(), app.waitFor("王经理", 3000));
        app.tap("王经理");
        assertTrue(app.screen(), app.waitForActivity(CarOrderCommitActivity.class, 5000));
        app.tap("server_select");
        assertTrue(app.screen(), app.waitForActivity(CarPersonelActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("李技师", 3000));
        // 7 of 8 recommend him: the rate is sent as a fraction
        assertTrue(app.screen(), app.find("8人点评|87%推荐|能力4.6分|礼仪4.7分") != null);
        app.tap("李技师");
        app.tap("确定");
        // the order screen closes; the list shows the order under its new waiter
        assertTrue(app.screen(), app.waitForActivity(ShopOrderActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor("粤B9M777", 5000));
        app.settle(500);
        assertTrue(app.screen(), app.find("王经理") == null);
    }

    @Test
    public void accidentOrderShowsItsPlaceAndOpensItsCustomer() {
        AppDriver app = TestServer.manager();
        app.launch(intent(ShopOrderActivity.class).putExtra(ShopOrderActivity.ORDER_TIME, 1));
        assertTrue(app.screen(), app.waitFor("预约（1）", 5000));
        // two days ago: order 4, an accident, in service
        openInService(app, 2, "事故订单WO000004");
        assertTrue(app.screen(), app.waitFor("深圳市南山区深南大道与科技园路口", 3000));
        app.tap("request_data_select");
        assertTrue(app.screen(), app.waitForActivity(LocationActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("深圳市南山区深南大道与科技园路口", 3000));
        app.back();
        // the customer's counts parse: the customer screen opens
        app.tap("客户");
        assertTrue(app.screen(), app.waitForActivity(UserDetailActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor("张伟的资料", 3000));
    }

    @Test
    public void confirmPaymentReceived() {
        AppDriver app = TestServer.manager();
        app.launch(intent(ShopOrderActivity.class).putExtra(ShopOrderActivity.ORDER_TIME, 1));
        assertTrue(app.screen(), app.waitFor("预约（1）", 5000));
        // three days ago: order 5 (a renewal) is paid and waits for the shop's confirmation
        openInService(app, 3, "续保订单WO000005");
        assertTrue(app.screen(), app.waitFor("￥4650", 3000));
        app.tap("order_wait_commit");
        assertTrue(app.screen(), app.waitForActivity(CarOrderCashActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor("￥4650", 3000));
        app.tap("maintain_order_pay_commit");
        app.tap("确定");
        // paid (5) -> done (6)
        assertTrue(app.screen(), app.waitForActivity(CarOrderCommitActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor("查看支付信息", 5000));
        app.back();
        assertTrue(app.screen(), app.waitFor("已完成（1）", 5000));
    }

    @Test
    public void voucherOrdersFilteredOpenedAndConfirmed() {
        AppDriver app = TestServer.manager();
        app.launch(intent(OrderDaiJinQuanListActivity.class));
        assertTrue(app.screen(), app.waitFor("代金券订单CZ000003", 5000));
        // only the paid ones: order 1 waits for the shop's confirmation
        app.select("spn_order_status", 2);
        assertTrue(app.screen(), app.waitFor("代金券订单CZ000001", 3000));
        assertTrue(app.screen(), app.find("代金券订单CZ000002") == null && app.find("代金券订单CZ000003") == null);
        // and of the repair type: none
        app.select("spn_order_type", 2);
        app.settle(300);
        assertTrue(app.screen(), app.find("代金券订单CZ000001") == null);
        app.select("spn_order_type", 1);
        app.tap("代金券订单CZ000001");
        assertTrue(app.screen(), app.waitForActivity(OrderDaiJinQuandetailActivity.class, 3000));
        // 1000 at 90%: the customer paid 900
        assertTrue(app.screen(), app.waitFor("张伟", 3000));
        assertTrue(app.screen(), app.find("￥900") != null && app.find("90.0%") != null);
        app.tap("确认收款");
        // confirmed: the list shows it done
        assertTrue(app.screen(), app.waitForActivity(OrderDaiJinQuanListActivity.class, 3000));
        app.select("spn_order_status", 3);
        assertTrue(app.screen(), app.waitFor("代金券订单CZ000001", 3000));
    }

    @Test
    public void oneCustomersOrdersByTypeAndStatus() {
        AppDriver app = TestServer.manager();
        app.launch(intent(UserAllOrderActivity.class).putExtra(UserAllOrderActivity.KEQING_ID, 102));
        assertTrue(app.screen(), app.waitFor("续保订单WO000005", 5000));
        // her repairs: one in service, one cancelled, one done
        app.select("spn_order_type", 2);
        app.select("spn_order_status", 2);
        assertTrue(app.screen(), app.waitFor("维修订单WO000003", 3000));
        assertTrue(app.screen(), app.find("维修订单WO000011") == null && app.find("续保订单WO000005") == null);
        app.select("spn_order_status", 5);
        assertTrue(app.screen(), app.waitFor("维修订单WO000011", 3000));
        assertTrue(app.screen(), app.find("维修订单WO000003") == null);
        app.tap("维修订单WO000011");
        assertTrue(app.screen(), app.waitForActivity(CarOrderCommitActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor("王芳", 3000));
    }

    @Test
    public void renewalOrderOffersTheShopsRenewalVoucher() {
        AppDriver app = TestServer.manager();
        app.launch(intent(UserAllOrderActivity.class).putExtra(UserAllOrderActivity.KEQING_ID, 102));
        app.select("spn_order_type", 4);
        assertTrue(app.screen(), app.waitFor("续保订单WO000014", 5000));
        app.tap("续保订单WO000014");
        assertTrue(app.screen(), app.waitForActivity(CarOrderCommitActivity.class, 5000));
        // her only voucher is a spent maintenance one: the shop's renewal voucher on sale, 2000 and a
        // gift of 100 at 95%
        assertTrue(app.screen(), app.waitFor("未购买", 5000));
        assertTrue(app.screen(), app.waitFor("￥1995￥2100", 3000));
    }

    /** A chart's search: this year's maintenance orders. */
    private static OrderSearch thisYearsMaintenance() {
        OrderSearch search = new OrderSearch();
        search.setType(1);
        search.setStartTime(TestServer.store().now("yyyy") + "-01-01 00:00:00");
        search.setEndTime(TestServer.store().now("yyyy") + "-12-31 23:59:59");
        return search;
    }

    @Test
    public void ordersBehindAChartSelectionThroughTheFilter() {
        AppDriver app = TestServer.manager();
        // a chart's breakdown by staff (current select 2) of this year's maintenance orders
        OrderSearch search = thisYearsMaintenance();
        search.setCurrentSelect(2);
        app.launch(intent(OrderSelectActivity.class).putExtra(OrderSelectActivity.KEY_SELECTINFO, search));
        assertTrue(app.screen(), app.waitFor("select_car_style_text", 3000));
        app.tap("select_car_style");
        assertTrue(app.screen(), app.waitFor("大众 帕萨特", 3000));
        // the car types of maintenance orders: the 奥迪 A4L has had an accident and a purchase only
        android.widget.ListAdapter styles = ((android.widget.ListView) app.find("listview")).getAdapter();
        assertEquals(app.screen(), 3, styles.getCount());
        assertEquals("本田 雅阁", String.valueOf(styles.getItem(2)));
        app.tap("大众 帕萨特");
        app.tap("select_status");
        app.tap("跟进");
        assertTrue(app.screen(), app.find("跟进") != null && app.find("大众 帕萨特") != null);
        android.app.Activity filter = app.current();
        app.tap("head_finish");
        assertTrue(filter.isFinishing());
        search = org.robolectric.Shadows.shadowOf(filter).getResultIntent().getParcelableExtra(OrderSelectActivity.KEY_SELECTINFO);
        // the chart hands the filter to the order list: the maintenance orders in service on a 帕萨特
        search.setName("大众 帕萨特 跟进");
        app.launch(intent(OrderListActivity.class).putExtra(OrderListActivity.KEY_ORDERSEARCH, search));
        assertTrue(app.screen(), app.waitFor("保养订单WO000002", 5000));
        // done (12, 13) or on another car (1, 10) stay out
        assertTrue(app.screen(), app.find("大众 帕萨特 跟进") != null && app.find("保养订单WO000012") == null
                && app.find("保养订单WO000001") == null);
        app.tap("保养订单WO000002");
        assertTrue(app.screen(), app.waitForActivity(CarOrderCommitActivity.class, 5000));
    }

    @Test
    public void ordersOfOneStaffMemberBehindAChart() {
        AppDriver app = TestServer.manager();
        OrderSearch search = thisYearsMaintenance();
        search.setWaiterId(2);
        search.setName("李技师");
        app.launch(intent(OrderListActivity.class).putExtra(OrderListActivity.KEY_ORDERSEARCH, search));
        // 李技师's maintenance order only: 王经理's (2) stays out
        assertTrue(app.screen(), app.waitFor("保养订单WO000001", 5000));
        assertTrue(app.screen(), app.find("保养订单WO000002") == null);
    }

    @Test
    public void maintenanceQuoteSentForPayment() {
        AppDriver app = TestServer.manager();
        app.launch(intent(ShopOrderActivity.class).putExtra(ShopOrderActivity.ORDER_TIME, 1));
        assertTrue(app.screen(), app.waitFor("服务中（2）", 5000));
        app.tap("服务中（2）");
        assertTrue(app.screen(), app.waitFor("王经理", 3000));
        app.tap("王经理");
        assertTrue(app.screen(), app.waitFor("完成订单", 5000));
        app.tap("完成订单");
        assertTrue(app.screen(), app.waitForActivity(CarOrderDetailActivity.class, 3000));
        // the order's items and their total
        assertTrue(app.screen(), app.waitFor("全合成：机油", 5000));
        assertTrue(app.screen(), app.find("项目合计  ￥523") != null);
        // sent to the customer for payment: 服务中 (2) -> 待收款 (3)
        app.tap("发送报价");
        app.tap("确定");
        assertTrue(app.screen(), app.waitForActivity(CarOrderCommitActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor("待收款", 5000));
    }
}
