package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Back first closes an open full-screen native ad and opens the player; only then does it leave. */
@RunWith(RobolectricTestRunner.class)
public class BackClosesNativeAdTest {
    @Test
    public void backClosesNativeAdFirst() throws Exception {
        AppHost.useSampleBackend();
        AppHost.launchUntilCamerasStored(9);
        Selected_category screen = AppHost.openCategory(3).get();
        RecyclerView list = screen.findViewById(R.id.cams);
        AppHost.runUntil(() -> list.getChildCount() > 0, 20);
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.place)).getText().toString();
        // Facebook ads never load here, so the open full-screen ad is its container made visible.
        View nativeAd = screen.findViewById(R.id.native_container_frag);
        nativeAd.setVisibility(View.VISIBLE);

        screen.onBackPressed();
        assertEquals(View.GONE, nativeAd.getVisibility());
        assertFalse(screen.isFinishing());
        assertEquals(name, shadowOf(AppHost.app()).getNextStartedActivity().getStringExtra("name"));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(AppHost.nextStarted());
    }
}
