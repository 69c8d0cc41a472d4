/*
 * Launches on an empty database and waits for the nine sample cameras. It then checks the three
 * categories, that each stored image decodes from Base64 to JPEG bytes, and that ads_load_time was
 * saved within the last minute. The next scheduled alarm must fall seven days after that save, at
 * 02:00:00.000 local time.
 */
package com.live.earthcams.webcams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.util.Base64;

import com.live.earthcams.webcams.Activity.activity_main;
import com.live.earthcams.webcams.Database.Cameras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The first start stores the catalogue in Room, saves the download time and sets the weekly alarm. */
@RunWith(RobolectricTestRunner.class)
public class FirstDownloadTest {
    @Test
    public void firstStartStoresCatalogueAndSetsWeeklyAlarm() throws Exception {
        AppHost.useSampleBackend();
        AppHost.launch(activity_main.class);
        AppHost.runUntil(() -> AppHost.storedCameraCount() == 9, 30);
        assertEquals(3, AppHost.storedCategoryCount());
        List<Cameras> cams = AppHost.offMain(() -> AppHost.productDao().getAllCam());
        for (Cameras cam : cams) {
            // Images are stored as Base64 text, and a JPEG stream always begins with the bytes FF
            // D8, so the first two decoded bytes show the format.
            byte[] jpeg = Base64.decode(cam.getCamera().getImage(), Base64.DEFAULT);
            assertEquals((byte) 0xFF, jpeg[0]);
            assertEquals((byte) 0xD8, jpeg[1]);
        }
        long saved = AppHost.app().getSharedPreferences("ads", Context.MODE_PRIVATE).getLong("ads_load_time", 0);
        assertTrue(System.currentTimeMillis() - saved < 60_000);
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(saved);
        // Adding seven calendar days and comparing only the day of year lets the save time and the
        // alarm differ by hours on the same date.
        due.add(Calendar.DAY_OF_MONTH, 7);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(shadowOf((AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().triggerAtTime);
        assertEquals(due.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        // The alarm must fall exactly at two in the morning, so hour, minute, second and
        // millisecond are compared as one list.
        assertEquals(Arrays.asList(2, 0, 0, 0), Arrays.asList(at.get(Calendar.HOUR_OF_DAY),
                at.get(Calendar.MINUTE), at.get(Calendar.SECOND), at.get(Calendar.MILLISECOND)));
    }
}
