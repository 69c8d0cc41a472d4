/*
 * Two Robolectric tests on paging in Selected_category, both reaching the list's scroll handling
 * through the private setScrollState. One fills the sample backend with 21 cameras and checks
 * pages of 9, 9 and 3 with no repeats; the other holds every AsyncTask so the cameras are never
 * read, then checks that a drag loads nothing.
 */
package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A category of 21 cameras shows 9, and 9 more each time the list is scrolled to its end. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPagingTest {
    @Test
    public void nextPageAfterScrollToEnd() throws Exception {
        // Replaces the sample data with a single category of 21 cameras, so category 1 pages as 9,
        // 9 and 3.
        AppHost.oneCategoryOfCameras(AppHost.useSampleBackend(), 21);
        AppHost.launchUntilCamerasStored(21);
        Selected_category screen = AppHost.openCategory(1).get();
        RecyclerView list = screen.findViewById(R.id.cams);
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 9, 20);
        // The pause and the idle give any stray background page time to land, so the next
        // assertion shows nothing loads without a scroll.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, list.getAdapter().getItemCount());
        // Position 8 is the last row of the first page, which puts the list at its end.
        list.scrollToPosition(8);
        shadowOf(Looper.getMainLooper()).idle();
        // A drag at the end reports two scroll states before the first page request has finished:
        // two pages, 9 and then the last 3.
        scrollState(list, RecyclerView.SCROLL_STATE_DRAGGING);
        scrollState(list, RecyclerView.SCROLL_STATE_IDLE);
        AppHost.runUntil(() -> list.getAdapter().getItemCount() >= 21, 20);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(21, list.getAdapter().getItemCount());
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 21; i++) {
            names.add(((TextView) AppHost.row(list, i).findViewById(R.id.place)).getText().toString());
        }
        // 21 distinct names show that the two later pages did not repeat a page.
        assertEquals(21, names.size());
    }

    @Test
    public void dragBeforeCamerasAreReadDoesNothing() {
        List<Runnable> held = new ArrayList<>();
        // AsyncTasks are queued in held and never run, so the screen stays without cameras.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        try {
            Selected_category screen = AppHost.openCategory(1).get();
            RecyclerView list = screen.findViewById(R.id.cams);
            scrollState(list, RecyclerView.SCROLL_STATE_DRAGGING);
            assertEquals(0, list.getAdapter().getItemCount());
        } finally {
            // Restoring the default executor in finally keeps later tests from inheriting the held
            // queue, even if an assertion fails.
            ShadowPausedAsyncTask.overrideExecutor(null);
        }
    }

    private static void scrollState(RecyclerView list, int state) {
        // setScrollState is private in RecyclerView; calling it by reflection sends the state
        // change to the scroll listeners as a real gesture would.
        ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, state));
    }
}
