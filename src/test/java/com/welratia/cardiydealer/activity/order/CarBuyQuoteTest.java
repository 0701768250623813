package com.welratia.cardiydealer.activity.order;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welratia.cardiydealer.activity.CarBuyOrderDetailActivity;
import com.welratia.cardiydealer.activity.CarBuyTaoCaoActivity;
import com.welratia.cardiydealer.activity.CarOrderCommitActivity;
import com.welratia.cardiydealer.activity.ShopOrderActivity;
import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The other version's car-purchase quote: the package of a car purchase, chosen, edited and sent for payment. */
@RunWith(RobolectricTestRunner.class)
public class CarBuyQuoteTest {

    /** The manager opens 张伟's car purchase of two years ago from the shop's orders. */
    private static AppDriver openThePurchase() {
        AppDriver app = TestServer.manager();
        app.launch(new Intent(RuntimeEnvironment.getApplication(), ShopOrderActivity.class)
                .putExtra(ShopOrderActivity.ORDER_TIME, 4));
        // two years ago: 张伟 came to buy a 本田 雅阁 with the 省心套餐
        CarOrderJobsTest.openInService(app, 2, "购车订单WO000018");
        assertTrue(app.screen(), app.waitFor("￥195400", 3000) && app.find("珍珠白") != null);
        return app;
    }

    @Test
    public void quoteACarPurchasePackage() {
        AppDriver app = openThePurchase();
        app.tap("修改订单");
        assertTrue(app.screen(), app.waitForActivity(CarBuyTaoCaoActivity.class, 5000));
        // the car 189800, insurance 5800 and plates 800, 1000 off
        assertTrue(app.screen(), app.waitFor("整车：本田 雅阁", 3000) && app.find("￥195400.0") != null);
        app.rotate();
        assertTrue(app.screen(), app.waitFor("整车：本田 雅阁", 3000) && app.find("￥195400.0") != null);
        // the luxury package instead (3000 off), with a dash camera besides
        app.tap("豪华套餐");
        assertTrue(app.screen(), app.waitFor("￥197000.0", 3000));
        app.tap("精品：行车记录仪");
        assertTrue(app.screen(), app.waitFor("197600.0", 3000));
        app.tap("btn_car_edit_save");
        assertTrue(app.screen(), app.waitForActivity(CarOrderCommitActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor("￥197600", 5000));
        // the re-opened quote, sent for payment
        app.tap("完成订单");
        assertTrue(app.screen(), app.waitForActivity(CarBuyOrderDetailActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("豪华套餐", 3000) && app.find("精品：全车贴膜") != null);
        assertTrue(app.screen(), app.find("精品：行车记录仪") != null && app.find("￥197600.0") != null);
        app.tap("确认").tap("确定");
        assertTrue(app.screen(), app.waitForActivity(CarOrderCommitActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor("待收款", 5000));
    }

    @Test
    public void aBrokenPackageKeepsItsTickedItems() {
        AppDriver app = openThePurchase();
        app.tap("修改订单");
        assertTrue(app.screen(), app.waitForActivity(CarBuyTaoCaoActivity.class, 5000));
        // the luxury package without its window film but with a dash camera: no discount, its other
        // items stay chosen
        app.tap("豪华套餐");
        assertTrue(app.screen(), app.waitFor("￥197000.0", 3000));
        app.tap("精品：全车贴膜").tap("精品：行车记录仪");
        assertTrue(app.screen(), app.waitFor("198200.0", 3000));
        app.tap("btn_car_edit_save");
        assertTrue(app.screen(), app.waitForActivity(CarOrderCommitActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor("￥198200", 5000));
        app.tap("完成订单");
        assertTrue(app.screen(), app.waitForActivity(CarBuyOrderDetailActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("精品：行车记录仪", 3000));
        assertTrue(app.screen(), app.find("保险：首年商业险+交强险") != null && app.find("上牌：代办上牌") != null);
        assertTrue(app.screen(), app.find("精品：全车贴膜") == null);
    }
}
