/*
 * Collects the key names of the sample Ads/all_ads document, launches the app and waits until the
 * Ads table has that many rows. It then maps the stored rows from name to id. That map must have
 * the document's key set and equal activity_main.Ads_remaning, so the table and memory hold the
 * same ids.
 */
package com.live.earthcams.webcams;

import static org.junit.Assert.assertEquals;

import com.live.earthcams.webcams.Activity.activity_main;
import com.live.earthcams.webcams.Database.Ads;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** On the first start the ad unit ids come from Firestore's Ads/all_ads, kept in the Ads table. */
@RunWith(RobolectricTestRunner.class)
public class AdIdsFirstStartTest {
    @Test
    public void firstStartKeepsFirestoreAdIds() throws Exception {
        Path doc = AppHost.adIdsDocument(AppHost.useSampleBackend());
        Set<String> keys = new HashSet<>();
        new JSONObject(new String(Files.readAllBytes(doc), "UTF-8")).keys().forEachRemaining(keys::add);
        AppHost.launch(activity_main.class);
        // Only the row count is polled; each count goes through offMain because Room rejects
        // queries on the main thread.
        AppHost.runUntil(() -> AppHost.offMain(() -> AppHost.productDao().getAll_Ads().size()) == keys.size(), 30);
        Map<String, Object> table = AppHost.offMain(() -> AppHost.productDao().getAll_Ads().stream().collect(Collectors.toMap(Ads::getName, Ads::getId)));
        assertEquals(keys, table.keySet());
        assertEquals(table, activity_main.Ads_remaning);
    }
}
