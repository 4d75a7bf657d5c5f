/*
 * Exercises the static calls that Worldship offers Lua: web views, outside links, video, restart,
 * lifecycle forwarding, device facts and the push token. Each test runs against an activity
 * freshly set up by @Before. Setup calls lua() once to drop what start-up logged. Assertions then
 * read Worldship's static fields, which point at that activity's views and dialog.
 */
package com.alsalin.games.worldship;

import static com.alsalin.games.worldship.MIHelperTest.lua;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.VideoView;

import java.net.URLEncoder;
import java.security.Permission;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WorldshipTest {
    /**
     * The controller is kept so tests can drive pause and resume on the same activity later.
     */
    private ActivityController<Worldship> controller;
    private Worldship game;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(Worldship.class).setup();
        game = controller.get();
        lua();
    }

    @Test
    public void webViewStripsTheMarkerStaysInsideAndIsRemoved() {
        // The WebViewWhiteBG marker is cut out of the URL, leaving the trailing "?", and it makes
        // the page background white.
        Worldship.openWebview("http://news.test/page?WebViewWhiteBG");
        WebView web = Worldship.m_webView;
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://news.test/page?", shadow.getLastLoadedUrl());
        assertEquals(Color.WHITE, shadow.getBackgroundColor());
        // Sizes are 620 x 472 design units times the scale factors, truncated to int; with a scale
        // of 1.5 that gives 930 x 708.
        assertEquals((int) (620 * Worldship.m_scaleX), Worldship.m_lytp.width);
        assertEquals((int) (472 * Worldship.m_scaleY), Worldship.m_lytp.height);
        // A loading dialog stays up until a page finishes.
        assertTrue(Worldship.m_dialog.isShowing());

        WebViewClient client = shadow.getWebViewClient();
        // A tel: link is consumed (true) without being loaded, so the last loaded URL stays the
        // same.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:12345"));
        assertEquals("http://news.test/page?", shadow.getLastLoadedUrl());
        // An http link is consumed too, but it is loaded in the same view and does not leave the
        // app.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://news.test/next"));
        assertEquals("http://news.test/next", shadow.getLastLoadedUrl());
        client.onPageFinished(web, "http://news.test/next");
        assertFalse(Worldship.m_dialog.isShowing());

        Worldship.removeWebView();
        // removeWebView drops the dialog to null and empties the web layer, so a later open starts
        // from nothing.
        assertNull(Worldship.m_dialog);
        assertEquals(0, Worldship.m_webLayout.getChildCount());

        Worldship.openHelpView("http://help.test/");
        // The help view nests the web view one level deeper, inside a container in m_webLayout. It
        // is 870 design units wide and has no white background.
        assertSame(Worldship.m_webView, ((ViewGroup) Worldship.m_webLayout.getChildAt(0)).getChildAt(0));
        assertEquals("http://help.test/", shadowOf(Worldship.m_webView).getLastLoadedUrl());
        assertEquals(0, shadowOf(Worldship.m_webView).getBackgroundColor());
        assertEquals((int) (870 * Worldship.m_scaleX), Worldship.m_lytp.width);
    }

    @Test
    public void turnToPageViewsTheUrlOutside() {
        Worldship.turnToPage("http://shop.test/");
        Intent view = shadowOf(game).getNextStartedActivity();
        // turnToPage hands the URL to another app with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://shop.test/", view.getDataString());
    }

    @Test
    public void videoClosesOnSkipOrEndAndLuaHearsOnce() {
        Worldship.playVideo4Android("file:///sdcard/intro.mp4", "skip");
        IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        // The video activity is started for a result with request code 1.
        assertEquals(1, started.requestCode);
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, started.intent).setup().get();
        // The content's first child is a layout with the VideoView at index 0 and a clickable
        // control at index 1.
        ViewGroup layout = (ViewGroup) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        ShadowVideoView player = shadowOf((VideoView) layout.getChildAt(0));
        assertEquals("file:///sdcard/intro.mp4", player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // Clicking the control at index 1 finishes the activity, which is the skip path.
        layout.getChildAt(1).performClick();
        assertTrue(video.isFinishing());
        // A second instance is built from the same intent, because the first is already finishing;
        // this one checks that the end of playback also closes the activity.
        VideoActivity ended = Robolectric.buildActivity(VideoActivity.class, started.intent).setup().get();
        ended.onCompletion(null);
        assertTrue(ended.isFinishing());

        controller.pause();
        // The result arrives while the game is paused, and two resumes follow it.
        shadowOf(game).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        controller.resume();
        controller.pause().resume();
        // Lua hears the global movieCallBack with "1" exactly once, even though the game resumed
        // twice after the result.
        assertEquals(List.of("call movieCallBack 1"), lua());
    }

    /** Lets restart() run up to its System.exit, which would end the test JVM. */
    @DoNotInstrument
    static class NoExit extends SecurityManager {
        /**
         * Allowing every other permission is needed, for example so the finally block can remove
         * this manager again.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // Turns System.exit into an exception that carries the status, so the test can catch
            // it and check the status is 0.
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void restartSetsTheAlarmBeforeExitAndTheReceiverStartsTheApp() throws Exception {
        System.setSecurityManager(new NoExit());
        try {
            Worldship.restart();
            fail("restart did not exit");
        } catch (SecurityException exited) {
            assertEquals("exit 0", exited.getMessage());
        } finally {
            // Removed in finally so later tests run with no SecurityManager installed.
            System.setSecurityManager(null);
        }
        AlarmManager am = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        // The restart alarm is set 100 ms ahead on the uptime clock, before the process exits.
        assertEquals(SystemClock.uptimeMillis() + 100, alarm.triggerAtTime);
        assertEquals(RestartReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Firing it delivers the broadcast to RestartReceiver, and lua() idles the looper so the
        // receiver runs.
        alarm.operation.send();
        lua();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        // NEW_TASK is needed because the receiver starts the activity from a non-activity context.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void lifecycleReachesLuaOnlyAfterLuaInitAndWakeLockFollowsTheForeground() {
        controller.pause().resume();
        // Before setLuaInit, pause and resume send nothing to Lua.
        assertEquals(List.of(), lua());

        Worldship.setLuaInit();
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // After setLuaInit, each lifecycle step calls a Lua global with "1". Pausing releases the
        // wake lock and resuming takes it again.
        assertEquals(List.of("call gameOnPause 1", "call gameOnResume 1"), lua());
        // Resuming also hides the navigation bar.
        assertTrue((game.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);

        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back returns false on key down and the key up does not finish the activity, so back
        // never closes the game here.
        assertFalse(game.isFinishing());
    }

    @Test
    public void deviceAndAppFacts() {
        ShadowBuild.setModel("AB 12-X");
        assertEquals("AB 12-X", Worldship.getDeviceName());
        // getDeviceName returns the model as it is. getDeviceMode turns both the space and the
        // dash into underscores.
        assertEquals("AB_12_X", MIHelper.getDeviceMode());
        String uuid = Worldship.getUUID();
        // Parsing and printing the id again must give the same text, so getUUID returns a
        // canonical UUID string.
        assertEquals(uuid, UUID.fromString(uuid).toString());
        assertEquals("Worldship", Worldship.getApplicationName());
        assertEquals(1, Worldship.getVersionCodeNum());
        assertTrue(Worldship.isNeedPermission());
        // isPush answers with the string "push" rather than a boolean.
        assertEquals("push", Worldship.isPush());
    }

    @Test
    public void deviceIdIsTheImeiWithPhoneStateElseTheWifiMac() {
        WifiManager wifi = (WifiManager) game.getSystemService(Context.WIFI_SERVICE);
        // The fallback is the Wi-Fi MAC, URL-encoded so that colons become %3A; String.valueOf
        // turns a null MAC into "null" first.
        String mac = URLEncoder.encode(String.valueOf(wifi.getConnectionInfo().getMacAddress()));
        TelephonyManager phone = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setImei("860100");
        // Without READ_PHONE_STATE, the IMEI is never read even though the phone has one, and the
        // MAC is used instead.
        assertEquals(mac, Worldship.getUserDeviceId());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("860100", Worldship.getUserDeviceId());
        // Before Android 8.0 there is no getImei: the id comes from getDeviceId.
        shadowOf(phone).setDeviceId("350200");
        int sdk = Build.VERSION.SDK_INT;
        // Forcing SDK_INT to 25 takes the branch for releases before Android 8.0. The field is
        // static and shared with later code, so finally puts it back.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            assertEquals("350200", Worldship.getUserDeviceId());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        shadowOf(phone).setImei("");
        // An empty IMEI also falls back to the MAC.
        assertEquals(mac, Worldship.getUserDeviceId());
    }

    @Test
    public void tokenReachesTheHandleOnlyWhenPresent() {
        assertEquals("", Worldship.getSDKToken());
        Worldship.sendToken(9);
        // With an empty token, sendToken reaches Lua not at all.
        assertEquals(List.of(), lua());
        Worldship.pushToken = "tok-1";
        Worldship.sendToken(9);
        Worldship.pushToken = "";
        // Lua still gets "tok-1" although pushToken was reset before the log was read, so the
        // token is read when sendToken is called; no release is logged for handle 9.
        assertEquals(List.of("call 9 tok-1"), lua());
    }
}
