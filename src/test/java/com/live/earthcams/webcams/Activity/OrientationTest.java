package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.R;
import com.live.earthcams.webcams.TranslationsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.FutureTask;

/** Job 15: a category's list is one column in portrait and becomes a two-column grid when rotated to landscape. */
@RunWith(RobolectricTestRunner.class)
public class OrientationTest {
    @Test
    public void portraitListBecomesGridOnRotation() throws Exception {
        AppHost.useSampleBackend();
        AppHost.launch(activity_main.class);
        AppHost.runUntil(() -> cameras() == 9, 60);
        ActivityController<Selected_category> controller = Robolectric.buildActivity(Selected_category.class,
                new Intent(AppHost.app(), Selected_category.class).putExtra("EXTRA_ID", 1)).setup();
        RecyclerView list = controller.get().findViewById(R.id.cams);
        AppHost.runUntil(() -> list.getChildCount() > 0, 20);
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        AppHost.runUntil(() -> list.getChildCount() > 0, 20);
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    private static int cameras() {
        FutureTask<Integer> f = new FutureTask<>(() -> TranslationsProvider.getInstance().getdatabase_instance().productDao().getAllCam().size());
        new Thread(f).start();
        try {
            return f.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
