/*
 * Each test starts offline through goOffline in @Before. The splash is checked for the no-network
 * dialog and its Wi-Fi settings button. The bought helper runs the splash against a purchase
 * written with a chosen age, duration and forever flag to pin when a purchase lapses. DownloadData
 * is checked to reschedule itself instead of downloading.
 */
package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.DownloadData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;

/** Offline start, purchase expiry and the offline alarm: paths that never build TranslationsProvider. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000. It is a long, so daysAgo * DAY is computed in
     * long; 30 days is 2,592,000,000, past Integer.MAX_VALUE.
     */
    private static final long DAY = 86_400_000L;
    /**
     * The same preference file that the splash reads the purchase from.
     */
    private final SharedPreferences ads = AppHost.app().getSharedPreferences("ads", Context.MODE_PRIVATE);

    @Before
    public void offline() {
        AppHost.goOffline();
    }

    @Test
    public void offlineStartShowsDialogWhoseOkOpensWifiSettings() {
        Robolectric.buildActivity(view_splash.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Something went wrong.Check your internet connection",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's work is posted, so the looper is drained before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(AppHost.app()).getNextStartedActivity().getAction());
    }

    @Test
    public void timedPurchaseExpiresAfterItsDays() {
        assertTrue(bought(29, 30, false));
        assertTrue(ads.getBoolean("buy", false));
        assertFalse(bought(30, 30, false));
        assertFalse(ads.getBoolean("buy", true));
        assertEquals(0, ads.getLong("Ad_time", -1));
    }

    @Test
    public void foreverSixAndZeroDurations() {
        assertTrue(bought(400, 30, true));
        assertTrue(bought(100, 6, false));
        assertFalse(bought(181, 6, false));
        assertTrue(bought(1000, 0, false));
    }

    @Test
    public void offlineScheduledDownloadRetriesAt2NextDay() {
        // Delivering the receiver's own intent while offline makes it schedule a retry instead of
        // downloading.
        new DownloadData().onReceive(AppHost.app(), new Intent(AppHost.app(), DownloadData.class));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The expected day is tomorrow by the calendar, compared as day of year.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 1);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(due.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        // The retry fires at exactly 02:00:00.000.
        assertEquals(Arrays.asList(2, 0, 0, 0), Arrays.asList(at.get(Calendar.HOUR_OF_DAY),
                at.get(Calendar.MINUTE), at.get(Calendar.SECOND), at.get(Calendar.MILLISECOND)));
        // The alarm's PendingIntent targets DownloadData again, so the retry repeats the same
        // check.
        assertEquals(DownloadData.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /** Starts the splash after a purchase made daysAgo and returns whether it counts as bought. */
    private boolean bought(int daysAgo, int duration, boolean forever) {
        // Ad_time is the moment of purchase, placed daysAgo days before now.
        ads.edit().putBoolean("buy", true).putBoolean("forever", forever).putInt("duration", duration)
                .putLong("Ad_time", System.currentTimeMillis() - daysAgo * DAY).commit();
        // setup runs create, start and resume, so buy reflects the splash's check of the stored
        // purchase.
        return Robolectric.buildActivity(view_splash.class).setup().get().buy;
    }
}
