package com.live.earthcams.webcams;

import com.live.earthcams.webcams.Activity.activity_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

/** When Firestore fails on a due download the ad unit ids come from the Ads table. */
@RunWith(RobolectricTestRunner.class)
public class AdIdsFirestoreFailTest {
    @Test
    public void failedFirestoreFallsBackToTable() throws Exception {
        Path backend = AppHost.useSampleBackend();
        Files.write(AppHost.adIdsDocument(backend), "{ not json".getBytes("UTF-8"));
        AppHost.fillAdsTable();

        AppHost.launch(activity_main.class);
        AppHost.runUntil(() -> AppHost.tableAdIds().equals(TranslationsProvider.getInstance().get_Ads()), 10);
    }
}
