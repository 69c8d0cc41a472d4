package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 1: from the launcher the splash shows its interstitial overlay, then opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    @Test
    public void launcherShowsSplashAdThenOpensMainScreen() throws Exception {
        AppHost.useSampleBackend();
        assertEquals(View.VISIBLE, overlayAfterSplash());
        AppHost.follow(activity_main.class);
    }

    /**
     * Runs the splash until it moves on, holding the background tasks so that the ad ids arrive
     * at the second poll and the catalogue is stored after it (as on a slower download).
     */
    private static int overlayAfterSplash() throws InterruptedException {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        view_splash splash = Robolectric.buildActivity(view_splash.class, AppHost.app().getPackageManager()
                .getLaunchIntentForPackage(AppHost.app().getPackageName())).setup().get();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(Duration.ofSeconds(1));
        Thread fetch = new Thread(() -> held.forEach(Runnable::run));
        fetch.start();
        fetch.join();
        held.clear();
        main.idleFor(Duration.ofSeconds(3));
        ShadowPausedAsyncTask.overrideExecutor(null);
        held.forEach(AsyncTask.SERIAL_EXECUTOR::execute);
        AppHost.runUntil(() -> AppHost.nextStarted() != null, 60);
        return splash.findViewById(R.id.loading_adlayout).getVisibility();
    }
}
