/*
 * Turns each alarm broadcast into one notification whose tap opens MainActivity. The receiver
 * keeps no state between broadcasts, so every alarm builds the notification afresh.
 */
package com.mivatro.wifeComplimentBonanza;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the daily alarm that MainActivity and BootReveiver register and posts a notification
 * that opens MainActivity.
 */
public class MyReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Request code 0 with FLAG_UPDATE_CURRENT makes every broadcast reuse the same
        // PendingIntent slot, replacing its extras instead of adding a new entry.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

        // Auto-cancel removes the notification once the user taps it.
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With the fixed id 0, a later alarm replaces the earlier notification instead of stacking
        // a second one.
        notificationManager.notify(0, notification);
    }
}
