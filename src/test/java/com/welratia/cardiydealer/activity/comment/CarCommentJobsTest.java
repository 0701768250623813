package com.welratia.cardiydealer.activity.comment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.welratia.cardiydealer.activity.CarBuyActivity;
import com.welratia.cardiydealer.activity.CarCommentActivity;
import com.welratia.cardiydealer.activity.CarCommentDetailActivity;
import com.welratia.cardiydealer.activity.CommentActivity;
import com.welratia.cardiydealer.activity.CommentDetailActivity;
import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The other version's comment jobs (service comments, car-series comments, the shop's comments) on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CarCommentJobsTest {

    private static AppDriver start(AppDriver app, Class<?> screen) {
        return app.launch(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Opens row n (from 1, newest first; the list's pull header is row 0) of the shown list, writes
     * an opinion, agrees or not, taps 完成 and confirms (the service comment's screen asks).
     */
    private static void review(AppDriver app, int row, String opinion, Class<? extends Activity> detail, boolean agree) {
        app.settle(500).pick(row);
        assertTrue(app.screen(), app.waitForActivity(detail, 3000));
        app.settle(500).type("opinion_text", opinion);
        if (!agree) {
            app.tap("opinion_select_select");
        }
        app.tap("head_finish");
        if (detail == CommentDetailActivity.class) {
            app.tap("确定");
        }
    }

    @Test
    public void reviewAServiceCommentByState() {
        AppDriver app = start(TestServer.manager(), CommentActivity.class);
        assertTrue(app.screen(), app.waitFor("师傅讲解很细致，等待时间也不长。", 5000));
        // the tabs' pages come back after a turn of the device
        app.rotate();
        assertTrue(app.screen(), app.waitFor("师傅讲解很细致，等待时间也不长。", 5000));
        review(app, 1, "服务属实", CommentDetailActivity.class, true);
        // agreed, it waits for the recheck: out of 未处理, into 已回复 (below the newer comment)
        assertTrue(app.screen(), app.waitForActivity(CommentActivity.class, 5000));
        app.settle(500);
        assertNull(app.screen(), app.find("师傅讲解很细致，等待时间也不长。"));
        app.tap("已回复");
        assertTrue(app.screen(), app.waitFor("价格合理，做了四轮定位。", 3000));
        app.pick(2);
        assertTrue(app.screen(), app.waitFor("服务属实", 3000));
        assertTrue(app.screen(), app.find("王经理") != null);
        assertTrue(app.screen(), app.find("师傅讲解很细致，等待时间也不长。") != null);
    }

    @Test
    public void recheckAndWithdrawFollowTheRules() {
        AppDriver app = start(TestServer.manager(), CommentActivity.class);
        // the manager (recheck permission) passes the comment waiting for the recheck
        app.tap("已回复");
        assertTrue(app.screen(), app.waitFor("价格合理，做了四轮定位。", 3000));
        review(app, 1, "同意", CommentDetailActivity.class, true);
        assertTrue(app.screen(), app.waitForActivity(CommentActivity.class, 5000));
        app.tap("已取消");
        assertTrue(app.screen(), app.waitFor("已通过", 3000));
        assertTrue(app.screen(), app.find("价格合理，做了四轮定位。") != null);
        // a passed comment (the oldest) is withdrawn with a reason; its trail shows opinion, recheck and cancel
        review(app, 3, "客户要求撤回", CommentDetailActivity.class, true);
        assertTrue(app.screen(), app.waitForActivity(CommentActivity.class, 5000));
        app.settle(500).pick(3);
        assertTrue(app.screen(), app.waitFor("客户要求撤回", 3000));
        assertTrue(app.screen(), app.find("老客户了，服务一直很好。") != null);
        assertTrue(app.screen(), app.find("同意") != null);
        assertNull(app.screen(), app.find("head_finish"));
    }

    @Test
    public void reviewACarSeriesComment() {
        AppDriver app = start(TestServer.manager(), CommentActivity.class);
        app.tap("chexing_dianping");
        assertTrue(app.screen(), app.waitForActivity(CarCommentActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("油耗比预期高，保养贵。", 3000));
        app.rotate();
        assertTrue(app.screen(), app.waitFor("油耗比预期高，保养贵。", 3000));
        // disagreeing with a new comment fails it: it leaves 未处理 for the third tab
        review(app, 2, "不实", CarCommentDetailActivity.class, false);
        assertTrue(app.screen(), app.waitForActivity(CarCommentActivity.class, 5000));
        app.tap("已取消");
        assertTrue(app.screen(), app.waitFor("帕萨特空间大，高速很稳。", 3000));
        assertTrue(app.screen(), app.find("未通过") != null);
    }

    @Test
    public void anEmployeeListsHisCommentsAndTheShops() {
        // a plain employee reviews only the comments of his own orders
        AppDriver app = start(TestServer.employee(), CommentActivity.class);
        app.tap("已取消");
        assertTrue(app.screen(), app.waitFor("电瓶换得还行，就是等了很久。", 3000));
        assertTrue(app.screen(), app.find("未通过") != null);
        app.tap("已回复").settle(1000);
        assertNull(app.screen(), app.find("价格合理，做了四轮定位。"));
        app.back();

        // the shop's comments are all of them (his employee id is not the shop's)
        app = start(app, CarBuyActivity.class);
        assertTrue(app.screen(), app.waitFor("价格合理，做了四轮定位。", 5000));
        app.tap("价格合理，做了四轮定位。");
        assertTrue(app.screen(), app.waitForActivity(CommentDetailActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("4.5分", 3000));
    }
}
