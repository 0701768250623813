/*
 * Exercises the comment review screens as the manager and as the plain employee, checking both the
 * screens and the numeric state that each action stores for a comment. The list's tabs tv2 to tv5
 * filter comments by state. state(id) reads the stored value after an action so a test can confirm
 * the server changed it. One test seeds extra photos and replies directly into the store before
 * opening a comment, to cover the photo grid and pulling for more replies.
 */
package com.welratia.cardiydealer.ui.comment;

import static com.welratia.cardiydealer.ui.center.CenterTest.pause;
import static com.welratia.cardiydealer.ui.center.CenterTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;
import com.welratia.cardiydealer.ui.center.CenterTest;
import com.welratia.cardiydealer.ui.dialog.ImageDialog;
import com.welratia.cardiydealer.ui.order.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Reviewing customers' comments: lists by state, a comment, review, recheck, publish/withdraw. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /**
     * The stored states these tests expect are: 4 after a comment fails review, 2 after a recheck
     * passes it or after it is republished, and 3 after it is withdrawn.
     */
    private static int state(int id) {
        return TestServer.store().find("comments", id).get("state").getAsInt();
    }

    @Test
    public void reviewsANewCommentAsFailed() {
        AppDriver app = pause(TestServer.manager().tap("rb_center")).tap("ll_comment");
        assertTrue(app.screen(), app.waitFor("保养服务很专业", 3000));
        app.tap("保养服务很专业");
        // The && short-circuits, so the detail text is only waited for once CommentDetailActivity
        // is the current screen.
        assertTrue(app.screen(), app.waitForActivity(CommentDetailActivity.class, 2000) && app.waitFor("保养 10", 3000));
        assertEquals("未审核", ((android.widget.TextView) app.find("tv_state")).getText().toString());
        assertEquals("4", ((android.widget.TextView) app.find("tv_liyi_point")).getText().toString());
        pause(app).tap("rl_submit");
        assertTrue(app.screen(), app.waitFor("审核意见", 1000));
        app.tap("tv_submit");
        // Submitting with no opinion entered only shows a toast; the form stays open and the
        // comment is left unchanged.
        assertTrue(waitToast(app, "请输入审核意见"));
        // ll_change switches the verdict, which is why the fail label appears before the form is
        // submitted.
        app.type("et_content", "与订单不符").tap("ll_change");
        assertNotNull(app.screen(), app.find("不通过"));
        app.tap("tv_submit");
        assertTrue(waitToast(app, "审核成功"));
        // Once the comment is reviewed, rl_submit is gone, so it cannot be reviewed a second time.
        assertTrue(app.screen(), app.waitFor("不通过", 3000) && app.find("rl_submit") == null);
        assertEquals(4, state(1));
        app.back();
        // The tab that was open no longer contains the comment, while tv5 lists it with its new
        // result.
        assertTrue(app.screen(), app.waitFor("暂无点评", 3000));
        app.tap("tv5");
        assertTrue(app.screen(), app.waitFor("保养服务很专业", 3000) && app.find("一般") != null);
    }

    @Test
    public void rechecksAReviewedCommentAndOpensItsOrder() {
        AppDriver app = pause(TestServer.manager().tap("rb_center")).tap("ll_comment").tap("tv2");
        assertTrue(app.screen(), app.waitFor("换胎速度快", 3000));
        app.tap("换胎速度快");
        assertTrue(app.screen(), app.waitFor("进行复核", 3000));
        pause(app).tap("进行复核");
        assertTrue(app.screen(), app.waitForActivity(CommentOpinionActivity.class, 2000));
        // The opinion screen shows the existing opinion and has no recheck row of its own; the
        // recheck is started from its button instead.
        assertTrue(app.screen(), app.waitFor("评价真实，建议通过", 1000) && app.find("ll_recheck") == null);
        // the opinion is 李技师's, on an order of 王经理's
        assertEquals("李技师", ((android.widget.TextView) app.find("tv_name")).getText().toString());
        pause(app).tap("进行复核");
        assertTrue(app.screen(), app.waitFor("复核意见", 1000));
        app.type("et_content", "复核无误").tap("tv_submit");
        assertTrue(waitToast(app, "审核成功"));
        assertTrue(app.screen(), app.waitFor("复核无误", 3000) && app.find("rl_submit") == null);
        assertEquals("王经理", ((android.widget.TextView) app.find("tv_name_recheck")).getText().toString());
        assertEquals(2, state(2));
        app.back();
        assertTrue(app.screen(), app.waitFor("通过", 3000) && app.find("rl_submit") == null);
        // the order: the comment's order id and type go to the order screen
        pause(app).find("ll_top").performClick();
        android.content.Intent order = org.robolectric.Shadows.shadowOf(app.current()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(7, order.getIntExtra("id", 0));
        assertEquals(11, order.getIntExtra("oType", -1));
    }

    @Test
    public void withdrawsAndPublishesAPassedCommentAndShowsItsPhotos() {
        AppDriver app = pause(TestServer.manager().tap("rb_center"));
        TestServer.store().find("comments", 3).addProperty("imgs", TestServer.url() + "/upload/images/a.jpg,"
                + TestServer.url() + "/upload/images/b.jpg");
        // Eleven replies, numbered 0 to 10, are added to comment 3. With the seeded replies this
        // is more than one page of ten, so the seeded reply only appears after a pull for more.
        for (int i = 0; i < 11; i++) {
            com.google.gson.JsonObject reply = new com.google.gson.JsonObject();
            reply.addProperty("cId", 3);
            reply.addProperty("eId", 1);
            reply.addProperty("content", "回复" + i);
            reply.addProperty("createtime", "2025-12-12 10:00:00");
            TestServer.store().insert("commentReplies", reply);
        }
        app.tap("ll_comment").tap("tv3");
        app.waitFor("一如既往的好", 3000);
        app.tap("一如既往的好");
        // the newest ten replies, then the rest when the person pulls for more
        assertTrue(app.screen(), app.waitFor("回复10", 3000) && app.find("下次还来。") == null);
        CenterTest.pullUp(app);
        assertTrue(app.screen(), app.waitFor("感谢您一直以来的支持！", 3000) && app.find("下次还来。") != null);
        android.view.ViewGroup grid = (android.view.ViewGroup) app.find("ng_image");
        assertEquals(2, grid.getChildCount());
        // Tapping the second photo opens the viewer at that photo, which shows its position as
        // "2/2".
        grid.getChildAt(1).performClick();
        app.settle(300);
        assertTrue(app.screen(), app.waitFor("2/2", 1000));
        // The first back closes the photo viewer. Withdrawing asks for confirmation before the
        // server is called.
        app.back().tap("撤回").tap("确定");
        assertTrue(app.screen(), app.waitFor("发布", 3000));
        assertEquals(3, state(3));
        app.back();
        // A withdrawn comment is listed under tv4, and it is republished from there.
        app.tap("tv4");
        assertTrue(app.screen(), app.waitFor("一如既往的好", 3000));
        pause(app).tap("一如既往的好");
        app.waitFor("发布", 3000);
        app.tap("发布").tap("确定");
        assertTrue(app.screen(), app.waitFor("撤回", 3000));
        assertEquals(2, state(3));
    }

    @Test
    public void anEmployeeWithoutRecheckSeesOnlyOwnComments() {
        // from the home tab this time
        AppDriver app = TestServer.employee().tap("tv_comment");
        assertTrue(app.screen(), app.waitForActivity(CommentActivity.class, 2000) && app.waitFor("暂无点评", 3000));
        app.tap("tv5");
        assertTrue(app.screen(), app.waitFor("一般", 3000));
        app.tap("tv2");
        assertTrue(app.screen(), app.waitFor("暂无点评", 3000));
        assertNull(app.find("换胎速度快"));
    }
}
