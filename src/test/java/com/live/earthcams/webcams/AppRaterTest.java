/*
 * Works directly on AppRater's static methods against the "apprater" preferences, which persist
 * between calls within a test. launch() pairs app_launched, which counts a launch, with the rating
 * check shouldPrompt. The ad counter is checked through shouldPrompt_ad, which has its own key.
 */
package com.live.earthcams.webcams;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AppRater's launch counting, opt-outs and the every-sixth-launch ad counter. */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("apprater", 0);

    private boolean launch() {
        AppRater.app_launched(app);
        return AppRater.shouldPrompt(app);
    }

    @Test
    public void promptsAtFifthLaunchThenCountsAgain() {
        // Launches one to four give false. The fifth gives true and resets launch_count to 0, so
        // launches six to nine are false again and the tenth prompts.
        for (int i = 1; i <= 4; i++) assertFalse(launch());
        assertTrue(launch());
        assertEquals(0, prefs.getLong("launch_count", -1));
        for (int i = 1; i <= 4; i++) assertFalse(launch());
        assertTrue(launch());
    }

    @Test
    public void neverAfterRatedOrDontShowAgain() {
        // With rated set, even a count already at 4 brings no prompt on the next launch.
        prefs.edit().putBoolean("rated", true).putLong("launch_count", 4).commit();
        assertFalse(launch());
        assertFalse(launch());
        prefs.edit().putBoolean("rated", false).putBoolean("dontshowagain", true).putLong("launch_count", 4).commit();
        for (int i = 0; i < 3; i++) assertFalse(launch());
        // With an opt-out flag set, launch_count stayed at 4 over these three launches.
        // launch_count_ad, by contrast, counted all five app_launched calls in this test: two plus
        // three.
        assertEquals(4, prefs.getLong("launch_count", -1));
        assertEquals(5, prefs.getLong("launch_count_ad", -1));
    }

    @Test
    public void adCounterTrueAtSixthThenReset() {
        // shouldPrompt_ad stays false for counts 1 to 5. The sixth launch makes it true and resets
        // launch_count_ad to 0, so an immediate second check is false.
        for (int i = 1; i <= 5; i++) {
            AppRater.app_launched(app);
            assertFalse(AppRater.shouldPrompt_ad(app));
        }
        AppRater.app_launched(app);
        assertTrue(AppRater.shouldPrompt_ad(app));
        assertEquals(0, prefs.getLong("launch_count_ad", -1));
        assertFalse(AppRater.shouldPrompt_ad(app));
    }
}
