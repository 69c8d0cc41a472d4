package com.live.earthcams.webcams;

import static org.junit.Assert.assertEquals;

import com.live.earthcams.webcams.Activity.activity_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * With no new_data.json on a first start the splash moves on to the main screen with the
 * (empty) stored catalogue; nothing is stored and no download time is saved, so the next start tries again.
 */
@RunWith(RobolectricTestRunner.class)
public class MissingCatalogueTest {
    @Test
    public void missingCatalogueOpensMainScreenAndStoresNothing() throws Exception {
        Path backend = AppHost.useSampleBackend();
        Files.delete(AppHost.catalogueFile(backend));
        AppHost.launch(activity_main.class);
        assertEquals(0, TranslationsProvider.getInstance().getCategories().size());
        assertEquals(0, AppHost.app().getSharedPreferences("ads", 0).getLong("ads_load_time", 0));
        assertEquals(0, AppHost.storedCategoryCount());
    }
}
