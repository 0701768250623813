/*
 * Drives the dealer app under Robolectric against TestServer to check a repair quote with a photo
 * and a fault description, the accident order's explanation page, and the shop order list's custom
 * date range. openOrder3 goes from the shop order list through the in-service tab to the edit
 * screen of order WO000003. The photo test calls it a second time to check what the server kept
 * after the save. The accident test reaches the edit screen from one customer's order list
 * instead. The date test sets the picker wheels through turnTo, so its expected counts are tied to
 * the current day.
 */
package com.welratia.cardiydealer.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.GridView;

import com.welratia.cardiydealer.activity.CarOrderCommitActivity;
import com.welratia.cardiydealer.activity.CarOrderDetailEditActivity;
import com.welratia.cardiydealer.activity.CarRepairDesActivity;
import com.welratia.cardiydealer.activity.DetailDataActivity;
import com.welratia.cardiydealer.activity.ShopOrderActivity;
import com.welratia.cardiydealer.activity.UserAllOrderActivity;
import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;
import com.welratia.cardiydealer.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The other version's repair and accident quotes (photos, fault description, the accident page) and the shop orders' custom date range. */
@RunWith(RobolectricTestRunner.class)
public class CarRepairQuoteTest {

    /**
     * Returns the same driver so calls can be chained; each assertion passes app.screen() as its
     * message, so a failure prints what was on screen.
     */
    private static AppDriver openOrder3(AppDriver app) {
        app.launch(new Intent(RuntimeEnvironment.getApplication(), ShopOrderActivity.class)
                .putExtra(ShopOrderActivity.ORDER_TIME, 1));
        // yesterday: the repair order 3 of 李技师, done and waiting for payment
        CarOrderJobsTest.openInService(app, 1, "维修订单WO000003");
        assertTrue(app.screen(), app.waitFor("order_wait_detail", 3000));
        app.tap("order_wait_detail");
        assertTrue(app.screen(), app.waitForActivity(CarOrderDetailEditActivity.class, 3000));
        return app;
    }

