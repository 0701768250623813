/*
 * Works through each order type's quote editor and settlement from the order screen: maintenance
 * goods, rescue distance, renewal price, paint items, tyres, battery, and accident faults and
 * photos. Along the way it checks the computed totals and the validation toasts. openOrder reaches
 * an order through the home tab's yearly follow-up list and uses listShows to scroll when needed.
 * saveShows saves the editor and waits for the total on the order screen. submitSettlement opens
 * the settlement screen, checks its class and submits, ending on the order screen in the 等待结算
 * state.
 */
package com.welratia.cardiydealer.ui.order.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;
import com.welratia.cardiydealer.ui.order.OrderDetailActivity;
import com.welratia.cardiydealer.ui.order.baoyang.BaoYangDetailActivity;
import com.welratia.cardiydealer.ui.order.baoyang.BaoYangGoodsActivity;
import com.welratia.cardiydealer.ui.order.baoyang.GoodsInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Quote and settlement jobs of each order type, from the home tab's order list to the order screen and back. */
@RunWith(RobolectricTestRunner.class)
public class QuoteJobsTest {

    /** Home tab → this year's (or last year's) follow-up orders → the order's row → the order screen. */
    private static AppDriver openOrder(String row, boolean lastYear) {
        // Uses the manager's driver; the rescue test passes an employee's driver to the
        // three-argument form instead.
        return openOrder(TestServer.manager(), row, lastYear);
    }

    private static AppDriver openOrder(AppDriver app, String row, boolean lastYear) {
        // ll_year opens the list on this year; one iv_time_left tap moves it to last year.
        app.tap("ll_year").settle(500);
        if (lastYear) {
            app.tap("iv_time_left").settle(500);
        }
        app.tap("tv_follow_up");
        // If this year's list lacks the row, one step back to last year is tried, for runs early
        // in January when a recent order falls in the previous year.
        if (!lastYear && !listShows(app, row)) {
            app.tap("iv_time_left"); // the first days of January: a few days ago was last year
        }
        assertTrue(app.screen(), listShows(app, row));
        app.tap(row);
        assertTrue(app.screen(), app.waitForActivity(OrderDetailActivity.class, 5000));
        app.settle(800);
        return app;
    }

