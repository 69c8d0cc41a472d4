/*
 * After a first start stores the nine sample cameras, renames "Beaches" to "Seaside" in the
 * backend file and clicks the refresh item. It waits for notification 11, then reads the category
 * names from Room in the DAO's order. Next it empties the file and refreshes again, waiting until
 * TranslationsProvider holds a new list object of size 3. The same three names and nine cameras
 * must still be stored.
 */
package com.live.earthcams.webcams;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.live.earthcams.webcams.Activity.activity_main;
import com.live.earthcams.webcams.models.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The main screen's refresh item downloads the changed catalogue into Room and posts "finished"; an empty
 * catalogue file on a later refresh leaves the stored one in place.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedRefreshTest {
    @Test
    public void refreshMenuStoresNewCatalogue() throws Exception {
        Path data = AppHost.catalogueFile(AppHost.useSampleBackend());
        activity_main main = AppHost.launch(activity_main.class);
        AppHost.runUntil(() -> AppHost.storedCameraCount() == 9, 30);
        // A plain text replacement keeps the rest of the catalogue intact, so only that category's
        // name changes.
        Files.write(data, new String(Files.readAllBytes(data), StandardCharsets.UTF_8)
                .replace("Beaches", "Seaside").getBytes(StandardCharsets.UTF_8));

        shadowOf(main).clickMenuItem(R.id.refresh);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));
        AppHost.runUntil(() -> notifications.getNotification(11) != null, 30);
        assertEquals(Arrays.asList("Seaside", "Cities", "Mountains"),
                storedNames());

        // Waits until all nine camera rows are present again before the file is emptied.
        AppHost.runUntil(() -> AppHost.storedCameraCount() == 9, 30);
        // This keeps the current list object; the wait below compares by reference, so it ends
        // only once the provider has received a different list.
        List<Category> before = TranslationsProvider.getInstance().getCategories();
        // A zero-byte file is the empty catalogue; the second refresh must keep the stored
        // categories and cameras.
        Files.write(data, new byte[0]);
        shadowOf(main).clickMenuItem(R.id.refresh);
        AppHost.runUntil(() -> TranslationsProvider.getInstance().getCategories() != before
                && TranslationsProvider.getInstance().getCategories().size() == 3, 30);
        assertEquals(Arrays.asList("Seaside", "Cities", "Mountains"), storedNames());
        assertEquals(9, AppHost.storedCameraCount());
    }

    private static List<String> storedNames() {
        // getAllCat is a Room query, so it runs through offMain; the names keep the order the DAO
        // returns them in.
        return AppHost.offMain(() -> AppHost.productDao().getAllCat().stream().map(c -> c.getCategory().getmName()).collect(Collectors.toList()));
    }
}
