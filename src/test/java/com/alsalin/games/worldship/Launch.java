/*
 * Drives the real start-up chain under Robolectric rather than asserting anything. It builds
 * SplashActivity and advances the virtual main-looper clock until the splash starts another
 * activity. It then builds Worldship from that very intent and prints the app name, the activity
 * on screen and the scale factors that Worldship computed.
 */
package com.alsalin.games.worldship;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the host would: the launcher's SplashActivity, until it hands over to
 * Worldship. Run with: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Each pass moves the virtual clock 200 ms and checks again, so no real time is spent
        // waiting for the splash's delay.
        while (next == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Building from the captured intent gives Worldship whatever the splash put into it.
        Activity game = Robolectric.buildActivity(Worldship.class, next).setup().get();
        System.out.println("app name: " + Worldship.app_name);
        System.out.println("on screen: " + game.getClass().getName()
                + (splash.isFinishing() ? " (splash finished)" : ""));
        System.out.println("scale: " + Worldship.m_scaleX + " x " + Worldship.m_scaleY);
    }
}
