/*
 * After the device finishes booting, this receiver registers a daily repeating broadcast to
 * MyReciever whose first trigger is the next 05:00. It builds the same target intent with request
 * code 0 and FLAG_UPDATE_CURRENT as MainActivity.setnotificationalarm, so both refer to one
 * PendingIntent and re-registering replaces the alarm rather than adding a second one.
 */
package com.mivatro.wifeComplimentBonanza;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class BootReveiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent receivedIntent) {
        // Other broadcast actions are ignored. Alarms do not survive a reboot, which is why the
        // schedule is rebuilt here without waiting for the app to be opened.
        if (Intent.ACTION_BOOT_COMPLETED.equals(receivedIntent.getAction())) {
            Intent intent = new Intent(context, MyReciever.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // The first trigger is the next 05:00:00: tomorrow's when today's has passed.
            calendar.set(Calendar.HOUR_OF_DAY, 5);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setInexactRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }
}
