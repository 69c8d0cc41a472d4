/*
 * Deletes the backend's catalogue file and seeds the Room database before launch with category 7
 * "Lakes", one camera 701 in it and a favourite row for that camera. It then dates the last
 * download one day back. The main screen must list only that category, and the favourite list in
 * memory must hold just id 701. Finally DownloadData.onReceive is called directly, and
 * notification 121 must not be active.
 */
package com.live.earthcams.webcams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.live.earthcams.webcams.Activity.activity_main;
import com.live.earthcams.webcams.Database.Cameras;
import com.live.earthcams.webcams.Database.Categories;
import com.live.earthcams.webcams.Database.Entity_Table;
import com.live.earthcams.webcams.Database.MyDatabase;
import com.live.earthcams.webcams.Database.ProductDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Within seven days the catalogue and favourites come from the Room database, not the backend; an alarm
 * after that load posts no "downloading" notification, as nothing is being fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueFromDbTest {
    @Test
    public void recentStartReadsCatalogueAndFavouritesFromDatabase() throws Exception {
        Path backend = AppHost.useSampleBackend();
        // With new_data.json gone, any category the screen shows can only have come from the
        // database.
        Files.delete(AppHost.catalogueFile(backend));
        MyDatabase db = AppHost.openAppDatabase();
        ProductDao dao = db.productDao();
        dao.insertCat(new Categories("7", "Lakes"));
        dao.insertCam(new Cameras("Lake Cam", "https://example.com/lake.m3u8", "file://lake.png", "Chile",
                "-40.1,-72.2", "701", "7", ""));
        dao.insert(new Entity_Table("701", "7"));
        // The app opens its own instance of the "Favourite" database, so this seeding instance is
        // closed before launch.
        db.close();
        AppHost.setDownloadTimeOneDayAgo();

        activity_main main = AppHost.launch(activity_main.class);
        RecyclerView list = main.findViewById(R.id.categories);
        // A single row means none of the sample backend's three categories was added.
        assertEquals(1, list.getChildCount());
        assertEquals("Lakes", ((TextView) list.getChildAt(0).findViewById(R.id.category_name)).getText().toString());
        // get_fav is null until the favourites are loaded, so the test polls before reading its
        // size.
        AppHost.runUntil(() -> TranslationsProvider.getInstance().get_fav() != null, 10);
        assertEquals(1, TranslationsProvider.getInstance().get_fav().size());
        assertEquals("701", TranslationsProvider.getInstance().get_fav().get(0).getId());

        new DownloadData().onReceive(AppHost.app(), new Intent(AppHost.app(), DownloadData.class));
        // getNotification returns null when no notification with that id is active in the shadow
        // manager.
        assertNull(shadowOf((NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(121));
    }
}
