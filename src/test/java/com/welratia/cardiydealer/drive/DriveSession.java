package com.welratia.cardiydealer.drive;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Runs the app from SplashActivity and reads a person's commands from standard input:
 * tap KEY, type KEY TEXT, pick N, back, wait [MS], screen, shot FILE.png, quit
 * (KEY is a view's id name or its text); and, as the host's am start and boot do,
 * start CLASS [NAME=TEXT | NAME:int=N | NAME:bool=B ...] and boot. After each command it prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriveSession {

    /** An explicit intent for a class of the app (".activity.KanBanActivity" or a full name) with typed extras. */
    static Intent intent(String[] words) {
        String name = words[0].startsWith(".") ? "com.welratia.cardiydealer" + words[0] : words[0];
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        for (int i = 1; i < words.length; i++) {
            String[] pair = words[i].split("=", 2);
            String key = pair[0];
            String value = pair.length > 1 ? pair[1] : "";
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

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
                    case "select": app.select(words[1], Integer.parseInt(words[2])); break;
                    case "turn": app.turn(words[1], Integer.parseInt(words[2])); break;
                    case "back": app.back(); break;
                    case "start": app.launch(intent(line.substring(5).trim().split("\\s+"))); break;
                    case "boot": app.boot(); System.out.println("services: " + app.services); break;
                    case "wait": app.settle(words.length > 1 ? Long.parseLong(words[1]) : 1000); break;
                    case "shot": app.shot(words[1]); System.out.println("saved " + words[1]); break;
                    case "quit": return;
                    case "screen": case "": break;
                    default: System.out.println("commands: tap KEY | type KEY TEXT | pick N | select KEY N | turn KEY N | back | wait [MS] | screen"
                            + " | shot FILE.png | start CLASS [NAME=TEXT NAME:int=N NAME:bool=B] | boot | quit");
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