    /** The row is on the order list, scrolling down to it as a person does when it is below the screen's end. */
    private static boolean listShows(AppDriver app, String row) {
        // Gives the list five seconds to load before scrolling.
        if (app.waitFor(row, 5000)) {
            return true;
        }
        RecyclerView list = (RecyclerView) app.find("listView");
        // Scrolls half a list height at a time until the row appears or the list cannot scroll
        // further down; each settle lets the new rows bind.
        while (app.find(row) == null && list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight() / 2);
            app.settle(300);
        }
        return app.find(row) != null;
    }

    private static String text(AppDriver app, String id) {
        // A missing id or a view that is not a TextView fails the test at this step.
        return String.valueOf(((TextView) app.find(id)).getText());
    }

    /** The settlement screen's submit, confirmed: the order screen then waits for payment. */
    private static void submitSettlement(AppDriver app, Class<?> screen) {
        submitSettlement(app, screen, true);
    }

    /** As above; a screen without a confirmation (the renewal quote) submits on the tap. */
    private static void submitSettlement(AppDriver app, Class<?> screen, boolean confirm) {
        // The first tv_submit is the order screen's settlement button; the second, after the class
        // check, is the settlement screen's own submit.
        app.tap("tv_submit").settle(1000);
        // The settlement screen's class depends on the order type, so each test passes its own.
        assertTrue(app.screen(), screen.isInstance(app.current()));
        app.tap("tv_submit");
        if (confirm) {
            app.tap("确定");
        }
        assertTrue(app.screen(), app.waitForActivity(OrderDetailActivity.class, 5000));
        // The order screen's button must read 等待结算, the state after settlement.
        assertTrue(app.screen(), app.waitFor("等待结算", 5000));
    }

    /** The editor's save, then the order screen and this year's list row show the saved total. */
    private static void saveShows(AppDriver app, String total) {
        // toolbar_right_text is the editor's save; the wait first lets the typed values take
        // effect.
        app.settle(600).tap("toolbar_right_text");
        assertTrue(app.screen(), app.waitForActivity(OrderDetailActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor(total, 5000));
    }

    @Test
    public void maintenanceQuoteGoodsAndSettlement() {
        AppDriver app = openOrder("保养 WO000002", false);
        app.tap("ll_bottom_detail").settle(600);
        assertTrue(app.screen(), app.current() instanceof BaoYangGoodsActivity);
        assertEquals("¥ 513.00", text(app, "tv_bottom_price"));
        app.tap("曼牌空气滤清器×1");
        // Tapping the air filter row adds it to the quote: 513 + 68 = 581.
        assertEquals("¥ 581.00", text(app, "tv_bottom_price"));
        app.type("et_no_discount_price", "9999");
        // A no-discount amount above the total is refused with a toast.
        assertEquals("不参与优惠金额不能大于总金额", ShadowToast.getTextOfLatestToast());
        // the goods detail of a row: its store price, then back to the editor
        app.tap("级别：全合成").settle(800);
        assertTrue(app.screen(), app.current() instanceof GoodsInfoActivity);
        assertEquals("¥ 368.00", text(app, "tv_price"));
        // another brand and two of it
        app.tap("ll_select");
        assertTrue(app.screen(), app.waitFor("嘉实多", 5000));
        app.tap("嘉实多").settle(600);
        // The other brand costs 398, against the 368 shown before.
        assertEquals("¥ 398.00", text(app, "tv_price"));
        // One tv_more tap makes it two of the new oil. The editor total becomes 581 − 368 + 2 ×
        // 398 = 1009.
        app.tap("tv_more").tap("bt_submit").settle(600).tap("tv_submit").settle(600);
        assertTrue(app.screen(), app.current() instanceof BaoYangGoodsActivity);
        assertTrue(app.screen(), app.find("嘉实多 极护 0W-40 全合成机油 4L×2") != null);
        assertEquals(app.screen(), "¥ 1009.00", text(app, "tv_bottom_price"));
        app.type("et_no_discount_price", "10").type("et_now_distance", "13600");
        saveShows(app, "¥ 1009.00");
        app.back();
        // After back, the list row shows the saved total as well.
        assertTrue(app.screen(), app.waitFor("¥ 1009.00", 5000));
        app.tap("保养 WO000002");
        assertTrue(app.screen(), app.waitForActivity(OrderDetailActivity.class, 5000));
        // the settlement sheet asks the saved price: the loaded quote's reduction tier is not reached
        app.settle(600).tap("tv_submit").settle(1000);
        assertEquals(app.screen(), "¥ 1009.00", text(app, "tv_bottom_price"));
        app.back().settle(600);
        submitSettlement(app, BaoYangDetailActivity.class);
    }

    @Test
    public void rescueQuoteAndSettlement() {
        AppDriver app = openOrder(TestServer.employee(), "救援 WO000009", false);
        app.tap("ll_bottom_detail").settle(600);
        app.type("et_distance", "20");
        // A distance of 20 gives a total of 230.
        assertEquals("¥ 230.00", text(app, "tv_total_price"));
        // the no-discount amount may reach the shown total, an added item included
        app.tap("ll_add_item").type("et_add", "拖车").type("et_price", "30").type("et_no_discount_price", "260");
        // The field keeps 260, which equals 230 plus the added item of 30, so a no-discount amount
        // equal to the total is accepted.
        assertEquals("260", text(app, "et_no_discount_price"));
        saveShows(app, "¥ 260.00");
        app.settle(600);
        app.tap("tv_submit").settle(1000);
        // The settlement sheet shows the typed distance with two decimals and KM.
        assertEquals("20.00 KM", text(app, "tv_distance"));
        app.back().settle(600);
        submitSettlement(app, com.welratia.cardiydealer.ui.order.sos.SosDetailActivity.class);
    }

    @Test
    public void renewalQuoteAndSubmit() {
        // This renewal order is in last year's list.
        AppDriver app = openOrder("续保 WO000014", true);
        app.tap("ll_bottom_detail").settle(600);
        app.type("et_price", "1000");
        assertEquals("¥ 4700.00", text(app, "tv_total_price"));
        saveShows(app, "¥ 4700.00");
        app.settle(600);
        app.tap("tv_submit").settle(1000);
        assertTrue(app.screen(), app.waitFor("¥ 4700.00", 3000));
        app.back().settle(600);
        // The renewal settlement has no confirm dialog, so confirm is false.
        submitSettlement(app, com.welratia.cardiydealer.ui.order.xubao.XubaoDetailActivity.class, false);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paintQuoteAndSettlement() {
        AppDriver app = openOrder("钣喷 WO000015", true);
        app.tap("ll_bottom_detail").settle(600);
        // the 右前门 tag shows its item; selecting it (no whole-car item in this order) adds its paint price and labour
        app.tap("右前门").tap("iv_select");
        // Selecting the door item adds 400 of labour, and the total reaches 1350.
        assertEquals("¥ 400.00", text(app, "tv_total_gongshi"));
        assertEquals("¥ 1350.00", text(app, "tv_total_price"));
        saveShows(app, "¥ 1350.00");
        app.settle(600);
        submitSettlement(app, com.welratia.cardiydealer.ui.order.banpen.BanPenDetailActivity.class);
    }

    @Test
    public void tyreQuoteAndSettlement() {
        AppDriver app = openOrder("轮胎 WO000016", true);
        app.tap("ll_bottom_detail").settle(600);
        app.tap("ll_detail").settle(800);
        assertEquals("静音舒适", text(app, "tv_content"));
        app.tap("ll_select").settle(600);
        app.tap("tv_more").tap("bt_submit").settle(600).tap("tv_submit").settle(600);
        // After one tv_more tap the tyre count reads x3, for a total of 2610.
        assertEquals(app.screen(), "x3", text(app, "tv_num"));
        assertEquals("¥ 2610.00", text(app, "tv_total_price"));
        app.tap("ll_add_item").type("et_add", "气门嘴").type("et_price", "30");
        // The added item of 30 brings the total to 2610 + 30 = 2640.
        assertEquals("¥ 2640.00", text(app, "tv_total_price"));
        app.type("et_no_discount_price", "2640");
        assertEquals("2640", text(app, "et_no_discount_price"));
        saveShows(app, "¥ 2640.00");
        app.settle(600);
        submitSettlement(app, com.welratia.cardiydealer.ui.order.tire.TireDetailActivity.class);
    }

    @Test
    public void batteryQuoteAndSettlement() {
        AppDriver app = openOrder("电瓶 WO000017", true);
        app.tap("ll_bottom_detail").settle(600);
        app.tap("ll_add_item").type("et_price", "30").tap("toolbar_right_text");
        // Saving without an item name is refused with a toast.
        assertEquals("请输入项目名称", ShadowToast.getTextOfLatestToast());
        app.type("et_add", "检测").type("et_no_discount_price", "450");
        // A no-discount amount of 450 is kept, equal to the total that saveShows then checks.
        assertEquals("450", text(app, "et_no_discount_price"));
        saveShows(app, "¥ 450.00");
        app.settle(600);
        submitSettlement(app, com.welratia.cardiydealer.ui.order.battery.BatteryDetailActivity.class);
    }

    @Test
    public void accidentQuotePhotosFaultsAndSettlement() throws Exception {
        AppDriver app = openOrder("事故 WO000004", false);
        app.tap("ll_bottom_detail").settle(600);
        app.type("et_total_price", "1200").tap("toolbar_right_text");
        // Saving is refused until a settlement photo is attached.
        assertEquals("请上传维修结算单照片", ShadowToast.getTextOfLatestToast());
        // the fault description: parts and symptoms from the stand-in's fault list
        app.tap("ll_problem_desc").settle(800);
        assertEquals("车身:刮擦", text(app, "tv_xianxiang"));
        app.tap("ll_buwei").settle(800);
        app.tap("车身").tap("凹陷").tap("toolbar_right_text").settle(600);
        // Picking 车身 and then 凹陷 adds the symptom to the existing one, joined by |.
        assertEquals(app.screen(), "车身:刮擦|凹陷", text(app, "tv_xianxiang"));
        app.type("et_desc", "右前门凹陷").tap("toolbar_right_text").settle(600);
        // Saving the fault description returns to the accident editor.
        assertTrue(app.screen(), app.current() instanceof com.welratia.cardiydealer.ui.order.weixiu.UpdateWeixiuDetailActivity);
        // a photo from the device's pictures, uploaded on save
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Writes a 40×30 JPEG into the app's pictures directory so the image picker has a file to
        // offer.
        File pictures = app.current().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Creates the directory so the file write below does not fail when it is absent.
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "bill.jpg"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        app.tap("+").settle(600);
        // The picker opens with none of nine chosen; picking the first item changes the button to
        // 完成(1/9).
        assertTrue(app.screen(), app.find("完成(0/9)") != null);
        app.pick(0).tap("完成(1/9)").settle(600);
        // Saving uploads the photo, and the order screen shows the 1200 total.
        saveShows(app, "¥ 1200.00");
        app.settle(600);
        submitSettlement(app, com.welratia.cardiydealer.ui.order.weixiu.WeixiuDetailActivity.class);
    }
}
