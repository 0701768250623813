package com.welratia.cardiydealer.drive;

import java.net.URI;

import dealerserver.DealerServer;

/** Starts the dealer server stand-in once per test JVM, on the port the build's setting names. */
public final class TestServer {

    private static DealerServer server;

    private TestServer() {
    }

    public static synchronized String url() {
        String url = System.getProperty("cardiydealer.server");
        if (server == null) {
            server = DealerServer.start(URI.create(url).getPort());
        }
        return url;
    }

    /** The stand-in's store, for a test to read what the app sent or to set up a case. */
    public static synchronized dealerserver.Store store() {
        url();
        return server.store();
    }

    /** The stand-in as seeded: each test starts from the same shop. */
    public static synchronized String fresh() {
        String url = url();
        server.store().reset();
        return url;
    }

    /** Starts the app from SplashActivity on a fresh stand-in and logs in through LoginActivity. */
    public static AppDriver loggedIn(String username) {
        fresh();
        AppDriver app = new AppDriver().launch(com.welratia.cardiydealer.ui.main.SplashActivity.class);
        app.type("et_phone", username).type("et_pass", "123456").tap("bt_login");
        if (!app.waitForActivity(com.welratia.cardiydealer.ui.main.TabbarActivity.class, 5000)) {
            throw new IllegalStateException("login failed:\n" + app.screen());
        }
        return app.settle(500);
    }

    /** The seeded manager, who has every permission. */
    public static AppDriver manager() {
        return loggedIn("13800000001");
    }

    /** The seeded plain employee, who has none. */
    public static AppDriver employee() {
        return loggedIn("13800000002");
    }
}
