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

import java.util.HashSet;
import java.util.Set;

/** Job 7 rule: a category of 12 cameras shows 9, and the other 3 once the list is scrolled to its end. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPagingTest {
    @Test
    public void nextPageAfterScrollToEnd() throws Exception {
        AppHost.twelveCameras(AppHost.useSampleBackend());
        AppHost.launchUntilCamerasStored(12);
        Selected_category screen = AppHost.openCategory(1).get();
        RecyclerView list = screen.findViewById(R.id.cams);
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 9, 20);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(8);
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 12, 20);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            names.add(((TextView) AppHost.row(list, i).findViewById(R.id.place)).getText().toString());
        }
        assertEquals(12, names.size());
    }
}
