/*
 * Sets up the main screen when the activity is created. It loads the purchase flag from the "ads"
 * preferences and the ad map from TranslationsProvider into static fields, then attaches a
 * three-page pager. Next, AppRater counts the launch and decides whether the rating dialog
 * appears. The dialog's buttons write flags to the "apprater" preferences. The menu opens the
 * privacy policy or asks TranslationsProvider to download again, and the back key goes to the
 * favourites fragment first.
 */
package com.live.earthcams.webcams.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.live.earthcams.webcams.AppRater;
import com.live.earthcams.webcams.Frag.Frag_categories;
import com.live.earthcams.webcams.Frag.Frag_fav;
import com.live.earthcams.webcams.Frag.Frag_googleMap;
import com.live.earthcams.webcams.R;
import com.live.earthcams.webcams.TranslationsProvider;

import java.util.Map;

/**
 * Main screen: categories, favourites and the map as pages. Holds the purchase state and ad ids
 * that the other screens read.
 */
public class activity_main extends AppCompatActivity {
    /**
     * Static, so other screens can read it without a reference to this activity. It is overwritten
     * from preferences on every onCreate.
     */
    public static boolean buy;
    public static Map<String, Object> Ads_remaning;
    /**
     * Static counters start at 0 once per process and keep their values when the activity is
     * recreated.
     */
    public static int show_Ads_counter = 0;
    public static int click_Ad_counter = 0;
    /**
     * The order matches the positions in getItem: 0 categories, 1 favourites, 2 map. getCount uses
     * this length, so a fourth title without a matching branch would get another map page.
     */
    static final String[] TITLES = {"Categories", "Favourites", "Map"};
    /**
     * Kept as a field, unlike the other pages, so that onBackPressed can reach it; getItem returns
     * this same instance for position 1.
     */
    Frag_fav frag_fav = new Frag_fav();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getBoolean falls back to false when the file or key is absent, so a fresh install counts
        // as not bought.
        buy = getApplicationContext().getSharedPreferences("ads", Context.MODE_PRIVATE).getBoolean("buy", false);
        // Filled before the adapter is set, which comes before the pager creates any page
        // fragment.
        Ads_remaning = TranslationsProvider.getInstance().get_Ads();
        ViewPager pager = findViewById(R.id.pager);
        // FragmentPagerAdapter keeps the fragments it has created and calls getItem only for a
        // position that has no fragment yet.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) return new Frag_categories();
                if (position == 1) return frag_fav;
                return new Frag_googleMap();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Records this launch first; shouldPrompt then decides whether the dialog appears on this
        // start.
        AppRater.app_launched(this);
        if (AppRater.shouldPrompt(this)) {
            showRateDialog();
        }
    }

    public void showRateDialog() {
        new AlertDialog.Builder(this).setMessage("Enjoying the app? Please rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // commit writes synchronously, so the flag is stored before the store page
                        // opens and the app may be left.
                        getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().putBoolean("rated", true).commit();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    }
                })
                .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().putBoolean("dontshowagain", true).commit();
                    }
                }).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.privacy_policy) {
            startActivity(new Intent(this, PrivacyPolicy.class));
        } else if (item.getItemId() == R.id.refresh) {
            TranslationsProvider.getInstance().download_data(getApplicationContext());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open full-screen native ad on the favourites page closes first.
        if (!frag_fav.hide_native()) {
            // Reached only when hide_native returns false, meaning no native ad had to be closed.
            super.onBackPressed();
        }
    }
}