    @Test
    public void repairQuoteWithPhotoAndFaultDescription() throws Exception {
        // The employee login is used here, while the other two tests log in as the manager.
        AppDriver app = openOrder3(TestServer.employee());
        // the customer's faults
        assertTrue(app.screen(), app.waitFor("发动机：异响 制动：刹车偏软", 3000));
        // The fault row opens CarRepairDesActivity; the part picker then returns with 空调 chosen
        // once head_finish is tapped.
        app.tap("order_program_tip_l");
        assertTrue(app.screen(), app.waitForActivity(CarRepairDesActivity.class, 3000));
        app.tap("car_guzhang_pos_select");
        assertTrue(app.screen(), app.waitForActivity(DetailDataActivity.class, 3000));
        app.tap("空调").tap("head_finish");
        app.tap("car_guzhang_pos_des_select");
        // the brake's symptoms, with the customer's one ticked
        assertTrue(app.screen(), app.waitFor("刹车跑偏", 3000));
        // Ticks the 不制冷 symptom for the chosen part and confirms, then adds a free-text
        // description before leaving the screen.
        app.tap("不制冷").tap("head_finish");
        app.type("guzhuang_text", "空调出风口不凉").tap("head_finish");
        // the customer's brake fault stays ticked among the parts
        assertTrue(app.screen(), app.waitFor("空调：不制冷 制动：刹车偏软 发动机：异响", 3000));
        // a photo from the host's camera
        app.tap("image_view").tap("item_popupwindows_camera");
        // No camera app runs, so the test takes the last intent sent to the host, writes a 64×48
        // JPEG itself at the EXTRA_OUTPUT path, and answers RESULT_OK with null data; the app must
        // find the photo through the file path it named.
        Intent camera = app.hostIntents.get(app.hostIntents.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        app.answer(Activity.RESULT_OK, null);
        // The grid holds two items after the one photo; the same count is checked after reopening,
        // so it shows the photo was reloaded and not dropped.
        assertEquals(app.screen(), 2, ((GridView) app.find("noScrollgridview")).getAdapter().getCount());
        // Sets the price to 920; the 8 s wait on save allows time for the photo upload before the
        // commit screen shows ￥920.
        app.tap("order_current_price").type("edit_text", "920").tap("确定");
        app.tap("edit_save");
        assertTrue(app.screen(), app.waitForActivity(CarOrderCommitActivity.class, 8000));
        assertTrue(app.screen(), app.waitFor("￥920", 5000));
        app.back();
        // re-opened: the uploaded photo, served back, and the description
        openOrder3(app);
        // The faults now come back in a different order from the one shown before the save (空调,
        // 发动机, 制动 instead of 空调, 制动, 发动机), so this text is the reloaded description.
        assertTrue(app.screen(), app.waitFor("空调：不制冷 发动机：异响 制动：刹车偏软", 3000));
        assertEquals(app.screen(), 2, ((GridView) app.find("noScrollgridview")).getAdapter().getCount());
        // After the reload, the first entry of the static selectBitmap list points at a server URL
        // under /upload/images/ and no longer at the local file; the fetch checks that the URL
        // serves bytes.
        String url = com.welratia.cardiydealer.common.utils.ImageUtils.selectBitmap.get(0).getImagePath();
        assertTrue(url, url.startsWith(TestServer.url() + "/upload/images/"));
        assertTrue(new URL(url).openStream().readAllBytes().length > 0);
        app.tap("order_program_tip_l");
        assertTrue(app.screen(), app.waitFor("空调出风口不凉", 3000));
        // saved again, with the photo already uploaded
        app.back().tap("edit_save");
        assertTrue(app.screen(), app.waitForActivity(CarOrderCommitActivity.class, 8000));
        assertTrue(app.screen(), app.waitFor("￥920", 5000));
    }

    @Test
    public void accidentQuoteOpensTheShopsAccidentPage() throws Exception {
        AppDriver app = TestServer.manager();
        app.launch(new Intent(RuntimeEnvironment.getApplication(), UserAllOrderActivity.class)
                .putExtra(UserAllOrderActivity.KEQING_ID, 101));
        // Spinner index 3 shows the accident orders, so WO000004 appears in the list.
        app.select("spn_order_type", 3);
        assertTrue(app.screen(), app.waitFor("事故订单WO000004", 5000));
        app.tap("事故订单WO000004");
        assertTrue(app.screen(), app.waitForActivity(CarOrderCommitActivity.class, 5000));
        app.tap("修改订单");
        assertTrue(app.screen(), app.waitForActivity(CarOrderDetailEditActivity.class, 3000));
        app.tap("order_explain");
        assertTrue(app.screen(), app.waitForActivity(WebActivity.class, 3000));
        // Fetches the page named by the linkUrl extra straight from the server and checks its
        // title and the insurer named in its body.
        String page = new String(new URL(app.current().getIntent().getStringExtra("linkUrl")).openStream().readAllBytes(),
                StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<title>事故说明</title>") && page.contains("中国平安财产保险股份有限公司"));
    }

    /**
     * Picker wheel indices come from the Calendar fields: the year as an offset from 1900, the
     * month zero-based as Calendar.MONTH already is, and the day minus 1 because index 0 is day 1,
     * so the 5th turns to index 4. Calendar.add carries month and year, so an offset of -3 taken
     * on the 1st lands in the previous month.
     */
    private static void turnTo(AppDriver app, int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        app.turn("year", c.get(Calendar.YEAR) - 1900).turn("month", c.get(Calendar.MONTH))
                .turn("day", c.get(Calendar.DAY_OF_MONTH) - 1);
    }

    @Test
    public void customDateRangeFiltersOrdersAndCounts() {
        AppDriver app = TestServer.manager();
        app.launch(new Intent(RuntimeEnvironment.getApplication(), ShopOrderActivity.class)
                .putExtra(ShopOrderActivity.ORDER_TIME, 1));
        // The list first opens on the ORDER_TIME 1 filter, under which one appointment shows.
        assertTrue(app.screen(), app.waitFor("预约（1）", 5000));
        // from three days ago to yesterday: orders 3, 4, 5 in service, 12 done
        app.tap("spn_order_time");
        // The first turnTo sets the start date; tapping tv_date_end switches the wheels to the end
        // date before the second turnTo.
        turnTo(app, -3);
        app.tap("tv_date_end");
        turnTo(app, -1);
        app.tap("btnSubmit");
        assertTrue(app.screen(), app.waitFor("服务中（3）", 5000));
        assertTrue(app.screen(), app.find("预约（0）") != null && app.find("已完成（1）") != null);
        // Rebuilds the range label: c first moves back 1 day for the end, then 2 more for the
        // start, so the label reads from three days ago to yesterday.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        String end = day.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, -2);
        assertTrue(app.screen(), app.find(day.format(c.getTime()) + " - " + end) != null);
        app.tap("服务中（3）");
        assertTrue(app.screen(), app.waitFor("续保订单WO000005", 3000));
        // Order WO000002 falls outside the chosen range, so it must not be listed.
        assertTrue(app.screen(), app.find("保养订单WO000002") == null);
        // all time: every order of the shop
        app.tap("spn_order_time").tap("tv_all_time");
        assertTrue(app.screen(), app.waitFor("服务中（10）", 5000));
        assertTrue(app.screen(), app.find("预约（1）") != null && app.find("已完成（6）") != null && app.find("已失效（1）") != null);
    }
}
