/*
 * Robolectric test against the sample backend in which the private open helper launches category 1
 * and waits for its three rows. The first open taps a heart and polls until the in-memory
 * favourites fill, then reads the Room row off the main thread; the second open checks that only
 * the saved row shows the favourite state.
 */
package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.Database.Entity_Table;
import com.live.earthcams.webcams.R;
import com.live.earthcams.webcams.TranslationsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The heart stores the camera as a favourite (Room and memory), shows the hearts, and the reopened list marks it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AddFavouriteTest {
    @Test
    public void heartStoresFavourite() throws Exception {
        AppHost.useSampleBackend();
        // Waits until the sample backend's 9 cameras are stored, so the category screen reads a
        // filled database.
        AppHost.launchUntilCamerasStored(9);
        RecyclerView list = open();
        View row = list.getChildAt(0);
        String name = ((TextView) row.findViewById(R.id.place)).getText().toString();
        // more_opt is the heart; a click swaps it for the animation view in the same row.
        row.findViewById(R.id.more_opt).performClick();
        assertEquals(View.INVISIBLE, row.findViewById(R.id.more_opt).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.animation_view).getVisibility());
        // The save runs asynchronously, so the test polls until one favourite is in memory before
        // reading Room.
        AppHost.runUntil(() -> TranslationsProvider.getInstance().get_fav().size() == 1, 20);
        // Room refuses queries on the main thread by default, so the DAO calls go through offMain.
        List<Entity_Table> stored = AppHost.offMain(() -> AppHost.productDao().getAll());
        assertEquals(1, stored.size());
        Entity_Table fav = stored.get(0);
        // "1" is the type the heart stores, and the same value keys the getfavCam lookup below.
        assertEquals("1", fav.getType());
        // The stored name is read back through the embedded cat, whose mName must equal the tapped
        // row's text.
        assertEquals(name, AppHost.offMain(() -> AppHost.productDao().getfavCam("1", fav.getId()).getCamera().getmName()));
        assertEquals(fav.getId(), TranslationsProvider.getInstance().get_fav().get(0).getId());

        RecyclerView again = open();
        // Only three rows exist: the favourite row shows the animation with the heart invisible,
        // and every other row shows the heart with the animation gone.
        for (int i = 0; i < 3; i++) {
            View r = again.getChildAt(i);
            boolean isFav = name.equals(((TextView) r.findViewById(R.id.place)).getText().toString());
            assertEquals(isFav ? View.VISIBLE : View.GONE, r.findViewById(R.id.animation_view).getVisibility());
            assertEquals(isFav ? View.INVISIBLE : View.VISIBLE, r.findViewById(R.id.more_opt).getVisibility());
        }
    }

    /**
     * Opens category 1 afresh on each call and returns once all three rows are laid out, so
     * callers can index rows 0 to 2.
     */
    private static RecyclerView open() {
        Selected_category screen = AppHost.openCategory(1).get();
        RecyclerView list = screen.findViewById(R.id.cams);
        AppHost.runUntil(() -> list.getChildCount() == 3, 20);
        return list;
    }
}
