package com.live.earthcams.webcams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.live.earthcams.webcams.Activity.view_splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

/** Job 3 (error path): with no new_data.json on a first start the splash waits and nothing is stored. */
@RunWith(RobolectricTestRunner.class)
public class MissingCatalogueTest {
    @Test
    public void missingCatalogueKeepsSplashAndStoresNothing() throws Exception {
        Path backend = AppHost.useSampleBackend();
        Files.delete(AppHost.catalogueFile(backend));
        Robolectric.buildActivity(view_splash.class).setup();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Thread.sleep(50);
        }
        assertNull(AppHost.nextStarted());
        assertEquals(0, AppHost.app().getSharedPreferences("ads", 0).getLong("ads_load_time", 0));
        assertEquals(0, AppHost.storedCategoryCount());
    }
}
