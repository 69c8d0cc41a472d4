package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.live.earthcams.webcams.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the launcher the splash shows its interstitial overlay, then opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    @Test
    public void launcherShowsSplashAdThenOpensMainScreen() throws Exception {
        AppHost.useSampleBackend();
        assertEquals(View.VISIBLE, AppHost.overlayAfterSplash());
        AppHost.follow(activity_main.class);
    }
}
