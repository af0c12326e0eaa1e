/*
 * Robolectric tests for MainActivity's daily entry rotation and its back-press rating dialog. Each
 * test seeds the default SharedPreferences keys counter and savedDate, then runs the activity
 * through its full start-up. It then reads the TextView and the stored values. When the stored day
 * equals today the counter is kept; any other stored day advances it, and the entry shown is
 * compliments at the resulting counter.
 */
package com.mivatro.wifeComplimentBonanza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Constructing the activity with new, outside the lifecycle, only reads its array field, so
     * the expected texts come straight from the code under test.
     */
    private final String[] compliments = new MainActivity().compliments;
    /**
     * DAY_OF_YEAR runs from 1 to 366, so the seeded dayNow - 1 or dayNow + 1 may fall outside that
     * range, yet it still differs from today.
     */
    private final int dayNow = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private MainActivity launch(int counter, int savedDate) {
        // commit() writes synchronously, so both values are stored before onCreate reads them.
        prefs().edit().putInt("counter", counter).putInt("savedDate", savedDate).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String shown(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.compliment)).getText().toString();
    }

    private void assertStored(int counter, int savedDate) {
        // The default -1 makes a missing key fail the check instead of matching a plausible value.
        assertEquals(counter, prefs().getInt("counter", -1));
        assertEquals(savedDate, prefs().getInt("savedDate", -1));
    }

    @Test
    public void firstLaunchShowsTheFirstComplimentAndStoresCounterOne() {
        // Nothing is seeded here, so the activity finds neither key in preferences.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(compliments[0], shown(activity));
        assertStored(1, dayNow);
    }

    @Test
    public void newDayShowsAndStoresTheNextEntryWhichShareSends() {
        MainActivity activity = launch(7, dayNow - 1);

        // Worked case: counter 7 from yesterday advances to 8, and entry 8 is both shown and
        // stored with today's day.
        assertEquals(compliments[8], shown(activity));
        assertStored(8, dayNow);

        activity.findViewById(R.id.share).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // Share sends exactly the displayed text as EXTRA_TEXT.
        assertEquals(compliments[8], sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sameDayShowsTheStoredEntryWithoutAdvancing() {
        MainActivity activity = launch(5, dayNow);

        assertEquals(compliments[5], shown(activity));
        // On days 365 and 366 loadinitialized resets the stored values for the coming year.
        if (dayNow < 365) {
            assertStored(5, dayNow);
        }
    }

    @Test
    public void storedDayAheadOfTodayIsANewDay() {
        // Only a stored day equal to today keeps the counter, so a day one ahead still advances 3
        // to 4.
        MainActivity activity = launch(3, dayNow + 1);

        assertEquals(compliments[4], shown(activity));
        assertStored(4, dayNow);
    }

    @Test
    public void theLastEntryIsShownThenTheCounterWraps() {
        int last = compliments.length - 1;
        // A seed of last - 1 advances to last, the final valid index, and that entry is shown.
        assertEquals(compliments[last], shown(launch(last - 1, dayNow - 1)));
        assertStored(last, dayNow);

        // A seed of last wraps on the next advance to 2, not to 0 or 1, as this assertion pins.
        assertEquals(compliments[2], shown(launch(last, dayNow - 1)));
        assertStored(2, dayNow);
    }

    @Test
    public void optionsMenuHasSettingsAndConsumesIt() {
        MainActivity activity = launch(1, dayNow);
        // A PopupMenu supplies a real Menu instance to inflate into, and its null anchor is never
        // shown.
        Menu menu = new PopupMenu(activity, null).getMenu();

        assertTrue(activity.onCreateOptionsMenu(menu));
        // Returning true means the settings item is consumed and not passed on.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }

    /**
     * Each call launches a fresh activity, opens the rating dialog by pressing back and clicks one
     * button. It checks that the button sets dontshowagain in the apprater preferences while
     * leaving the activity open.
     */
    private MainActivity pressBackThenClick(int button) {
        MainActivity activity = launch(1, dayNow);
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rate Wife Compliment Bonanza - Daily", shadowOf(dialog).getTitle().toString());
        assertEquals(R.drawable.ic_launcher, shadowOf(dialog).getIconId());

        dialog.getButton(button).performClick();
        // Idling runs the click's posted work before the checks read the dialog and the
        // preferences.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.getSharedPreferences("apprater", Context.MODE_PRIVATE).getBoolean("dontshowagain", false));
        assertFalse(activity.isFinishing());
        return activity;
    }

    @Test
    public void backShowsTheRatingDialogOnceThenFinishes() {
        // The positive button opens the store page for the app's package.
        MainActivity activity = pressBackThenClick(DialogInterface.BUTTON_POSITIVE);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.mivatro.wifeComplimentBonanza", market.getDataString());

        // With dontshowagain now set, back no longer shows the dialog and finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareButtonOpensAChooserWithTheStoreLinkAndNoThanksOpensNothing() {
        // The neutral button shares a store link through a chooser instead of opening the store.
        MainActivity activity = pressBackThenClick(DialogInterface.BUTTON_NEUTRAL);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.mivatro.wifeComplimentBonanza"));

        // Clearing apprater lets the dialog appear again in the next helper call; otherwise the
        // flag set by the neutral click would suppress it.
        activity.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().clear().commit();
        activity = pressBackThenClick(DialogInterface.BUTTON_NEGATIVE);
        // The negative button only records dontshowagain and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
