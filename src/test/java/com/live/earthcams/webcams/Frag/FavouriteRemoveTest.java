package com.live.earthcams.webcams.Frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.live.earthcams.webcams.Activity.Selected_category;
import com.live.earthcams.webcams.Activity.activity_main;
import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.Database.ProductDao;
import com.live.earthcams.webcams.R;
import com.live.earthcams.webcams.TranslationsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** Job 9 (and issue 8): a favourite added with the heart shows on the Favourites page; "Yes" removes it from list, memory and database. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteRemoveTest {
    @Test
    public void removeFavouriteAddedInCategory() throws Exception {
        AppHost.useSampleBackend();
        activity_main main = AppHost.launch(activity_main.class);
        AppHost.runUntil(() -> off(() -> dao().getAllCam().size()) == 9, 60);
        Selected_category category = Robolectric.buildActivity(Selected_category.class,
                new Intent(AppHost.app(), Selected_category.class).putExtra("EXTRA_ID", 2)).setup().get();
        RecyclerView cams = category.findViewById(R.id.cams);
        AppHost.runUntil(() -> cams.getChildCount() > 0, 20);
        String name = ((TextView) cams.getChildAt(0).findViewById(R.id.place)).getText().toString();
        cams.getChildAt(0).findViewById(R.id.more_opt).performClick();
        AppHost.runUntil(() -> off(() -> dao().getAll().size()) == 1, 20);
        category.finish();

        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        RecyclerView favs = main.findViewById(R.id.cams);
        AppHost.runUntil(() -> favs.getChildCount() == 1, 20);
        assertEquals(name, ((TextView) favs.getChildAt(0).findViewById(R.id.place)).getText().toString());
        favs.getChildAt(0).findViewById(R.id.more_opt).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove from favourites?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.runUntil(() -> main.findViewById(R.id.no_fav).getVisibility() == View.VISIBLE, 20);
        assertEquals(0, favs.getAdapter().getItemCount());
        assertTrue(TranslationsProvider.getInstance().get_fav().isEmpty());
        assertEquals(0, (int) off(() -> dao().getAll().size()));
    }

    private static ProductDao dao() {
        return TranslationsProvider.getInstance().getdatabase_instance().productDao();
    }

    private static <T> T off(Callable<T> call) {
        FutureTask<T> f = new FutureTask<>(call);
        new Thread(f).start();
        try {
            return f.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
