package com.welratia.cardiydealer.ui.tongji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;
import com.welratia.cardiydealer.ui.order.OrderListActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The statistics tab: orders grouped by car type, contractor, state or month, and the orders behind a figure. */
@RunWith(RobolectricTestRunner.class)
public class TongjiTest {

    private static String text(AppDriver app, String id) {
        return String.valueOf(((TextView) app.find(id)).getText());
    }

    /** The statistics tab of the manager, for today's orders. */
    private static AppDriver today() {
        AppDriver app = TestServer.manager().tap("rb_near");
        app.tap("tv_time").tap("日");
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), text(app, "tv_time"));
        return app.settle(300);
    }

    /** Picks an order type in the title's picker (0 保养 ... 7 紧急救援). */
    private static AppDriver orderType(AppDriver app, int pos) {
        app.tap("ll_title");
        return app.pick(pos).tap("tv_submit").settle(300);
    }

    /** The orders the drilled-into list shows. */
    private static int rows(AppDriver app) {
        assertTrue(app.screen(), app.waitForActivity(OrderListActivity.class, 3000));
        app.settle(500);
        return ((RecyclerView) app.find("listView")).getAdapter().getItemCount();
    }

    @Test
    public void groupsOrdersAsPieOrBars() {
        AppDriver app = today();
        // amounts by car type as a pie: both of today's maintenance orders are on one car type
        assertEquals("大众 帕萨特", text(app, "tv_select_label"));
        assertEquals("¥ 523.00", text(app, "tv_select_price"));
        assertEquals("100%", text(app, "tv_select_percent"));
        app.tap("iv_arrow_left");
        assertEquals("本田 雅阁", text(app, "tv_select_label"));
        assertEquals("¥ 470.00", text(app, "tv_select_price"));
        // counts by contractor as bars, each with its share
        app.tap("iv_arrow_right").tap("tv_tiaoxing").tap("tv_shuliang").tap("tv_renyuan");
        assertEquals("2", text(app, "tv_total_price"));
        assertNull(app.screen(), app.find("tv_total_price2"));
        assertTrue(app.screen(), app.find("王经理") != null && app.find("李技师") != null);
        assertEquals("50.00%", text(app, "tv_percent"));
        app.tap("tv_zhuangtai");
        assertTrue(app.screen(), app.find("未到店") != null && app.find("服务中") != null);
        orderType(app, 7);
        assertEquals("紧急救援", text(app, "toolbar_title"));
        assertEquals("服务中", text(app, "tv_name"));
        assertEquals("100.00%", text(app, "tv_percent"));
        assertNull(app.screen(), app.find("未到店"));
        // back to the pie: only its own total shows
        app.tap("tv_tiaoxing");
        assertEquals("1单", text(app, "tv_total_price2"));
        assertNull(app.screen(), app.find("tv_total_price"));
    }

    @Test
    public void filtersByStateAndEmployeeOverACustomRange() {
        AppDriver app = TestServer.manager().tap("rb_near");
        orderType(app, 1).tap("tv_tiaoxing").tap("tv_shuliang");
        // from this day last year to today
        Calendar c = Calendar.getInstance();
        app.tap("tv_time").tap("sv_is_zidingyi").tap("tv_starttime").pick(c.get(Calendar.YEAR) - 1 - 1950).tap("tv_submit");
        String end = new SimpleDateFormat("yyyy.MM.dd").format(c.getTime());
        assertEquals((c.get(Calendar.YEAR) - 1) + end.substring(4) + "～" + end, text(app, "tv_time"));
        // the two repair orders: one waiting for payment, one cancelled
        assertEquals("本田 雅阁", text(app, "tv_name"));
        assertEquals("2", text(app, "tv_total_price"));
        app.tap("toolbar_right_text").tap("已取消").tap("tv_submit");
        assertEquals("1", text(app, "tv_total_price"));
        app.pick(0);
        assertEquals(1, rows(app));
        assertTrue(app.screen(), app.find("维修 WO000011") != null);
        app.back().tap("toolbar_right_text").tap("王经理").tap("tv_submit");
        assertEquals("0", text(app, "tv_total_price"));
    }

    @Test
    public void drillsIntoTheOrdersBehindAFigure() {
        AppDriver app = today();
        app.tap("rl_select");
        assertEquals(2, rows(app));
        assertEquals("大众 帕萨特", text(app, "toolbar_title"));
        app.back().tap("tv_tiaoxing").tap("tv_shuliang").tap("tv_renyuan").tap("李技师");
        assertEquals(1, rows(app));
        assertTrue(app.screen(), app.find("保养 WO000001") != null);
        // month by month, a year back: the month of the order of thirteen months ago
        app.back().tap("tv_duibi").tap("iv_arrow_left");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -380);
        assertEquals(c.get(Calendar.YEAR) + "年", text(app, "tv_time"));
        app.tap(new SimpleDateFormat("MM月").format(c.getTime()));
        assertEquals(1, rows(app));
        assertTrue(app.screen(), app.find("保养 WO000013") != null);
    }
}
