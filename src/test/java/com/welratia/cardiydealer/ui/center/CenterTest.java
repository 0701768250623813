package com.welratia.cardiydealer.ui.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;
import com.welratia.cardiydealer.ui.main.LoginActivity;
import com.welratia.cardiydealer.ui.main.SplashActivity;
import com.welratia.cardiydealer.ui.main.TabbarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The me tab: own profile and its edits, avatar, password, settings, logout. */
@RunWith(RobolectricTestRunner.class)
public class CenterTest {

    /**
     * Reads employee row 1 directly from the store, which is the row the profile edits below are
     * expected to change.
     */
    private static JsonObject me() {
        return TestServer.store().find("employees", 1);
    }

    /** A person's pause between taps: lets the app's clock pass its double-tap guard. */
    public static AppDriver pause(AppDriver app) {
        // idleFor moves the main looper's clock forward 600 ms and runs whatever falls due in that
        // time; CouponOrderTest notes that taps within 500 ms of the previous one are ignored, so
        // 600 ms clears that window. settle(20) then lets the screen catch up.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        return app.settle(20);
    }

    /** Scrolls the screen's list to its end and pulls it up further, as a person asks for more. */
    public static void pullUp(AppDriver app) {
        View refresh = app.find("refresh");
        View scroll = refresh;
        // Follows first children down from the refresh layout until it reaches a NestedScrollView;
        // this depends on that view being reachable along the first-child chain and having its
        // content as its own first child.
        while (!(scroll instanceof androidx.core.widget.NestedScrollView) && scroll instanceof android.view.ViewGroup) {
            scroll = ((android.view.ViewGroup) scroll).getChildAt(0);
        }
        // Scrolling by the full height of the content puts the list at its end, which is where an
        // upward drag asks for more rather than just scrolling.
        scroll.scrollTo(0, ((android.view.ViewGroup) scroll).getChildAt(0).getHeight());
        app.settle(100);
        // The drag starts at 90% of the layout's height. Each of the ten moves is 20 ms after the
        // previous one and y/12 higher, so the last move and the release both sit at y/6; for a
        // height of 1000 px this means a press at 900, moves at 825, 750 and so on down to 150,
        // and a release at 150 after 250 ms.
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() * 0.9f;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y - i * y / 12, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x, y / 6, 0));
        app.settle(100);
    }

    /** Turns the shown wheel one row on, as a tap on the row below its middle does. */
    static void wheelNext(AppDriver app) {
        View wheel = app.find("wheelView");
        float x = wheel.getWidth() / 2f;
        // The point is 40 dp below the middle, converted to pixels through the display density: 40
        // px at density 1 and 80 px at density 2.
        float y = wheel.getHeight() / 2f + 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Press and release at the same point 50 ms apart register as a tap rather than a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.settle(100);
    }

    @Test
    public void editsProfileAndTheTabShowsIt() {
        AppDriver app = TestServer.manager().tap("rb_center");
        // waitFor polls for up to 3000 ms until this exact text appears; the screen dump passed as
        // the message shows what was on screen if it never did.
        assertTrue(app.screen(), app.waitFor("12人点评 | 推荐92% | 能力4.8分 | 礼仪4.9分", 3000));
        pause(app).tap("ll_update_userinfo").type("et_name", "王店长").type("et_phone", "13800000009");
        pause(app).tap("ll_sex");
        // After saving, the stored sex is "女", so the wheel row that follows the seeded value is
        // the one being chosen here.
        wheelNext(app);
        // The innermost call runs first: the sex picker is submitted, then pause runs, and only
        // then is the detail field opened.
        pause(app.tap("tv_submit")).tap("ll_detail").type("et_content", "十年老店长").tap("完成");
        assertTrue(app.screen(), app.waitFor("十年老店长", 2000));
        pause(app).tap("保存");
        assertTrue(app.screen(), app.waitForActivity(TabbarActivity.class, 3000));
        assertTrue(app.screen(), app.waitFor("王店长", 2000) && app.waitFor("十年老店长", 1000));
        // These read the store rather than the screen, proving that the save actually reached the
        // server.
        assertEquals("女", me().get("sex").getAsString());
        assertEquals("13800000009", me().get("phone").getAsString());
        pause(app).tap("ll_update_userinfo");
        assertTrue(app.screen(), app.waitFor("女", 2000) && app.waitFor("13800000009", 1000));

        // a phone in no known form is refused before anything is sent
        pause(app.type("et_phone", "12ab")).tap("保存");
        assertEquals("电话格式不正确", ShadowToast.getTextOfLatestToast());
        // The phone stored on the server still holds the earlier value, showing the refused form
        // was never sent.
        assertEquals("13800000009", me().get("phone").getAsString());
    }

    @Test
    public void changesTheAvatarFromTheAlbum() throws Exception {
        // Granting these permissions in advance lets the avatar flow continue without stopping at
        // a runtime permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver app = pause(TestServer.manager().tap("rb_center")).tap("ll_update_userinfo");
        app.tap("ll_avatar");
        app.tap("从相册中选择");
        // Intents the app sends to host apps are collected in hostIntents, so the last one added
        // is the chooser opened by the album choice.
        Intent pick = app.hostIntents.get(app.hostIntents.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        writeImage(picked);
        Activity screen = app.current();
        // Sending RESULT_OK with the picked file's Uri back to the screen plays the part of the
        // album app returning its selection.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        app.settle(200);
        // the host's crop app writes the square picture where the app asked
        Intent crop = app.hostIntents.get(app.hostIntents.size() - 1);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop intent's EXTRA_OUTPUT holds a file Uri; writing a real image at its path stands
        // in for the crop app's output before its result is delivered.
        writeImage(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // A wait of 0 checks the screen only once; if the text is not there, waitToast keeps
        // polling the latest toast instead.
        assertTrue(app.screen(), app.waitFor("上传成功", 0) || waitToast(app, "上传成功"));
        pause(app).tap("保存");
        assertTrue(app.screen(), app.waitForActivity(TabbarActivity.class, 3000));
        String url = me().get("avatarUrl").getAsString();
        assertTrue(url, url.contains("/upload/images/"));
        // The last path segment of the stored URL is the file name, and store.image returns the
        // bytes saved under that name, so a non-empty array proves the upload landed.
        assertTrue(TestServer.store().image(url.substring(url.lastIndexOf('/') + 1)).length > 0);
    }

    public static boolean waitToast(AppDriver app, String text) {
        // The loop runs up to 60 rounds of settle(50), which is about 3 s of app time, and returns
        // as soon as a round sees the text. Only the most recent toast is compared, so if another
        // toast follows the expected one, the expected one can no longer be seen.
        for (int i = 0; i < 60; i++) {
            if (text.equals(ShadowToast.getTextOfLatestToast())) {
                return true;
            }
            app.settle(50);
        }
        return false;
    }

    private static void writeImage(File file) throws Exception {
        // The parent directory is created first because the path requested by the crop intent may
        // not exist yet. A 40×40 PNG is enough to give the app a decodable image.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void changesThePasswordThenLogsInWithTheNewOne() {
        // The calls nest from the inside out: the me tab is tapped, then a pause, then settings,
        // then another pause, then the password entry.
        AppDriver app = pause(pause(TestServer.manager().tap("rb_center")).tap("ll_setting")).tap("修改密码");
        app.type("et_oldpassword", "000000").type("et_newpassword", "654321").type("et_confirmpassword", "654321");
        app.tap("bt_submit");
        // A wrong old password produces only a toast and leaves the person on the password screen.
        assertTrue(waitToast(app, "原密码错误"));
        assertTrue(app.current() instanceof UpdatePasswordActivity);
        pause(app).type("et_oldpassword", "123456").tap("bt_submit");
        // After a successful change the app logs out to LoginActivity. The old password is then
        // refused and the new one accepted.
        assertTrue(app.screen(), app.waitForActivity(LoginActivity.class, 3000));
        app.type("et_phone", "13800000001").type("et_pass", "123456").tap("bt_login");
        assertTrue(waitToast(app, "密码错误"));
        app.type("et_pass", "654321").tap("bt_login");
        assertTrue(app.screen(), app.waitForActivity(TabbarActivity.class, 3000));
    }

    @Test
    public void settingsShowVersionTextsAndLogOut() {
        AppDriver app = TestServer.manager();
        pause(app.tap("rb_center")).tap("ll_setting");
        assertTrue(app.screen(), app.waitFor("1.0", 1000));
        app.tap("检查更新");
        assertTrue(waitToast(app, "已经是最新版本"));
        app.tap("关于我们");
        assertTrue(app.screen(), app.waitFor("版本号：1.0", 1000));
        app.back().tap("隐私保护");
        assertTrue(app.screen(), app.waitFor("隐私保护", 1000) && app.current() instanceof ContentActivity);
        app.back().tap("用户协议");
        assertTrue(app.screen(), app.current() instanceof ContentActivity && app.waitFor("用户协议", 1000));
        app.back().tap("退出登录");
        assertTrue(app.screen(), app.waitForActivity(LoginActivity.class, 3000));
        app.tap("tv_agreement");
        assertTrue(app.screen(), app.current() instanceof ContentActivity && app.waitFor("用户协议", 1000));
        // logged out, the next start opens the login screen
        AppDriver again = new AppDriver().launch(SplashActivity.class);
        // The next launch from SplashActivity reaching LoginActivity shows that logging out also
        // cleared the saved login state.
        assertTrue(again.screen(), again.waitForActivity(LoginActivity.class, 2000));
    }
}
