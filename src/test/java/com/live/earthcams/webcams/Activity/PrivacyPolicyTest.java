/*
 * Clicks the privacy item in the main screen's options menu and follows the started intent into
 * PrivacyPolicy. It checks the title and how the policy text begins, then presses up.
 */
package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's menu opens the privacy policy; its up arrow closes it. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {
    @Test
    public void menuOpensPolicyAndUpCloses() throws Exception {
        AppHost.useSampleBackend();
        activity_main main = AppHost.launch(activity_main.class);
        shadowOf(main).clickMenuItem(R.id.privacy_policy);
        // follow throws unless the started intent names PrivacyPolicy, so this step also checks
        // which screen the menu item opens.
        PrivacyPolicy policy = AppHost.follow(PrivacyPolicy.class);
        assertEquals("Privacy Policy", policy.getTitle().toString());
        assertTrue(((TextView) policy.findViewById(R.id.pp)).getText().toString()
                .startsWith("Bluepine Apps built the Live Earth Cam as a Free app."));
        shadowOf(policy).clickMenuItem(android.R.id.home);
        // isFinishing turns true once finish has been called, even though the activity has not
        // been destroyed.
        assertTrue(policy.isFinishing());
    }
}
