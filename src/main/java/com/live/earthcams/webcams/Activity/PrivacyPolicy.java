/*
 * Shows a screen with a fixed privacy policy and an up arrow that closes it. onCreate sets the
 * title, inflates the layout, puts one hard-coded string into the TextView with id pp and turns on
 * the action bar's home button. onOptionsItemSelected finishes the activity when that button is
 * pressed, and back presses get the default handling, so both ways out return to whichever screen
 * opened this one.
 */
package com.live.earthcams.webcams.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.live.earthcams.webcams.R;

public class PrivacyPolicy extends AppCompatActivity {
    boolean buy= activity_main.buy;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setTitle("Privacy Policy");
        setContentView(R.layout.privacy_policy);
        // findViewById infers the TextView type from the assignment; if the layout had no view
        // with id pp it would return null and the setText call below would throw.
        TextView pp= findViewById(R.id.pp);
            String pr = "Bluepine Apps built the Live Earth Cam as a Free app. This SERVICE is provided by Bluepine Apps at no cost and is intended for use as is.\n" +
                    "\n" +
                    "This page is used to inform visitors regarding our policies with the collection, use, and disclosure of Personal Information if anyone decided to use our Service.\n" +
                    "\n" +
                    "If you choose to use our Service, then you agree to the collection and use of information in relation to this policy. The Personal Information that we collect is used for providing and improving the Service. We will not use or share your information with anyone except as described in this Privacy Policy.\n" +
                    "\n" +
                    "The terms used in this Privacy Policy have the same meanings as in our Terms and Conditions, which is accessible at Live Earth Cam unless otherwise defined in this Privacy Policy.\n" +
                    " \n" +
                    "2. Find accounts on the devices\n" +
                    "\n" +
                    " \n" +
                    "Bluepine Apps does not identify or saves your account information for any other database. It is only detected by us to facilitate ourselves whether users have a Google account associated with the device which supports us to check the state of Google Service and provide users with correct information about downloading of applications.\n" +
                    "\n" +
                    " \n" +
                    "3. Billing\n" +
                    "\n" +
                    " \n" +
                    "This permission will be required by Bluepine Apps just to perform transaction if you purchase any item through our services.\n" +
                    "\n" +
                    " \n" +
                    "4. How we protect your information:\n" +
                    "\n" +
                    " \n" +
                    "Bluepine Apps has executed all the technical steps to protect your personal information from accidental loss, misuse and illegal access, disclosure, variation and damage, however, still no app, website, Internet broadcast, computer system or wireless connection is completely protected.\n" +
                    "\n" +
                    " \n" +
                    "\u2022 Children's Privacy: We are fully committed in protecting the privacy of children. We do not intentionally collect personal information from children under the age of 13.\n" +
                    "\n" +
                    "\u2022 Bluepine Apps, in its exclusive choice changes this Privacy Policy from time to time. All changes will be mentioned here and the date of new forms or versions is displayed with this Privacy Policy. It is, hereby, suggested by Bluepine Apps that it may be reviewed by the user occasionally.\n" +
                    "\n" +
                    " \n" +
                    "5. Guarantee of Information\n" +
                    "\n" +
                    " \n" +
                    "We cannot and do not guarantee the accuracy or completeness of any information, including prices, product images, specifications, availability, and services. We reserve the right to change or update information and to correct errors, inaccuracies, or omissions at any time without prior notice.\n" +
                    "\n" +
                    "\n" +
                    "6. Changes to This Privacy Policy\n" +
                    "\n" +
                    " \n" +
                    "Bluepine Apps may update its Privacy Policy from time to time. Thus, you are advised to review this page periodically for any changes. These changes are effective immediately after they are posted on this page.\n" +
                    "\n" +
                    " \n" +
                    "Contact Us\n" +
                    "\n" +
                    "If you have any questions or suggestions about Live Earth Cam Privacy Policy, do not hesitate to contact us at feedback@bluepine.example.\n" +
                    "\n";
           
            // TextView keeps the newline characters, so the doubled \n sequences show as paragraph
            // breaks without any HTML or spans.
            pp.setText(pr);
        // getSupportActionBar returns null under a theme without an action bar, and this line
        // would then throw, so the activity's theme has to keep one.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    }
    @Override
    public void onBackPressed() {
        // Only defers to the default, which finishes this activity and returns to the caller.
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the up arrow enabled in onCreate. The method still falls through to
        // super, so the value it returns is whatever the base class reports, even for the home
        // item it has just handled.
        int id = item.getItemId();
        if (id==android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }

}
