package com.welratia.cardiydealer.drive;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import dealerserver.DealerServer;

/**
 * The start command's entry: starts the dealer server stand-in, points the app at it, and lets a
 * person drive the app under Robolectric from the terminal (see DriveSession and README).
 */
public class Drive {

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        DealerServer server = DealerServer.start(port);
        System.setProperty("cardiydealer.server", server.baseUrl());
        System.out.println("dealer server stand-in at " + server.baseUrl());
        Result result = new JUnitCore().run(DriveSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
