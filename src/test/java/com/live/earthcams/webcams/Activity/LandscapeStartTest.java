/*
 * Sets landscape qualifiers before opening category 1 and checks for a two-column staggered grid,
 * then switches to portrait through configurationChange and checks for a plain linear list of the
 * same three cameras.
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

/** A category opened in landscape is a two-column grid, and one column after rotating to portrait. */
@RunWith(RobolectricTestRunner.class)
public class LandscapeStartTest {
    @Test
    public void landscapeGridBecomesListOnRotation() throws Exception {
        // Set before the screen is built, so it starts in landscape rather than being rotated into
        // it.
        RuntimeEnvironment.setQualifiers("+land");
        AppHost.useSampleBackend();
        AppHost.launchUntilCamerasStored(9);
        ActivityController<Selected_category> controller = AppHost.openCategory(1);
        RecyclerView list = controller.get().findViewById(R.id.cams);
        AppHost.runUntil(() -> list.getChildCount() > 0, 20);
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());

        // The list found before rotating is checked afterwards, so the screen must change the
        // layout manager on that same view.
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        AppHost.runUntil(() -> list.getChildCount() > 0, 20);
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);
        // Category 1 of the sample backend has three cameras, and rotating neither drops nor
        // repeats them.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
