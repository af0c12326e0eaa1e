/*
 * Robolectric tests for the two paths that schedule the daily alarm, launching MainActivity and
 * receiving the boot broadcast. They also check that firing the alarm posts a notification leading
 * back to MainActivity. The shadow alarm manager records each scheduled alarm, so the shared
 * helper can check its interval, its first trigger time and its target receiver. The main looper
 * is idled after each broadcast so that queued receivers run before the assertions read their
 * results.
 */
package com.mivatro.wifeComplimentBonanza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DailyNotificationTest {

    /**
     * Robolectric sets up the application again for each test, so alarms and notifications start
     * empty in every test.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    private static void assertDailyAlarmToMyReciever(ShadowAlarmManager.ScheduledAlarm alarm) {
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The first trigger is the next 05:00:00, never a time already past.
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm.getTriggerAtMs());
        // Together these checks keep the trigger in (now, now + one day]. At 04:00 the trigger
        // must be 01:00 later; at 06:00 it must be the next day's 05:00, 23 hours ahead.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
        assertEquals(5, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, trigger.get(Calendar.MINUTE));
        assertEquals(0, trigger.get(Calendar.SECOND));
        // The PendingIntent must target MyReciever, so firing it reaches the receiver that posts
        // the notification.
        assertEquals(MyReciever.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dailyAlarmFromMainActivityPostsANotificationThatOpensIt() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertDailyAlarmToMyReciever(alarm);

        // send() fires the broadcast as the system would at trigger time, and idling the looper
        // delivers it to MyReciever.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notificationManager).getAllNotifications().size());
        Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void bootRegistersTheDailyAlarmAndOtherActionsDoNot() {
        // A direct call with a different action shows that BootReveiver acts only on the boot
        // action, not on every broadcast it receives.
        new BootReveiver().onReceive(context, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertNull(alarms().peekNextScheduledAlarm());

        // Sent through the context, so the receiver registered for this action is resolved and run
        // when the looper is idled.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertDailyAlarmToMyReciever(alarms().getNextScheduledAlarm());
    }
}
