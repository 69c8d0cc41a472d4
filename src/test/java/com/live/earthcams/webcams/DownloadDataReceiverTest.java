/*
 * Calls DownloadData.onReceive directly with an explicit intent, as the alarm would deliver it,
 * against a fresh backend copy and an empty database. It waits up to 30 seconds for notification
 * 11, then checks that notification's ticker text and that the three sample categories were
 * stored.
 */
package com.live.earthcams.webcams;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** The weekly alarm's DownloadData receiver, online in a fresh process, stores the catalogue and posts "finished". */
@RunWith(RobolectricTestRunner.class)
public class DownloadDataReceiverTest {
    @Test
    public void scheduledDownloadStoresCatalogueAndNotifies() throws Exception {
        AppHost.useSampleBackend();
        // The notification and the stored rows are polled for rather than asserted right after
        // onReceive, because the test expects them to arrive later on the looper.
        new DownloadData().onReceive(AppHost.app(), new Intent(AppHost.app(), DownloadData.class));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE));
        AppHost.runUntil(() -> notifications.getNotification(11) != null, 30);
        assertEquals("Download Completed", notifications.getNotification(11).tickerText.toString());
        assertEquals(3, AppHost.storedCategoryCount());
    }
}
