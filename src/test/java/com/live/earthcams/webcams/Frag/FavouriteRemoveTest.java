/*
 * In category 2, taps the first camera's more_opt button to add a favourite and waits for the
 * favourites table to hold one row. It then inserts a second favourite for camera 999, which no
 * stored camera has, into both the table and TranslationsProvider. On the main screen's second
 * pager page only the real favourite is listed. Confirming the removal must empty the list and
 * show no_fav, leaving only the 999 entry in memory and in the table.
 */
package com.live.earthcams.webcams.Frag;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.live.earthcams.webcams.Activity.Selected_category;
import com.live.earthcams.webcams.Activity.activity_main;
import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.Database.Entity_Table;
import com.live.earthcams.webcams.R;
import com.live.earthcams.webcams.TranslationsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * A favourite added with the heart shows on the Favourites page; "Yes" removes it from list,
 * memory and database. A newer favourite whose camera is gone is not listed, and is not the one removed.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouriteRemoveTest {
    @Test
    public void removeFavouriteAddedInCategory() throws Exception {
        AppHost.useSampleBackend();
        activity_main main = AppHost.launchUntilCamerasStored(9);
        Selected_category category = AppHost.openCategory(2).get();
        RecyclerView cams = category.findViewById(R.id.cams);
        AppHost.runUntil(() -> cams.getChildCount() > 0, 20);
        String name = ((TextView) cams.getChildAt(0).findViewById(R.id.place)).getText().toString();
        cams.getChildAt(0).findViewById(R.id.more_opt).performClick();
        // The heart's insert goes to Room; the test waits for one row before closing the category
        // screen.
        AppHost.runUntil(() -> AppHost.offMain(() -> AppHost.productDao().getAll().size()) == 1, 20);
        category.finish();
        // The test relies on getAll listing the newly inserted 999 row first, so gone is that row
        // as read back from the table.
        Entity_Table gone = AppHost.offMain(() -> {
            AppHost.productDao().insert(new Entity_Table("999", "2"));
            return AppHost.productDao().getAll().get(0);
        });
        // Adding gone to the in-memory favourites puts it beside the real favourite without a
        // reload from the database.
        TranslationsProvider.getInstance().insert_fav(gone);

        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        // The favourites page uses the same view id, cams, as the category screen's list; the
        // category screen has already been finished, so this looks the id up in the main screen's
        // own views.
        RecyclerView favs = main.findViewById(R.id.cams);
        AppHost.runUntil(() -> favs.getChildCount() == 1, 20);
        assertEquals(name, ((TextView) favs.getChildAt(0).findViewById(R.id.place)).getText().toString());
        favs.getChildAt(0).findViewById(R.id.more_opt).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove from favourites?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // In this dialog the negative button is the one that confirms the removal.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.runUntil(() -> main.findViewById(R.id.no_fav).getVisibility() == View.VISIBLE, 20);
        assertEquals(0, favs.getAdapter().getItemCount());
        // Only the listed favourite was removed; gone stays as the single entry in memory, and its
        // row as the single one in the table.
        assertEquals(Collections.singletonList(gone), TranslationsProvider.getInstance().get_fav());
        assertEquals("999", AppHost.offMain(() -> AppHost.productDao().getAll()).get(0).getId());
        assertEquals(1, (int) AppHost.offMain(() -> AppHost.productDao().getAll().size()));
    }
}
