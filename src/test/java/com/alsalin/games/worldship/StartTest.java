/*
 * Checks start-up from the application object through to the running game. SplashActivity waits on
 * MiAppApplication.miSplashEnd before starting Worldship. Worldship then puts the GL view and the
 * web layer into its content, takes a wake lock and clears any notification already showing.
 */
package com.alsalin.games.worldship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashHandsOverToWorldshipOnlyAfterTheSdkSplashEnded() {
        // The application initialised the SDK with the app's id and key, and the SDK ended its splash.
        assertSame(MiAppApplication.appInfo, MiCommplatform.getInstance().getAppInfo());
        // The app info given to the SDK carries MIHelper's own appid and appkey.
        assertEquals(MIHelper.appid, MiAppApplication.appInfo.getAppId());
        assertEquals(MIHelper.appkey, MiAppApplication.appInfo.getAppKey());
        assertTrue(MiAppApplication.miSplashEnd);

        MiAppApplication.miSplashEnd = false;
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten virtual seconds with the flag false start nothing, so the hand-over waits on the
        // flag and not on a fixed delay alone.
        assertNull(shadowOf(splash).getNextStartedActivity());

        MiAppApplication.miSplashEnd = true;
        // Within 2300 ms of the flag turning true, the splash starts Worldship and finishes
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Worldship.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        NotificationManager nm = (NotificationManager) splash.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted before Worldship starts, so the final size of 0 shows that Worldship's start-up
        // removes notifications already showing.
        nm.notify(1001, new Notification());
        Worldship game = Robolectric.buildActivity(Worldship.class, next).setup().get();
        assertEquals("Worldship", Worldship.app_name);
        ViewGroup content = game.findViewById(android.R.id.content);
        assertSame(Worldship.getGLSurfaceView(), content.getChildAt(0));
        // The web layer sits above the GL view as the second child of the content.
        assertSame(Worldship.m_webLayout, content.getChildAt(1));
        // The wake lock is held while the game is in the foreground.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(0, shadowOf(nm).size());
    }
}
