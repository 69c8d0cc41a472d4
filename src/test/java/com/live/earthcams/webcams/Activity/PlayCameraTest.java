/*
 * Opens category 2 and taps the second row's preview, then follows the tap through the loading
 * overlay and the interstitial to the PlayerActivity intent. It starts the player from that intent
 * and checks the title, the VideoView's URI and that playback was started.
 */
package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.Player.PlayerActivity;
import com.live.earthcams.webcams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.Arrays;

/** A tap on a preview shows the loading overlay, then the interstitial, whose closing opens the player on the camera. */
@RunWith(RobolectricTestRunner.class)
public class PlayCameraTest {
    @Test
    public void tapShowsAdThenPlays() throws Exception {
        AppHost.useSampleBackend();
        AppHost.launchUntilCamerasStored(9);
        Selected_category screen = AppHost.openCategory(2).get();
        RecyclerView list = screen.findViewById(R.id.cams);
        // More than one row is needed so that the second row exists.
        AppHost.runUntil(() -> list.getChildCount() > 1, 20);
        View row = list.getChildAt(1);
        String name = ((TextView) row.findViewById(R.id.place)).getText().toString();
        // The sample links are numbered by the camera's position in this list plus one: "Shibuya
        // Crossing" has index 1, giving city2.m3u8, while a name missing from the list gives -1
        // and city0.
        String link = "https://example.com/live/city"
                + (1 + Arrays.asList("Times Square", "Shibuya Crossing", "Grand Canal").indexOf(name)) + ".m3u8";

        row.findViewById(R.id.img).performClick();
        // While the interstitial is pending, the overlay is up and no activity has been started.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loading_adlayout).getVisibility());
        assertNull(AppHost.nextStarted());
        // One second of looper time lets the ad show and close, which hides the overlay and starts
        // the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, screen.findViewById(R.id.loading_adlayout).getVisibility());
        Intent play = AppHost.nextStarted();
        assertEquals(link, play.getStringExtra("link"));
        assertEquals(name, play.getStringExtra("name"));
        // 1 is Configuration.ORIENTATION_PORTRAIT, the orientation the test runs in.
        assertEquals(1, play.getIntExtra("orientation", 0));
        // follow builds the PlayerActivity from the intent just read.
        PlayerActivity player = AppHost.follow(PlayerActivity.class);
        assertEquals(name, player.getTitle().toString());
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video));
        assertEquals(link, video.getVideoURIString());
        // START means start() was called after the URI was set.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
