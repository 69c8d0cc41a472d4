/*
 * Counts app launches in the private "apprater" preferences and decides when to show a rating
 * prompt and when an ad is due. app_launched raises both counters on each call; shouldPrompt and
 * shouldPrompt_ad then read them, and when they return true they reset their own counter to 0 and
 * set the matching static flag.
 */
package com.live.earthcams.webcams;

import android.content.Context;
import android.content.SharedPreferences;

public class AppRater {
    /**
     * The rating prompt is due once launch_count reaches 5; the ad needs 6 on its own counter.
     */
    private final static int LAUNCHES_UNTIL_PROMPT = 5;
    private final static int LAUNCHES_UNTIL_PROMPT_AD = 6;

    static boolean feedback = false;
    static boolean feedback_ad = false;

    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The ad counter is raised before the dontshowagain check, so it keeps counting after the
        // user turns off rating prompts.
        long test_ad = prefs.getLong("launch_count_ad", 0);
        editor.putLong("launch_count_ad", ++test_ad);

        if (prefs.getBoolean("dontshowagain", false)) {
            feedback = false;
            // Committing on the early return is what stores the ad increment.
            editor.commit();
            return;
        }

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Commit changes
        editor.commit();
    }

    /**
     * Returns whether to prompt for a rating now; on a true result the counter resets to 0, so
     * the next prompt needs five more launches.
     */
    public static boolean shouldPrompt(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);

        if (prefs.getBoolean("dontshowagain", false)) {
            feedback = false;
            return feedback;
        }
        final SharedPreferences.Editor editor = prefs.edit();

        // Wait for enough launches before prompting, unless already rated
        if (prefs.getLong("launch_count", 0) >= LAUNCHES_UNTIL_PROMPT) {
            // An already rated app returns false here without resetting launch_count, so that
            // counter only keeps growing.
            if (prefs.getBoolean("rated", false)) {
                return false;
            }

            feedback = true;

            editor.putLong("launch_count", 0);
            editor.commit();

            return true;
        } else {
            return false;
        }
    }

    public static boolean shouldPrompt_ad(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        // After six launches the counter is 6, so this returns true and stores 0; the seventh
        // launch brings it to 1.
        if (prefs.getLong("launch_count_ad", 0) >= LAUNCHES_UNTIL_PROMPT_AD) {

            feedback_ad = true;

            editor.putLong("launch_count_ad", 0);
            editor.commit();

            return true;
        } else {
            return false;
        }
    }

}
