/*
 * Turns a fired push alarm into a status-bar notification. Every field it needs arrives as a
 * string extra on the broadcast: id, package to open, title, text and icon resource. The
 * notification is posted under the same integer id that the alarm carried.
 */
package com.alsalin.games.worldship;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the "TUISONG_MI" alarms that Worldship.send schedules and posts each message as
 * notification id, which Worldship.cancel removes. A tap opens the app.
 */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Integer.parseInt throws NumberFormatException when the extra is absent or not a number,
        // so every sender must set "id" as digits.
        int id = Integer.parseInt(intent.getStringExtra("id"));
        Intent open = context.getPackageManager().getLaunchIntentForPackage(intent.getStringExtra("package_name"));
        // The id doubles as the request code, so each notification id keeps its own tap intent,
        // and FLAG_UPDATE_CURRENT refreshes an existing one with that id.
        PendingIntent pi = PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setContentTitle(intent.getStringExtra("app_name"))
                .setContentText(intent.getStringExtra("msg"))
                .setSmallIcon(Integer.parseInt(intent.getStringExtra("icon")))
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again under an id already showing replaces that notification rather than adding
        // a second one.
        nm.notify(id, notification);
    }
}
