/*
 * Gives Firestore an admob_native_fav value that differs from the table's, fills the Ads table and
 * dates the last download one day back. The wait ends only if the ids in memory equal the table's,
 * not "firestore-fav".
 */
package com.live.earthcams.webcams;

import com.live.earthcams.webcams.Activity.activity_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

/** Within seven days the ad unit ids come from the Ads table, whatever Firestore holds. */
@RunWith(RobolectricTestRunner.class)
public class AdIdsWithinWeekTest {
    @Test
    public void recentStartReadsAdIdsFromTable() throws Exception {
        Path backend = AppHost.useSampleBackend();
        Files.write(AppHost.adIdsDocument(backend), "{\"admob_native_fav\": \"firestore-fav\"}".getBytes("UTF-8"));
        AppHost.fillAdsTable();
        // One day falls inside the seven-day window, so this start must keep the table's ids.
        AppHost.setDownloadTimeOneDayAgo();

        AppHost.launch(activity_main.class);
        AppHost.runUntil(() -> AppHost.tableAdIds().equals(TranslationsProvider.getInstance().get_Ads()), 10);
    }
}
