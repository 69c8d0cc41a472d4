/*
 * Checks that on the sample backend, with no favourites saved, moving the pager to page 1 makes
 * the no_fav view visible while the cams list has no child rows.
 */
package com.live.earthcams.webcams.Frag;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.live.earthcams.webcams.Activity.activity_main;
import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With no favourites the Favourites page shows the "no favourites" marker and no rows. */
@RunWith(RobolectricTestRunner.class)
public class NoFavouritesTest {
    @Test
    public void emptyFavouritesShowMarker() throws Exception {
        AppHost.useSampleBackend();
        activity_main main = AppHost.launch(activity_main.class);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        // runUntil polls for up to 20 units, since the marker may only become visible after later
        // main-looper work.
        AppHost.runUntil(() -> main.findViewById(R.id.no_fav).getVisibility() == View.VISIBLE, 20);
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.cams)).getChildCount());
    }
}
