/*
 * Launches until the nine sample cameras are stored, opens category 2 and waits for its first
 * rows, and only then takes both networks away before tapping the first row's preview image. After
 * a one-second advance of the main looper, the test reads the message of the latest dialog and
 * checks that no activity start is queued.
 */
package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Offline, closing the ad after a preview tap shows the no-network dialog instead of the player. */
@RunWith(RobolectricTestRunner.class)
public class PlayOfflineTest {
    @Test
    public void offlineShowsDialogNotPlayer() throws Exception {
        AppHost.useSampleBackend();
        // Nine is the number of cameras the sample catalogue stores; FirstDownloadTest waits for
        // the same count.
        AppHost.launchUntilCamerasStored(9);
        Selected_category screen = AppHost.openCategory(2).get();
        RecyclerView list = screen.findViewById(R.id.cams);
        AppHost.runUntil(() -> list.getChildCount() > 0, 20);
        // Going offline after the rows exist leaves the catalogue load untouched, so only the tap
        // runs without a network.
        AppHost.goOffline();

        list.getChildAt(0).findViewById(R.id.img).performClick();
        // idleFor advances the looper clock as well as running due tasks, so callbacks delayed by
        // up to one second after the click also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Something went wrong.Check your internet connection",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // nextStarted only peeks. Null means nothing was queued after launch() consumed the main
        // screen's own start intent.
        assertNull(AppHost.nextStarted());
    }
}
