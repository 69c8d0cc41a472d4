package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.Database.Entity_Table;
import com.live.earthcams.webcams.Database.ProductDao;
import com.live.earthcams.webcams.R;
import com.live.earthcams.webcams.TranslationsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** Job 8: the heart stores the camera as a favourite (Room and memory), shows the hearts, and the reopened list marks it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AddFavouriteTest {
    @Test
    public void heartStoresFavourite() throws Exception {
        AppHost.useSampleBackend();
        AppHost.launch(activity_main.class);
        AppHost.runUntil(() -> off(() -> dao().getAllCam().size()) == 9, 60);
        RecyclerView list = open();
        View row = list.getChildAt(0);
        String name = ((TextView) row.findViewById(R.id.place)).getText().toString();
        row.findViewById(R.id.more_opt).performClick();
        assertEquals(View.INVISIBLE, row.findViewById(R.id.more_opt).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.animation_view).getVisibility());
        AppHost.runUntil(() -> TranslationsProvider.getInstance().get_fav().size() == 1, 20);
        List<Entity_Table> stored = off(() -> dao().getAll());
        assertEquals(1, stored.size());
        Entity_Table fav = stored.get(0);
        assertEquals("1", fav.getType());
        assertEquals(name, off(() -> dao().getfavCam("1", fav.getId()).getCamera().getmName()));
        assertEquals(fav.getId(), TranslationsProvider.getInstance().get_fav().get(0).getId());

        RecyclerView again = open();
        for (int i = 0; i < 3; i++) {
            View r = again.getChildAt(i);
            boolean isFav = name.equals(((TextView) r.findViewById(R.id.place)).getText().toString());
            assertEquals(isFav ? View.VISIBLE : View.GONE, r.findViewById(R.id.animation_view).getVisibility());
            assertEquals(isFav ? View.INVISIBLE : View.VISIBLE, r.findViewById(R.id.more_opt).getVisibility());
        }
    }

    private static RecyclerView open() {
        Selected_category screen = Robolectric.buildActivity(Selected_category.class,
                new Intent(AppHost.app(), Selected_category.class).putExtra("EXTRA_ID", 1)).setup().get();
        RecyclerView list = screen.findViewById(R.id.cams);
        AppHost.runUntil(() -> list.getChildCount() == 3, 20);
        return list;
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
