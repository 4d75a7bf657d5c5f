/*
 * Asks the package manager for this package's launcher intent and starts it from the receiver's
 * own context.
 */
package com.alsalin.games.worldship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm that Worldship.restart sets before the process exits, and starts the app
 * again at its launcher activity.
 */
public class RestartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A receiver's context is not an activity, and starting an activity from it without
        // NEW_TASK makes Android throw.
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(start);
    }
}
