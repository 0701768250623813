/*
 * Robolectric tests that drive the customer screens through AppDriver against TestServer and check
 * both the visible text and the intents handed to the host. customers() fetches the shop's
 * customer list with the saved token, and customer() picks one by real name. hub() opens the
 * detail screen for that customer. Every test then taps, types and picks its way between
 * activities and asserts on exact text taken from the server's fixed data. Each caller of
 * customers() creates the driver with TestServer.manager() first.
 */
package com.welratia.cardiydealer.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welratia.cardiydealer.activity.MessageChatActivity;
import com.welratia.cardiydealer.activity.UserCarActivity;
import com.welratia.cardiydealer.activity.UserDaiJinQuanActivity;
import com.welratia.cardiydealer.activity.UserDaiJinQuanFlowActivity;
import com.welratia.cardiydealer.activity.UserDetailActivity;
import com.welratia.cardiydealer.activity.UserFollowActivity;
import com.welratia.cardiydealer.activity.UserGroupEditActivity;
import com.welratia.cardiydealer.activity.UserGroupListActivity;
import com.welratia.cardiydealer.activity.UserGroupSettingActivity;
import com.welratia.cardiydealer.activity.UserGroupSettingStyleActivity;
import com.welratia.cardiydealer.activity.UserKeQingWaiterActivity;
import com.welratia.cardiydealer.activity.UserLevelActivity;
import com.welratia.cardiydealer.activity.UserMessageActivity;
import com.welratia.cardiydealer.activity.UserNoticeActivity;
import com.welratia.cardiydealer.activity.UserWalletActivity;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.KeQing;
import com.welratia.cardiydealer.common.model.KeQingInfo;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;
import com.welratia.cardiydealer.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The other version's customer screens (activity.User*), against the stand-in's /Car/ endpoints. */
@RunWith(RobolectricTestRunner.class)
public class CarUserJobsTest {

    /** The shop's customers as the other version's customer list (keqing/getkeqinglist.jsp) hands them on. */
    static KeQingInfo customer(String name) {
        // Scans in server order and returns the first exact real-name match; a row with a null
        // real name simply never matches.
        for (KeQingInfo k : customers().getKeQinglist()) {
            if (name.equals(k.getRealname())) {
                return k;
            }
        }
        // An AssertionError makes missing fixture data fail the test with the name that was looked
        // for.
        throw new AssertionError("no customer " + name);
    }

    static KeQing customers() {
        // The token is read afresh on each call, so the list uses whatever token is saved at that
        // moment.
        String token = FacilitySharedPreferences.getInstance().getString("token", "");
        // toBlocking().single() holds the test thread until the one emitted list arrives, and
        // throws if the stream ends empty or emits twice.
        return CarRetrofitManager.builder().getKeQingList(token).toBlocking().single();
    }

    static AppDriver hub(String name) {
        AppDriver app = TestServer.manager();
        // AppDriver passes intents through a parcel, so the screen receives a copy of this
        // KeQingInfo, not the same object.
        app.launch(new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                .putExtra(UserDetailActivity.KEY_USERINFO, customer(name)));
        // Passing app.screen() as the message makes a failed wait print the whole view tree.
        assertTrue(app.screen(), app.waitFor(name + "的资料", 5000));
        return app;
    }

