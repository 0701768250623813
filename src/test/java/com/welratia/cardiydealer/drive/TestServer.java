package com.welratia.cardiydealer.drive;

import java.net.URI;

import dealerserver.DealerServer;

/** Starts the dealer server stand-in once per test JVM, on the port the build's setting names. */
public final class TestServer {

    private TestServer() {
    }

    public static synchronized String url() {
        String url = System.getProperty("cardiydealer.server");
        if (System.getProperty("cardiydealer.server.started") == null) {
            DealerServer server = DealerServer.start(URI.create(url).getPort());
            System.setProperty("cardiydealer.server.started", server.baseUrl());
        }
        return url;
    }
}
