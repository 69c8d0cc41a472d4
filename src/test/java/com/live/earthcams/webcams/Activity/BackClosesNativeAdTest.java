package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.R;
import com.live.earthcams.webcams.TranslationsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.FutureTask;

/** Job 10 rule: Back first closes an open full-screen native ad and opens the player; only then does it leave. */
@RunWith(RobolectricTestRunner.class)
public class BackClosesNativeAdTest {
    @Test
    public void backClosesNativeAdFirst() throws Exception {
        AppHost.useSampleBackend();
        AppHost.launch(activity_main.class);
        AppHost.runUntil(() -> cameras() == 9, 60);
        Selected_category screen = Robolectric.buildActivity(Selected_category.class,
                new Intent(AppHost.app(), Selected_category.class).putExtra("EXTRA_ID", 3)).setup().get();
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
