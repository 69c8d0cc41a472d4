/*
 * Opens category 1 and taps the first preview so that the first interstitial shows and closes. It
 * then advances the paused main looper in steps to pin when the next unit loads, judged by
 * inter_admob and by whether a tap waits behind the loading overlay.
 */
package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** After the interstitial closes, the next unit's interstitial loads 50 s later (rotation wraps); until then taps play at once. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialReloadTest {
    @Test
    public void nextInterstitialAfterFiftySeconds() throws Exception {
        AppHost.useSampleBackend();
        AppHost.launchUntilCamerasStored(9);
        Selected_category screen = AppHost.openCategory(1).get();
        RecyclerView list = screen.findViewById(R.id.cams);
        AppHost.runUntil(() -> list.getChildCount() > 0, 20);
        View preview = list.getChildAt(0).findViewById(R.id.img);
        View overlay = screen.findViewById(R.id.loading_adlayout);
        // One unit was loaded when the screen started, so the rotation index already stands at 1.
        assertEquals(1, screen.inter_admob);

        preview.performClick();
        // One second lets the interstitial show and close, after which the player is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(shadowOf(AppHost.app()).getNextStartedActivity());
        // 49 more seconds bring the clock to 50 s after the tap with no reload yet, so the next
        // tap plays at once with the overlay hidden and the index unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(49));
        preview.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertNotNull(shadowOf(AppHost.app()).getNextStartedActivity());
        assertEquals(1, screen.inter_admob);

        // The extra second passes the moment of the reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Second unit of two loaded: the rotation index wrapped to 0.
        assertEquals(0, screen.inter_admob);
        preview.performClick();
        // With an interstitial loaded, a tap raises the overlay and starts nothing until the ad
        // closes.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertNull(AppHost.nextStarted());
    }
}
