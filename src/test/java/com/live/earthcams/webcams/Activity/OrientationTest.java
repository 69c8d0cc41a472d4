/*
 * Opens category 1 under the default portrait qualifiers and checks for a linear list, then
 * rotates to landscape through configurationChange and checks for a two-column staggered grid that
 * still holds the category's three cameras.
 */
package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A category's list is one column in portrait and becomes a two-column grid when rotated to landscape. */
@RunWith(RobolectricTestRunner.class)
public class OrientationTest {
    @Test
    public void portraitListBecomesGridOnRotation() throws Exception {
        AppHost.useSampleBackend();
        AppHost.launchUntilCamerasStored(9);
        ActivityController<Selected_category> controller = AppHost.openCategory(1);
        RecyclerView list = controller.get().findViewById(R.id.cams);
        AppHost.runUntil(() -> list.getChildCount() > 0, 20);
        // StaggeredGridLayoutManager is not a LinearLayoutManager, so this check tells the
        // portrait layout apart from the grid.
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);

        // The "+" adds landscape to the current qualifiers instead of replacing them.
        RuntimeEnvironment.setQualifiers("+land");
        // The list found before rotating is reused, so the screen must switch the layout manager
        // on that same view.
        controller.configurationChange();
        AppHost.runUntil(() -> list.getChildCount() > 0, 20);
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Rotation keeps the same three cameras.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
