package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.R;
import com.live.earthcams.webcams.TranslationsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.FutureTask;

/** Job 10 rule: offline, closing the ad after a preview tap shows the no-network dialog instead of the player. */
@RunWith(RobolectricTestRunner.class)
public class PlayOfflineTest {
    @Test
    public void offlineShowsDialogNotPlayer() throws Exception {
        AppHost.useSampleBackend();
        AppHost.launch(activity_main.class);
        AppHost.runUntil(() -> cameras() == 9, 60);
        Selected_category screen = Robolectric.buildActivity(Selected_category.class,
                new Intent(AppHost.app(), Selected_category.class).putExtra("EXTRA_ID", 2)).setup().get();
        RecyclerView list = screen.findViewById(R.id.cams);
        AppHost.runUntil(() -> list.getChildCount() > 0, 20);
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);

        list.getChildAt(0).findViewById(R.id.img).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Something went wrong.Check your internet connection",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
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
