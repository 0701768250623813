package com.welratia.cardiydealer.activity.order;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welratia.cardiydealer.activity.ShopOrderActivity;
import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;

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
        // the day before: order 3 waits for payment, order 12 is done
        app.tap("pre_day");
        assertTrue(app.screen(), app.waitFor("预约（0）", 5000));
        assertTrue(app.screen(), app.find("服务中（1）") != null && app.find("已完成（1）") != null);
        assertTrue(app.screen(), app.waitFor("维修订单WO000003", 3000));
        // only maintenance orders: order 3 is a repair
        app.tap("textHeadTitle").pick(1);
        assertTrue(app.screen(), app.waitFor("服务中（0）", 5000));
        assertTrue(app.screen(), app.find("已完成（1）") != null && app.find("维修订单WO000003") == null);
        System.out.println(app.screen());
    }
}
