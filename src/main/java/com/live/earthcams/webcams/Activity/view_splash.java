/*
 * Runs the launch screen: it passes the application context to WalletUtils, calls util.startPOA,
 * reads whether a still-valid ad-free purchase exists, and then either waits for a network or
 * polls the shared TranslationsProvider singleton until its remote config is complete. While
 * polling it may load a splash interstitial whose unit id comes from that config. Once the config
 * is complete it shows the ad over a loading overlay, or, when no ad is loaded or ads were bought
 * away, opens activity_main and finishes. The buy flag, the interstitial and the Handler are
 * shared by onCreate, the polling Runnable, show_ad and the lifecycle callbacks, so check_InApp
 * must run before polling starts.
 */
package com.live.earthcams.webcams.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.evrobex.sdk.billing.helpers.WalletUtils;
import com.evrobex.util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.live.earthcams.webcams.R;
import com.live.earthcams.webcams.TranslationsProvider;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class view_splash extends AppCompatActivity  {
    /**
     * True while a stored purchase removes ads; set only by check_InApp, which may also clear an
     * expired purchase.
     */
    boolean buy;
    /**
     * Created empty in onCreate so isLoaded can be queried before any unit id is known; the
     * polling Runnable may replace it with a new instance.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Runs the config polling; stays null while the splash waits offline, and its posts are
     * dropped when the splash is destroyed.
     */
    Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both SDK calls happen before super.onCreate, so they run before the activity's window
        // and layout exist.
        setApplicationContextSDK();
        launchPOA();
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);
        // Has to come before the polling below, because the first poll already reads buy.
        check_InApp();
        this.getSupportActionBar().hide();
        mInterstitialAd=new InterstitialAd(this);
        if (isNetworkOnline()) {
            handler = new Handler();
            // Poll until the remote config is loaded, then show the splash ad or go to the main screen
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Ads_remaning stays null until the provider has ad ids; until then this block
                    // is skipped and only the completed check runs.
                    if (TranslationsProvider.getInstance().Ads_remaning != null) {
                        if (TranslationsProvider.getInstance().Ads_remaning.size() > 0 && !buy) {
                            // Each poll that finds the splash key while no ad is loaded starts a
                            // fresh request on a new instance, so a request still in flight is
                            // replaced by the next one.
                            if (TranslationsProvider.getInstance().Ads_remaning.containsKey("admob_inter_splash") && !mInterstitialAd.isLoaded()) {
                                mInterstitialAd = new InterstitialAd(view_splash.this);
                                mInterstitialAd.setAdUnitId(TranslationsProvider.getInstance().Ads_remaning.get("admob_inter_splash").toString());
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            }
                        }
                    }
                    // Loading is asynchronous, so an ad requested in this same run is normally not
                    // loaded yet. Example: config complete at the first poll (1 s) means no ad and
                    // a direct jump to the main screen; complete at the second poll (4 s) gives
                    // the 1 s request 3 s to load.
                    if (TranslationsProvider.getInstance().completed) {
                        if (mInterstitialAd.isLoaded() && !buy) {
                            // The overlay appears at once and the ad 1 s later, so the user sees
                            // the loading layout before the interstitial covers it.
                            RelativeLayout r=findViewById(R.id.loading_adlayout);
                            r.setVisibility(RelativeLayout.VISIBLE);

                            handler.postDelayed(() -> show_ad() , 1000L);

                        }
                        else {
                            Intent intent = new Intent(view_splash.this, activity_main.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                    else {
                        // Reposts this same Runnable, so polls run at 1 s, 4 s, 7 s and so on
                        // until completed turns true, with no upper limit.
                        handler.postDelayed(this, 3000);
                    }

                }
            }, 1000);
        }
        else{
            // With no network the splash waits; the dialog opens Wi-Fi settings, and onRestart
            // checks again when the user comes back.
            showNonet();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the settings that showNonet opened: a splash that never started polling is
        // created again, so it checks the network once more.
        if (handler == null) {
            recreate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
    /**
     * The dialog can also be dismissed without pressing ok, which leaves the splash idle until the
     * user leaves and returns to trigger onRestart.
     */
    public void showNonet(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String dialog_txt = "Something went wrong.Check your internet connection";

        builder.setMessage(dialog_txt).setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();
                // Opening the settings screen sends this activity to the background, which is what
                // later fires onRestart.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    public boolean isNetworkOnline() {
        boolean status=false;
        try{
            // A failing lookup, including a null service, lands in the catch and reports offline
            // instead of crashing the splash.
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any network type other than mobile and Wi-Fi counts as offline.
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null && netInfo.getState()==NetworkInfo.State.CONNECTED) {
                status= true;
            }else {
                netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if(netInfo!=null && netInfo.getState()==NetworkInfo.State.CONNECTED)
                    status= true;
            }
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
        return status;
    }
    /**
     * Reads the ads preferences: buy says a purchase exists, forever makes it permanent, and
     * otherwise Ad_time and duration bound it. An expired purchase is wiped from the preferences
     * and buy becomes false; a duration of 0 returns early and leaves buy true with no expiry
     * check.
     */
    public void check_InApp(){
        SharedPreferences sharedPref =getApplicationContext().getSharedPreferences("ads", Context.MODE_PRIVATE);
        this.buy=sharedPref.getBoolean("buy",false);
        if(buy){
            if(sharedPref.getBoolean("forever", false)){
                buy=true;
            }
            else {
                // Elapsed time is converted to whole days rounded down, so a purchase 9.9 days old
                // counts as 9.
                Long currentTime = Calendar.getInstance().getTimeInMillis();
                // A missing Ad_time reads as 0, so the elapsed span runs from the epoch and any
                // nonzero duration counts as expired.
                Long installTime = sharedPref.getLong("Ad_time", 0);
                Date currentDate = new Date(currentTime);
                Date installDate = new Date(installTime);
                int ad_duration = sharedPref.getInt("duration", 0);
                if(ad_duration == 0){
                    return;
                }
                long diffInMillies = currentDate.getTime() - installDate.getTime();
                long diff =0;
                diff= TimeUnit.MILLISECONDS.toDays(diffInMillies);
                // A duration of 6 stands for a 180-day purchase; other values are days
                if (ad_duration != 6) {
                    // Example: duration 7 with the purchase stored 7 days ago gives diff 7 and
                    // expires it; 6 days ago keeps it.
                    if (diff >= ad_duration) {
                        SharedPreferences.Editor editor = getApplicationContext().
                                getSharedPreferences("ads", Context.MODE_PRIVATE).edit();
                        // With buy false the next launch skips the whole expiry branch; commit
                        // writes synchronously on this thread before the field is cleared.
                        editor.putBoolean("buy", false);
                        editor.putLong("Ad_time", 0L);
                        editor.putString("duration", "" + 0);
                        editor.commit();
                        this.buy = false;
                    }
                } else if (ad_duration == 6) {
                    // Example: 179 elapsed days keeps the purchase and 180 ends it.
                    if (diff >= 180) {
                        SharedPreferences.Editor editor = getApplicationContext().
                                getSharedPreferences("ads", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("buy", false);
                        editor.putLong("Ad_time", 0L);
                        editor.putString("duration", "" + 0);
                        editor.commit();
                        this.buy = false;
                    }
                }
            }
        }
    }
    /**
     * Called 1 s after the ad was seen loaded; when the ad shows, navigation waits for the close
     * callback, so activity_main opens only after the user dismisses the interstitial.
     */
    public void show_ad(){
        if (!buy) {
            if (mInterstitialAd.isLoaded()){
                mInterstitialAd.show();
            }
            // Setting the listener after show still catches the close, because the close event
            // arrives later on the main thread, after this method has returned.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    startActivity(new Intent(view_splash.this, activity_main.class));
                    finish();
                }
            });

        } else {
            startActivity(new Intent(view_splash.this, activity_main.class));
            finish();
        }
    }
    /**
     * Has the single View parameter a layout onClick handler needs, and does nothing.
     */
    public void do_nothing(View v){
    }
    public void launchPOA(){
        util.startPOA(getApplication(), this);
    }
    public void setApplicationContextSDK(){
        // Passes the application context, which outlives this activity.
        WalletUtils.setContext(this.getApplicationContext());    }
}
