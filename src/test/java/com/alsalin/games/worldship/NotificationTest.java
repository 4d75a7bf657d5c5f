/*
 * Checks Worldship's local push scheduling and delivery with the clock set just past noon UTC.
 * send(text, id, delay, hour, minute) sets an alarm whose time depends on the id's range. A fired
 * alarm reaches NotificationReceiver, which posts the notification, and cancel removes it again.
 */
package com.alsalin.games.worldship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * Under Robolectric the app's System.currentTimeMillis() is the looper clock, which starts at
 * 1970-01-01 00:00 and here is moved to 12:00 UTC.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private static final long HOUR = 3600000L;
    private final TimeZone zone = TimeZone.getDefault();
    private AlarmManager am;
    private NotificationManager nm;

    @Before
    public void startGameAtNoon() {
        // With UTC, an hour h on the virtual day starting at the epoch is exactly h * HOUR
        // milliseconds, which lets the expected times be written as plain products.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Robolectric.buildActivity(Worldship.class).setup();
        // Advances from whatever uptime setup left to exactly 12 * HOUR + 5 ms; for example, from
        // 100 ms it idles 12 * HOUR - 95 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12 * HOUR - SystemClock.uptimeMillis() + 5));
        Context app = RuntimeEnvironment.getApplication();
        am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void sendSchedulesByIdRuleAndDropsPastTimes() {
        Worldship.send("on the hour", 1001, 0, 20, 30);
        Worldship.send("at the minute", 2001, 0, 20, 30);
        Worldship.send("after the delay", 3001, 60, 0, 0);
        Worldship.send("past hour", 1002, 0, 9, 0);
        Worldship.send("past minute", 2002, 0, 11, 59);
        Map<String, Long> times = new HashMap<>();
        // Alarms are keyed by the "id" extra of their PendingIntent; two alarms with one id would
        // leave only the last in the map.
        for (ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms())
            times.put(shadowOf(alarm.operation).getSavedIntent().getStringExtra("id"), alarm.triggerAtTime);
        // 1001 fires at 20:00 with its minute ignored. 2001 fires at 20:30, which is 20 * HOUR +
        // 1,800,000. 3001 fires 60 s from now, so its delay counts seconds. 1002 (9:00) and 2002
        // (11:59) lie before 12:00 and get no alarm at all; they are not moved to the next day.
        assertEquals(Map.of("1001", 20 * HOUR, "2001", 20 * HOUR + 30 * 60000,
                "3001", SystemClock.uptimeMillis() + 60000), times);
    }

    @Test
    public void deliveredAlarmPostsNotificationAndCancelRemovesIt() throws Exception {
        Worldship.send("Your fleet is back", 1001, 0, 20, 0);
        // Sending the PendingIntent does what the alarm manager would do when it fires, and idling
        // lets the broadcast reach NotificationReceiver.
        shadowOf(am).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Notification posted = shadowOf(nm).getNotification(1001);
        assertEquals("Worldship", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your fleet is back", posted.extras.getString(Notification.EXTRA_TEXT));
        // The tap opens the launcher entry, which resolves to SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        Worldship.cancel(1001);
        assertNull(shadowOf(nm).getNotification(1001));
    }
}
