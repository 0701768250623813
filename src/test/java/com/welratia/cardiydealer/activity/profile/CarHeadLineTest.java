/*
 * Checks the headline, favourites, activity notice, album, shop application and content pages
 * against TestServer. open launches a screen and waits for a text or view id that shows it has
 * loaded. opensPage taps a row, takes the linkUrl handed to WebActivity and goes back, so the
 * caller is on the list again. The tests also read local and server state: the reading history
 * kept through NewDao, and the shopApplies rows in the server's store.
 */
package com.welratia.cardiydealer.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.welratia.cardiydealer.activity.CarShopAddActivity;
import com.welratia.cardiydealer.activity.ContentDetailActivity;
import com.welratia.cardiydealer.activity.HeadLineActivity;
import com.welratia.cardiydealer.activity.HuoDongListActivity;
import com.welratia.cardiydealer.activity.ImageAlbumsActivity;
import com.welratia.cardiydealer.activity.ImageGalleryActivity;
import com.welratia.cardiydealer.activity.ShouCangActivity;
import com.welratia.cardiydealer.common.common.AppContext;
import com.welratia.cardiydealer.common.db.dao.NewDao;
import com.welratia.cardiydealer.drive.AppDriver;
import com.welratia.cardiydealer.drive.TestServer;
import com.welratia.cardiydealer.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dealerserver.Store;

/** The other version's shop headlines, favourites, activity notices, album, shop application and web page. */
@RunWith(RobolectricTestRunner.class)
public class CarHeadLineTest {

    /**
     * The shows argument may be visible text or a view id name, as the album and shop calls pass
     * gridView1 and btn_add_shop.
     */
    private static AppDriver open(AppDriver app, Class<? extends Activity> screen, String shows) {
        app.launch(new Intent(AppContext.getInstance(), screen));
        assertTrue(app.screen(), app.waitForActivity(screen, 5000));
        assertTrue(app.screen(), app.waitFor(shows, 5000));
        return app;
    }

    private static String opensPage(AppDriver app, String row) {
        app.tap(row);
        assertTrue(app.screen(), app.waitForActivity(WebActivity.class, 5000));
        String url = app.current().getIntent().getStringExtra("linkUrl");
        app.back();
        return url;
    }

    @Test
    public void headlinesFavouritesNoticesAndAlbum() {
        AppDriver app = open(TestServer.manager(), HeadLineActivity.class, "夏季用车保养指南");
        assertTrue(app.find("门店服务规范（2024版）") != null);
        // The headline with id 2 opens the share page for that id.
        assertTrue(opensPage(app, "轮胎多久需要更换？").endsWith("/manager/share_news/index.html?id=2"));
        // the read headline goes into the local reading history
        NewDao history = new NewDao(AppContext.getInstance());
        // The history row is written asynchronously, so the test polls for up to 30 × 100 ms
        // before it expects exactly one entry.
        for (int i = 0; i < 30 && history.getNew(1, 2, 1).isEmpty(); i++) {
            app.settle(100);
        }
        assertEquals(1, history.getNew(1, 2, 1).size());
        app.back();

        // The favourites list holds one headline but not the one just read.
        open(app, ShouCangActivity.class, "夏季用车保养指南");
        assertTrue(app.find("轮胎多久需要更换？") == null);
        app.back();

        open(app, HuoDongListActivity.class, "夏日空调清洗特惠");
        // Collapsing every double slash to a single one removes a doubled separator, so only the
        // path suffix is compared.
        assertTrue(opensPage(app, "会员日保养8折").replace("//", "/").endsWith("/Car/admin/huodongMobile.jsp?id=2"));
        app.back();

        // After a 500 ms settle, picking index 1 opens the gallery; it must receive position 1,
        // and its image list at that index must be the second album picture.
        open(app, ImageAlbumsActivity.class, "gridView1").settle(500).pick(1);
        assertTrue(app.screen(), app.waitForActivity(ImageGalleryActivity.class, 5000));
        assertEquals(1, app.current().getIntent().getIntExtra("position", -1));
        assertTrue(app.current().getIntent().getStringArrayListExtra("images").get(1).endsWith("/upload/images/album2.jpg"));
    }

    @Test
    public void applyForAShopAndOpenAWebPage() {
        AppDriver app = open(TestServer.manager(), CarShopAddActivity.class, "btn_add_shop");
        app.type("shop_name_text", "卡迪车服·福田店").type("shop_city_text", "深圳").type("shop_pinpai_text", "卡迪")
                .type("shop_address_text", "深圳市福田区深南大道1号").type("shop_contact_text", "赵先生")
                .type("shop_phone_text", "123").tap("btn_add_shop");
        assertTrue(app.screen(), app.current() instanceof CarShopAddActivity);
        assertTrue(TestServer.store().rows("shopApplies").isEmpty());
        app.type("shop_phone_text", "13900001111").tap("btn_add_shop");
        // A valid number submits; the loop waits up to 5 s for the screen to close before the
        // stored address is checked.
        for (int i = 0; i < 50 && app.current() instanceof CarShopAddActivity; i++) {
            app.settle(100);
        }
        assertTrue(app.screen(), !(app.current() instanceof CarShopAddActivity));
        assertEquals("深圳市福田区深南大道1号", Store.s(TestServer.store().rows("shopApplies").get(0), "address"));

        app.launch(new Intent(AppContext.getInstance(), ContentDetailActivity.class)
                .putExtra(ContentDetailActivity.KEY_CONTENT, "/Car_files/my/about"));
        assertTrue(app.screen(), app.waitForActivity(ContentDetailActivity.class, 5000));
        android.webkit.WebView page = (android.webkit.WebView) app.find("wv_news");
        // The relative KEY_CONTENT path is loaded as a full URL under the test server.
        assertEquals(TestServer.url() + "/Car_files/my/about", org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
    }
}
