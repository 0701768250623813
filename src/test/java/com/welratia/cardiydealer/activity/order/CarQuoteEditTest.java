package com.welratia.cardiydealer.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.welratia.cardiydealer.activity.CarMaintainItemDetailActivity;
import com.welratia.cardiydealer.activity.CarOrderCommitActivity;
import com.welratia.cardiydealer.activity.CarOrderDetailActivity;
import com.welratia.cardiydealer.activity.CarOrderDetailEditActivity;
import com.welratia.cardiydealer.activity.CarRenewalDetailActivity;
import com.welratia.cardiydealer.activity.ShopOrderActivity;
import com.welratia.cardiydealer.activity.UserAllOrderActivity;
import com.welratia.cardiydealer.common.model.Maintain;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;
import com.welratia.cardiydealer.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The other version's quote editors, reached from the order screen as a person does. */
@RunWith(RobolectricTestRunner.class)
public class CarQuoteEditTest {

    @Test
    public void editAMaintenanceQuote() throws Exception {
        AppDriver app = TestServer.manager();
        app.launch(new Intent(RuntimeEnvironment.getApplication(), ShopOrderActivity.class).putExtra(ShopOrderActivity.ORDER_TIME, 1));
        assertTrue(app.screen(), app.waitFor("服务中（2）", 5000));
        app.tap("服务中（2）");
        assertTrue(app.screen(), app.waitFor("王经理", 3000));
        app.tap("王经理");
        assertTrue(app.screen(), app.waitFor("修改订单", 5000));
        app.tap("修改订单");
        assertTrue(app.screen(), app.waitForActivity(CarOrderDetailEditActivity.class, 3000));
        // oil 368 + filter 45 + the added washer fluid 20 + labour 80
        assertTrue(app.screen(), app.waitFor("项目合计  ￥513", 5000));
        // at 5000 km and two months since the last service nothing is due: the parts in the shop's order
        assertEquals(Arrays.asList("全合成：机油", "全合成：机油", "原厂：机滤", "原厂：空滤"), parts(app));
        // the shop's page of maintenance work
        app.tap("maintain_tip");
        assertTrue(app.screen(), app.waitForActivity(WebActivity.class, 3000));
        String page = new String(new URL(app.current().getIntent().getStringExtra("linkUrl")).openStream().readAllBytes(),
                StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<title>全车76项作业和免费检查项目</title>") && page.contains("机油：每10000公里或12个月更换"));
        app.back();
        // two filters instead of one
        app.tap("原厂：机滤");
        assertTrue(app.screen(), app.waitForActivity(CarMaintainItemDetailActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("机滤 ￥45", 3000));
        app.rotate();
        assertTrue(app.screen(), app.waitFor("机滤 ￥45", 3000));
        app.type("content_item_sum", "2");
        app.tap("item_commit");
        assertTrue(app.screen(), app.waitForActivity(CarOrderDetailEditActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("￥45*2", 3000));
        // no oil this time, and a car wash of 30 added
        app.tap("item_cb");
        app.tap("item_add_select").settle(300);
        app.type("item_del_text", "洗车");
        app.tap("item_del_price");
        app.type("edit_text", "30");
        app.tap("确定");
        assertTrue(app.screen(), app.waitFor("项目合计  ￥220", 3000));
        // the car now reads 18500 km: 10500 since the last service
        app.type("order_current_sub_text", "18500");
        app.tap("edit_save");
        // the order shows the new total, and its quote the new items
        assertTrue(app.screen(), app.waitForActivity(CarOrderCommitActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor("￥220", 5000));
        app.tap("完成订单");
        assertTrue(app.screen(), app.waitForActivity(CarOrderDetailActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("￥45*2", 5000));
        assertTrue(app.screen(), app.find("全合成：机油") == null && app.find("项目合计  ￥220") != null);
        scrollToEnd(app);
        assertTrue(app.screen(), app.waitFor("新增：洗车", 3000));
        // the quote again: the oil and its filter are due (recommended), listed after the air filter
        app.back();
        assertTrue(app.screen(), app.waitForActivity(CarOrderCommitActivity.class, 3000));
        app.tap("修改订单");
        assertTrue(app.screen(), app.waitForActivity(CarOrderDetailEditActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("项目合计  ￥220", 5000));
        assertEquals(Arrays.asList("原厂：空滤", "全合成：机油", "全合成：机油", "原厂：机滤"), parts(app));
    }

    @Test
    public void changeTheInsurancePricesOfARenewalQuote() {
        AppDriver app = TestServer.manager();
        app.launch(new Intent(RuntimeEnvironment.getApplication(), UserAllOrderActivity.class).putExtra(UserAllOrderActivity.KEQING_ID, 102));
        assertTrue(app.screen(), app.waitFor("续保订单WO000005", 5000));
        // her renewals: the one of last June is still being quoted
        app.select("spn_order_type", 4);
        assertTrue(app.screen(), app.waitFor("续保订单WO000014", 3000));
        app.tap("续保订单WO000014");
        assertTrue(app.screen(), app.waitForActivity(CarOrderCommitActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor("￥4650", 3000));
        app.tap("order_wait_detail");
        assertTrue(app.screen(), app.waitForActivity(CarRenewalDetailActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("第三者责任险(100万)", 3000));
        // a price that is no number is refused: the price and the total stay
        app.tap("￥2600");
        app.type("edit_text", "abc");
        app.tap("确定");
        assertEquals("请输入正确的金额", app.toast());
        assertTrue(app.screen(), app.find("项目合计  ￥4650") != null && app.find("￥2600") != null);
        // 车损险 2600 -> 2400
        app.tap("￥2600");
        app.type("edit_text", "2400");
        app.tap("确定");
        assertTrue(app.screen(), app.waitFor("项目合计  ￥4450", 3000));
        app.tap("保存");
        // the order shows the new total, and its quote the new price
        assertTrue(app.screen(), app.waitForActivity(CarOrderCommitActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor("￥4450", 5000));
        app.tap("order_wait_detail");
        assertTrue(app.screen(), app.waitForActivity(CarRenewalDetailActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("￥2400", 3000));
        assertTrue(app.screen(), app.find("项目合计  ￥4450") != null && app.find("￥2600") == null);
    }

    /** The shop's parts offered in the quote's item list, in the list's order. */
    private static List<String> parts(AppDriver app) {
        ListView list = ((PullToRefreshListView) app.find("listView")).getRefreshableView();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof Maintain && ((Maintain) list.getItemAtPosition(i)).getId() > 0) {
                Maintain m = (Maintain) list.getItemAtPosition(i);
                out.add(m.getLevel() + "：" + m.getSum());
            }
        }
        return out;
    }

    /** Scrolls the screen's item list to its last row, as a person's swipe does. */
    private static void scrollToEnd(AppDriver app) {
        ListView list = ((PullToRefreshListView) app.find("listView")).getRefreshableView();
        list.setSelection(list.getCount() - 1);
        app.settle(100);
    }
}
