/*
 * Drives TranslationsProvider.should_download_data through the ads_load_time value in the ads
 * preferences: 167 hours ago is not due, 168 hours (seven days) is due, and 0 is due. With a fresh
 * time, download_data makes a download due at once, and it stays due until notification 11
 * appears.
 */
package com.live.earthcams.webcams;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seven-day download rule, and a forced refresh that overrides it once. */
@RunWith(RobolectricTestRunner.class)
public class ShouldDownloadRuleTest {
    @Test
    public void downloadIsDueAfterSevenDaysOrWhenForced() throws Exception {
        AppHost.useSampleBackend();
        TranslationsProvider provider = TranslationsProvider.getInstance();
        AppHost.runUntil(() -> TranslationsProvider.completed, 30);
        SharedPreferences ads = AppHost.app().getSharedPreferences("ads", Context.MODE_PRIVATE);
        long hour = 3_600_000L;
        // One hour is 3,600,000 ms, so 167 hours back is 601,200,000 ms, one hour short of the
        // seven-day limit.
        ads.edit().putLong("ads_load_time", System.currentTimeMillis() - 167 * hour).commit();
        assertFalse(provider.should_download_data());
        ads.edit().putLong("ads_load_time", System.currentTimeMillis() - 168 * hour).commit();
        assertTrue(provider.should_download_data());
        ads.edit().putLong("ads_load_time", 0).commit();
        assertTrue(provider.should_download_data());

        ads.edit().putLong("ads_load_time", System.currentTimeMillis()).commit();
        provider.download_data(AppHost.app());
        // The time was set just now, so only the forced refresh from download_data can make this
        // true.
        assertTrue(provider.should_download_data());
        AppHost.runUntil(() -> shadowOf((NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(11) != null, 30);
        // Once notification 11 is posted the force is used up, and the rule is no longer due.
        assertFalse(provider.should_download_data());
    }
}
