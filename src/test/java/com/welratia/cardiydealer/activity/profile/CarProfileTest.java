/*
 * Checks editing of the signed-in manager's own profile and sending feedback, against TestServer.
 * openProfile fetches the profile straight from the server with the stored token and hands it to
 * UserInfoActivity. It is called once to edit and again after the save to read back what the
 * server kept. hostAnswers stands in for the gallery and crop apps. It delivers a result for the
 * last intent the screen sent to the host.
 */
package com.welratia.cardiydealer.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.welratia.cardiydealer.activity.UserDescActivity;
import com.welratia.cardiydealer.activity.UserFacePreview;
import com.welratia.cardiydealer.activity.UserFeedBackActivity;
import com.welratia.cardiydealer.activity.UserInfoActivity;
import com.welratia.cardiydealer.common.common.AppContext;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.UserInfo;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import dealerserver.Store;

/** The other version's own profile (nick, sex, description, avatar) and feedback. */
@RunWith(RobolectricTestRunner.class)
public class CarProfileTest {

    /** The profile as the member page loads it (users/getMyInfo.jsp), opened in UserInfoActivity. */
    private static UserInfo openProfile(AppDriver app) {
        // The token left in shared preferences by the login makes a blocking call, and the first
        // emitted UserInfo is passed in as an extra.
        String token = FacilitySharedPreferences.getInstance().getString("token", "");
        UserInfo info = CarRetrofitManager.builder().getMyInfo(token).toBlocking().first();
        app.launch(new Intent(AppContext.getInstance(), UserInfoActivity.class).putExtra(UserInfoActivity.KEY_USERINFO, info));
        assertTrue(app.screen(), app.waitForActivity(UserInfoActivity.class, 5000));
        return info;
    }

    /** The host's app answers the request the screen started with it (gallery, crop). */
    private static void hostAnswers(AppDriver app, String action, Intent data) {
        // Asserts that the last host intent has the expected action, delivers RESULT_OK with the
        // given data to the current activity through its Robolectric shadow, and then settles 300
        // ms.
        Intent asked = app.hostIntents.get(app.hostIntents.size() - 1);
        assertEquals(action, asked.getAction());
        shadowOf(app.current()).receiveResult(asked, Activity.RESULT_OK, data);
        app.settle(300);
    }

    @Test
    public void editNickSexDescriptionAndAvatar() throws Exception {
        AppDriver app = TestServer.manager();
        openProfile(app);
        assertTrue(app.screen(), app.waitFor("王经理", 3000));
        app.type("user_info_nick_text", "王店长");
        // Option 0 of the sex picker is 女, and it is stored as sex 0.
        app.tap("user_info_sex").pick(0);
        assertTrue(app.screen(), app.waitFor("女", 3000));
        app.tap("jianli");
        assertTrue(app.waitForActivity(UserDescActivity.class, 3000));
        app.type("et_desc", "十年门店运营经验").tap("head_finish");
        assertTrue(app.screen(), app.waitFor("十年门店运营经验", 3000));

        // avatar: the gallery picks a picture, the host's crop writes the square one
        app.tap("user_info_face");
        assertTrue(app.waitForActivity(UserFacePreview.class, 3000));
        app.tap("tx").tap("item_popupwindows_Photo");
        // The picked picture is a 300×300 JPEG; the crop request then names an output file, into
        // which the test writes a 200×200 image before answering with null data.
        File picked = File.createTempFile("picked", ".jpg");
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        hostAnswers(app, Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(picked)));
        Uri out = app.hostIntents.get(app.hostIntents.size() - 1).getParcelableExtra("output");
        ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
        hostAnswers(app, "com.android.camera.action.CROP", null);
        app.settle(1000).tap("btnBack");
        assertTrue(app.screen(), app.waitForActivity(UserInfoActivity.class, 5000));

        app.tap("head_add");
        // The save on head_add closes the profile screen; waitGone polls for this for up to 5 s.
        assertTrue(app.screen(), waitGone(app));
        // Reading the profile back from the server proves that the name, sex, description and
        // uploaded icon were saved.
        UserInfo saved = openProfile(app);
        assertEquals("王店长", saved.getRealname());
        assertEquals(0, saved.getSex());
        assertEquals("十年门店运营经验", saved.getDesc());
        assertTrue(saved.getIcon(), saved.getIcon().contains("/upload/images/"));
        assertTrue(app.screen(), app.waitFor("王店长", 3000) && app.find("女") != null);
    }

    /**
     * Polls 50 times at 100 ms, then reports whether UserInfoActivity is still current.
     */
    private static boolean waitGone(AppDriver app) {
        for (int i = 0; i < 50 && app.current() instanceof UserInfoActivity; i++) {
            app.settle(100);
        }
        return !(app.current() instanceof UserInfoActivity);
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndSendsOne() {
        AppDriver app = TestServer.manager();
        app.launch(new Intent(AppContext.getInstance(), UserFeedBackActivity.class));
        assertTrue(app.waitForActivity(UserFeedBackActivity.class, 5000));
        // An empty send shows a toast and keeps the screen open; a filled one closes it and adds a
        // feedback row.
        app.tap("send");
        assertEquals("内容不能为空", app.toast());
        assertTrue(app.current() instanceof UserFeedBackActivity);
        app.type("user_text", "希望订单推送能显示车牌").tap("send");
        for (int i = 0; i < 50 && app.current() instanceof UserFeedBackActivity; i++) {
            app.settle(100);
        }
        assertTrue(app.screen(), !(app.current() instanceof UserFeedBackActivity));
        Store store = TestServer.store();
        assertEquals("希望订单推送能显示车牌", Store.s(store.rows("feedbacks").get(0), "content"));
    }
}