    @Test
    public void customerHubShowsStaffOrdersAndOpensEachPart() {
        AppDriver app = hub("张伟");
        // find() compares a view's whole text, so each semicolon-joined string must equal one
        // TextView's text exactly.
        assertTrue(app.screen(), app.waitFor("王经理;李技师", 5000));
        assertTrue(app.screen(), app.waitFor("维修订单WO000006;保养订单WO000001;事故订单WO000004", 5000));
        // A one-second wait suffices here because the hub has already loaded.
        assertTrue(app.screen(), app.waitFor("现金￥456;累计折扣4.0%;代金券￥100;红包￥30;美豆105", 1000));

        // Dialler and SMS intents carry no component, so AppDriver records them in hostIntents in
        // order: index 0 for the call, 1 for the message.
        app.tap("call").tap("send_sms");
        assertEquals("tel:13912340001", app.hostIntents.get(0).getData().toString());
        assertEquals("smsto:13912340001", app.hostIntents.get(1).getData().toString());

        // Each part opens a new activity on the stack, and back() finishes it so the next tap
        // lands on the hub again.
        app.tap("user_info");
        assertTrue(app.waitForActivity(UserCarActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("LSVAA4187E2012345", 3000));
        app.back().tap("user_info_customer_r");
        assertTrue(app.waitForActivity(UserKeQingWaiterActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("李技师", 5000));
        // find() rather than waitFor(), since the wait on the previous line already let the page
        // load.
        assertTrue(app.screen(), app.find("12人点评|91%推荐|能力4.8分|礼仪4.9分") != null);
        app.back().tap("user_notice_r");
        assertTrue(app.waitForActivity(UserNoticeActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("2019-05-20", 3000));
        app.back().tap("user_info_level_r");
        assertTrue(app.waitForActivity(UserLevelActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("历史保养6次", 3000));
        assertTrue(app.screen(), app.waitFor("自店销售", 1000));
        app.back().tap("send_message");
        assertTrue(app.waitForActivity(MessageChatActivity.class, 3000));
        // Settling 1.5 s lets the send round-trip finish before the dump is searched; contains()
        // accepts the text in any view.
        app.type("et_content", "张先生，保养已为您预约好。").tap("btn_send").settle(1500);
        assertTrue(app.screen(), app.screen().contains("张先生，保养已为您预约好。"));
    }

    @Test
    public void walletListsShowEachKindWithItsTotal() {
        AppDriver app = hub("张伟");
        app.tap("user_lexiang_r");
        assertTrue(app.waitForActivity(UserWalletActivity.class, 3000));
        app.tap("现金");
        assertTrue(app.screen(), app.waitFor("可用现金总计：￥456.50", 5000));
        assertTrue(app.screen(), app.waitFor("-￥50.00", 1000));
        app.tap("说明");
        assertTrue(app.waitForActivity(WebActivity.class, 3000));
        // Only the path and query are checked, so the server's host and port don't matter.
        assertTrue(app.current().getIntent().getStringExtra("linkUrl").endsWith("/Car/mobilepages/huiyuanlexiang/?fours_id=1&type=1"));
        // Two backs close the web page and the cash list, returning to the wallet before the next
        // kind is tapped.
        app.back().back().tap("累计折扣");
        assertTrue(app.screen(), app.waitFor("可用累积折合计： 4%", 5000));
        app.back().tap("代金券");
        assertTrue(app.screen(), app.waitFor("可用代金券总计：￥100", 5000));
        assertTrue(app.screen(), app.waitFor("已用", 1000));
        app.pick(2); // the used one, below the newer voucher
        assertTrue(app.waitForActivity(UserDaiJinQuanFlowActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("-￥50.0", 5000));
        app.back().back().tap("红包");
        assertTrue(app.screen(), app.waitFor("可用红包总计：￥30.0", 5000));
        app.back().tap("美豆");
        assertTrue(app.screen(), app.waitFor("可用美豆总计：105", 5000));
    }

    @Test
    public void receivedMessagesAreKeptAsRecentChatsAndOpenTheConversation() {
        AppDriver app = TestServer.manager();
        // Settling after the boot broadcast gives any services it starts time to run before the
        // message list opens.
        app.boot().settle(2000);
        app.launch(new Intent(RuntimeEnvironment.getApplication(), UserMessageActivity.class));
        assertTrue(app.screen(), app.waitFor("王经理您好，我的车下周想做保养。", 5000));
        assertTrue(app.screen(), app.waitFor("张伟", 1000));
        app.pick(1);
        assertTrue(app.waitForActivity(MessageChatActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("张伟", 3000));
        app.type("et_content", "好的，周一上午可以来店。").tap("btn_send");
        app.settle(1500);
        assertTrue(app.screen(), app.screen().contains("王经理您好，我的车下周想做保养。"));
        assertTrue(app.screen(), app.screen().contains("好的，周一上午可以来店。"));
    }

    @Test
    public void followedArticlesListOnceAfterARefresh() {
        AppDriver app = TestServer.manager();
        app.launch(new Intent(RuntimeEnvironment.getApplication(), UserFollowActivity.class));
        assertTrue(app.screen(), app.waitFor("夏季用车保养指南", 5000));
        ((PullToRefreshListView) app.find("listView")).setRefreshing();
        app.settle(1500);
        // With limit -1, split keeps trailing empty pieces, so pieces minus one counts
        // occurrences: one title gives 2 pieces, giving 1, while a duplicated list gives 3 pieces,
        // giving 2.
        assertEquals(app.screen(), 1, app.screen().split("夏季用车保养指南", -1).length - 1);
    }

    @Test
    public void groupIsMadeFromARuleSavedAndReopened() {
        AppDriver app = TestServer.manager();
        app.launch(new Intent(RuntimeEnvironment.getApplication(), UserGroupListActivity.class)
                .putExtra(UserGroupListActivity.KEY_KEQING, customers()));
        app.tap("新增");
        assertTrue(app.waitForActivity(UserGroupEditActivity.class, 3000));
        // The counter starts at 0 of 3 before any rule. After the brand rule it reads 0 of 1, and
        // after select-all it reads 1 of 1.
        assertTrue(app.screen(), app.waitFor("客户分组(0/3)", 3000));
        app.type("group_name", "雅阁车主").tap("group_select_op");
        assertTrue(app.waitForActivity(UserGroupSettingActivity.class, 3000));
        app.tap("setting_style_select");
        assertTrue(app.waitForActivity(UserGroupSettingStyleActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("本田 雅阁", 5000));
        app.pick(1).tap("select").tap("完成");
        assertTrue(app.waitForActivity(UserGroupSettingActivity.class, 3000));
        app.tap("完成");
        assertTrue(app.waitForActivity(UserGroupEditActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("客户分组(0/1)", 3000));
        app.tap("group_select_all");
        assertTrue(app.screen(), app.waitFor("客户分组(1/1)", 1000));
        app.tap("group_send_sms");
        // With one selected member, the URI ends in a single trailing ';'.
        assertEquals("smsto:13912340002;", app.hostIntents.get(0).getData().toString());
        // Tapping 完成 brings up a confirmation dialog, and 确定 saves the group and returns to the
        // list.
        app.tap("完成").tap("确定");
        assertTrue(app.waitForActivity(UserGroupListActivity.class, 5000));
        assertTrue(app.screen(), app.waitFor("雅阁车主", 5000));

        app.tap("雅阁车主");
        assertTrue(app.waitForActivity(UserGroupEditActivity.class, 3000));
        // The reopened group again matches one customer by its saved rule, with none selected.
        assertTrue(app.screen(), app.waitFor("客户分组(0/1)", 3000));
    }
}
