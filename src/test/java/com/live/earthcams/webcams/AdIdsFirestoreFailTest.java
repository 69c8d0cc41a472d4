package com.live.earthcams.webcams;

import android.arch.persistence.room.Room;

import com.live.earthcams.webcams.Activity.activity_main;
import com.live.earthcams.webcams.Database.Ads;
import com.live.earthcams.webcams.Database.MyDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Job 6: when Firestore fails on a due download the ad unit ids come from the Ads table. */
@RunWith(RobolectricTestRunner.class)
public class AdIdsFirestoreFailTest {
    @Test
    public void failedFirestoreFallsBackToTable() throws Exception {
        Path backend = AppHost.useSampleBackend();
        Files.write(backend.resolve("firestore/Ads/all_ads.json"), "{ not json".getBytes("UTF-8"));
        MyDatabase db = Room.databaseBuilder(AppHost.app(), MyDatabase.class, "Favourite").allowMainThreadQueries().build();
        db.productDao().insertAll_Ads(Arrays.asList(new Ads("admob_native_fav", "table-fav"), new Ads("fb_native_fav", "table-fb")));
        db.close();

        AppHost.launch(activity_main.class);
        Map<String, Object> expected = new HashMap<>();
        expected.put("admob_native_fav", "table-fav");
        expected.put("fb_native_fav", "table-fb");
        AppHost.runUntil(() -> expected.equals(TranslationsProvider.getInstance().get_Ads()), 10);
    }
}
