package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.R;
import com.live.earthcams.webcams.TranslationsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.FutureTask;

/** Job 14: after the interstitial closes, the next unit's interstitial loads 50 s later (rotation wraps); until then taps play at once. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialReloadTest {
    @Test
    public void nextInterstitialAfterFiftySeconds() throws Exception {
        AppHost.useSampleBackend();
        AppHost.launch(activity_main.class);
        AppHost.runUntil(() -> cameras() == 9, 60);
        Selected_category screen = Robolectric.buildActivity(Selected_category.class,
                new Intent(AppHost.app(), Selected_category.class).putExtra("EXTRA_ID", 1)).setup().get();
        RecyclerView list = screen.findViewById(R.id.cams);
        AppHost.runUntil(() -> list.getChildCount() > 0, 20);
        View preview = list.getChildAt(0).findViewById(R.id.img);
        View overlay = screen.findViewById(R.id.loading_adlayout);
        assertEquals(1, screen.inter_admob);

        preview.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(shadowOf(AppHost.app()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(49));
        preview.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertNotNull(shadowOf(AppHost.app()).getNextStartedActivity());
        assertEquals(1, screen.inter_admob);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Second unit of two loaded: the rotation index wrapped to 0.
        assertEquals(0, screen.inter_admob);
        preview.performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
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
