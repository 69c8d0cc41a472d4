/*
 * Drives one splash through a trip to the Wi-Fi settings: an offline start, the dialog's OK, the
 * settings intent taken off the queue, then pause and stop. A connected Wi-Fi network is set, the
 * splash goes through restart, start and resume, and it must then start the main screen.
 */
package com.live.earthcams.webcams.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.live.earthcams.webcams.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** After an offline start, back from the Wi-Fi settings with a network, the splash goes on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class OfflineThenOnlineStartTest {
    @Test
    public void splashChecksNetworkAgainAfterSettings() throws Exception {
        AppHost.useSampleBackend();
        AppHost.goOffline();
        // Built with the launcher intent, as a real app start would be.
        ActivityController<view_splash> splash = Robolectric.buildActivity(view_splash.class, AppHost.launcherIntent()).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the Wi-Fi settings intent off the queue so that the wait below sees only what the
        // splash starts next.
        shadowOf(AppHost.app()).getNextStartedActivity();
        // Stopping and then restarting mimics leaving for the settings screen and coming back.
        splash.pause().stop();
        // A connected Wi-Fi NetworkInfo makes the connectivity check pass after the restart.
        shadowOf((ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        splash.restart().start().resume();
        // Waits until the splash starts an activity, with a limit of 60 instead of the 20 the
        // other waits use.
        AppHost.runUntil(() -> AppHost.nextStarted() != null, 60);
        // follow fails unless the started activity is activity_main.
        AppHost.follow(activity_main.class);
    }
}
