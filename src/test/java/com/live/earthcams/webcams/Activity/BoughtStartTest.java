/*
 * Writes a forever purchase into the "ads" preferences before the splash runs, checks that the ad
 * overlay ends up gone, then follows the splash into the main screen and checks that it sees the
 * purchase.
 */
package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.live.earthcams.webcams.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A start with a forever purchase opens the main screen without the ad overlay. */
@RunWith(RobolectricTestRunner.class)
public class BoughtStartTest {
    @Test
    public void boughtStartSkipsAd() throws Exception {
        AppHost.useSampleBackend();
        // commit writes synchronously, so the splash finds both flags when it starts.
        AppHost.app().getSharedPreferences("ads", 0).edit().putBoolean("buy", true).putBoolean("forever", true).commit();
        assertEquals(View.GONE, AppHost.overlayAfterSplash());
        AppHost.follow(activity_main.class);
        // buy is read from activity_main itself after the follow, not from an instance.
        assertTrue(activity_main.buy);
    }
}
