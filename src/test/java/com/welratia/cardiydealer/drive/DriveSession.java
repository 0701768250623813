package com.welratia.cardiydealer.drive;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Runs the app from SplashActivity and reads a person's commands from standard input:
 * tap KEY, type KEY TEXT, pick N, back, wait [MS], screen, shot FILE.png, quit
 * (KEY is a view's id name or its text). After each command it prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriveSession {

    @Test
    @SuppressWarnings("unchecked")
    public void drive() throws Exception {
        AppDriver app = new AppDriver();
        app.launch((Class<? extends Activity>) Class.forName("com.welratia.cardiydealer.ui.main.SplashActivity"));
        app.settle(1500);
        System.out.print(app.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        System.out.print("> ");
        System.out.flush();
        while ((line = in.readLine()) != null) {
            line = line.trim();
            String[] words = line.split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "tap": app.tap(line.substring(4).trim()); break;
                    case "type": app.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "pick": app.pick(Integer.parseInt(words[1])); break;
                    case "back": app.back(); break;
                    case "wait": app.settle(words.length > 1 ? Long.parseLong(words[1]) : 1000); break;
                    case "shot": app.shot(words[1]); System.out.println("saved " + words[1]); break;
                    case "quit": return;
                    case "screen": case "": break;
                    default: System.out.println("commands: tap KEY | type KEY TEXT | pick N | back | wait [MS] | screen | shot FILE.png | quit");
                }
                app.settle(800);
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            for (Object intent : app.hostIntents) {
                System.out.println("(host) " + intent);
            }
            app.hostIntents.clear();
            System.out.print(app.screen());
            System.out.print("> ");
            System.out.flush();
        }
    }
}
