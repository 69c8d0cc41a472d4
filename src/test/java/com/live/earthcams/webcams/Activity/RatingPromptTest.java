package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.live.earthcams.webcams.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The fifth launch of the main screen asks for a rating; "Rate" and "No thanks". */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {
    @Test
    public void fifthLaunchAsksForRating() throws Exception {
        AppHost.useSampleBackend();
        SharedPreferences prefs = AppHost.app().getSharedPreferences("apprater", 0);
        prefs.edit().putLong("launch_count", 4).commit();
        AppHost.launch(activity_main.class);
        AlertDialog rate = latest();
        // The counter is back at 0 once the prompt shows, so counting starts a new cycle of five.
        assertEquals(0, prefs.getLong("launch_count", -1));
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("rated", false));
        Intent store = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.live.earthcams.webcams", store.getDataString());

        // Another fifth launch, not yet rated: "No thanks".
        prefs.edit().putBoolean("rated", false).putLong("launch_count", 4).commit();
        // Building activity_main directly skips the splash; because launch_count was set back to 4
        // just above, this creation is the fifth again.
        Robolectric.buildActivity(activity_main.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = latest();
        // This proves ShadowDialog returned the new prompt rather than the first one it recorded.
        assertNotSame(rate, again);
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("dontshowagain", false));
        // The earlier getNextStartedActivity consumed the market intent, so null here means "No
        // thanks" started nothing.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    private static AlertDialog latest() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Enjoying the app? Please rate it.", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        return d;
    }
}
