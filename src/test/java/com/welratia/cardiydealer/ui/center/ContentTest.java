package com.welratia.cardiydealer.ui.center;

import static com.welratia.cardiydealer.ui.center.CenterTest.pause;
import static com.welratia.cardiydealer.ui.center.CenterTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;
import com.welratia.cardiydealer.ui.store.StoreActivityActivity;
import com.welratia.cardiydealer.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The me tab's reading jobs: FAQ, saved and news articles, store activities, member policy, feedback. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /** The page the shown WebView loaded, as the stand-in serves it. */
    private static String page(AppDriver app) throws Exception {
        String url = shadowOf((WebView) app.find("web_view")).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void faqByCategory() {
        AppDriver app = pause(TestServer.manager().tap("rb_center")).tap("ll_question").tap("注册问题");
        assertTrue(app.screen(), app.waitFor("如何开启服务？", 3000));
        // The answer text is absent until its question is tapped, so answers start out collapsed.
        assertNull(app.find("在订单详情点击“开启服务”，确认后订单进入服务中。"));
        app.tap("如何开启服务？");
        assertTrue(app.screen(), app.waitFor("在订单详情点击“开启服务”，确认后订单进入服务中。", 1000));
        app.back().tap("使用问题");
        assertTrue(app.screen(), app.waitFor("使用问题", 3000));
        // Waiting 500 ms gives the new category's list time to replace the old rows before the
        // check that the earlier question is gone.
        app.settle(500);
        assertNull(app.screen(), app.find("如何开启服务？"));
    }

    @Test
    public void savedAndNewsArticlesOpen() throws Exception {
        AppDriver app = pause(TestServer.manager().tap("rb_center")).tap("ll_mycollect");
        assertTrue(app.screen(), app.waitFor("夏季用车保养指南", 3000));
        // The saved list holds only one of the two seeded articles; the other appears only in the
        // news list.
        assertNull(app.find("轮胎多久需要更换？"));
        app.tap("夏季用车保养指南");
        assertTrue(app.screen(), app.waitForActivity(WebActivity.class, 2000));
        assertTrue(page(app).contains("夏季高温，注意检查冷却液与空调。"));
        // Two backs leave both the article and the saved list, which puts the person back on the
        // me tab.
        pause(app.back().back()).tap("ll_news");
        assertTrue(app.screen(), app.waitFor("门店服务规范（2024版）", 3000) && app.waitFor("夏季用车保养指南", 500));
        app.tap("轮胎多久需要更换？");
        assertTrue(app.screen(), app.waitForActivity(WebActivity.class, 2000));
        assertTrue(page(app).contains("一般建议4-6年或5-6万公里检查更换。"));
    }

    @Test
    public void newsArticleSavedAndRemovedThroughShare() {
        AppDriver app = pause(TestServer.manager().tap("rb_center")).tap("ll_news");
        assertTrue(app.screen(), app.waitFor("轮胎多久需要更换？", 3000));
        app.tap("轮胎多久需要更换？");
        assertTrue(app.screen(), app.waitForActivity(WebActivity.class, 2000));
        // Share opens a sheet whose save and unsave entries call the server; the toast confirms
        // the call succeeded.
        pause(app).tap("分享").tap("收藏");
        assertTrue(waitToast(app, "已收藏"));
        pause(app.back().back()).tap("ll_mycollect");
        assertTrue(app.screen(), app.waitFor("轮胎多久需要更换？", 3000));
        app.tap("轮胎多久需要更换？");
        assertTrue(app.screen(), app.waitForActivity(WebActivity.class, 2000));
        pause(app).tap("分享").tap("取消收藏");
        assertTrue(waitToast(app, "已取消收藏"));
        app.back();
        // Back returns to the saved list, which reloads, and the settle that follows lets the
        // removed row disappear before the check.
        assertTrue(app.screen(), app.waitFor("夏季用车保养指南", 3000));
        app.settle(500);
        assertNull(app.screen(), app.find("轮胎多久需要更换？"));
    }

    @Test
    public void storeActivities() {
        AppDriver app = pause(TestServer.manager().tap("rb_center")).tap("ll_activity");
        assertTrue(app.screen(), app.waitFor("会员日保养8折", 3000));
        app.tap("夏日空调清洗特惠");
        assertTrue(app.screen(), app.waitForActivity(StoreActivityActivity.class, 2000));
        assertTrue(app.screen(), app.waitFor("夏日空调清洗特惠", 3000));
    }

    @Test
    public void memberPolicyPage() throws Exception {
        // The member policy page is reached from the home tab's entry, not from the me tab.
        AppDriver app = TestServer.manager().tap("tv_lexiang");
        assertTrue(app.screen(), app.waitForActivity(DiscountIntroduceActivity.class, 2000));
        String html = page(app);
        // The served page must carry both the shop's name and the discount rate, so it is filled
        // in with shop data rather than served as fixed text.
        assertTrue(html, html.contains("卡迪车服·深圳南山旗舰店") && html.contains("20%"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        AppDriver app = pause(TestServer.manager().tap("rb_center")).tap("ll_yijian");
        // Content made only of spaces is refused on the device. The single stored row checked
        // below confirms that only the second submission reached the server.
        pause(app.type("et_content", "  ")).tap("bt_submit");
        assertTrue(waitToast(app, "请输入反馈内容"));
        pause(app).type("et_content", "希望增加夜间提醒").tap("bt_submit");
        assertTrue(waitToast(app, "提交成功，感谢您的反馈"));
        assertTrue(app.screen(), app.waitForActivity(com.welratia.cardiydealer.ui.main.TabbarActivity.class, 2000));
        List<JsonObject> sent = TestServer.store().rows("feedbacks");
        assertEquals(1, sent.size());
        assertEquals("希望增加夜间提醒", sent.get(0).get("content").getAsString());
        // eId 1 is the logged-in manager's employee id, the same row CenterTest edits.
        assertEquals(1, sent.get(0).get("eId").getAsInt());
    }
}
