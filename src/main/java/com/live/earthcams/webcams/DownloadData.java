/*
 * A broadcast receiver that, when a mobile or Wi-Fi network is connected, sets up the Universal
 * Image Loader and sets the broadcast flag on TranslationsProvider. When offline it books itself
 * again for 02:00 the next day. schedule_download sets a one-shot wake-up alarm whose
 * PendingIntent points back at this class, so onReceive and schedule_download loop daily until a
 * run finds the device online.
 */
package com.live.earthcams.webcams;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.util.Calendar;

public class DownloadData extends BroadcastReceiver {

    public void schedule_download(Context context) {
        // Set the alarm here.

        Calendar updateTime = Calendar.getInstance();
        // The day is always advanced first. A call at 15:30 on the 10th gives 02:00:00.000 on the
        // 11th, and a call at 01:00 also gives the next day, not the same night.
        updateTime.add(Calendar.DAY_OF_MONTH, 1);
        updateTime.set(Calendar.HOUR_OF_DAY, 2);
        updateTime.set(Calendar.MINUTE, 0);
        updateTime.set(Calendar.SECOND, 0);
        updateTime.set(Calendar.MILLISECOND, 0);

        Intent downloader = new Intent(context, DownloadData.class);
        // FLAG_CANCEL_CURRENT with the fixed request code 12345 cancels an earlier PendingIntent
        // for this receiver, so a new schedule replaces an older pending one instead of adding a
        // second.
        PendingIntent recurringDownload = PendingIntent.getBroadcast(context,
                12345, downloader, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarms = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // set arms the alarm to fire once; only the offline branch of onReceive arms it again.
        alarms.set(AlarmManager.RTC_WAKEUP, updateTime.getTimeInMillis(),
                recurringDownload);

    }

    public boolean isNetworkOnline(Context mycontext) {
        boolean status = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) mycontext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Either the mobile or the Wi-Fi network connected counts as online.
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null
                    && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                status = true;
            } else {
                netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (netInfo != null
                        && netInfo.getState() == NetworkInfo.State.CONNECTED)
                    status = true;
            }
        } catch (Exception e) {
            // Any exception during the lookup counts as offline, so onReceive falls back to
            // rescheduling.
            e.printStackTrace();
            return false;
        }
        return status;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isNetworkOnline(context)) {


            // Three loader threads take tasks in FIFO order, with an LRU memory cache of 8 * 1024
            // * 1024 = 8,388,608 bytes.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    context).threadPoolSize(3)
                    .tasksProcessingOrder(QueueProcessingType.FIFO)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new LruMemoryCache(8 * 1024 * 1024))
                    .imageDownloader(new BaseImageDownloader(context))
                    .imageDecoder(new BaseImageDecoder(false))
                    .defaultDisplayImageOptions(
                            DisplayImageOptions.createSimple()).writeDebugLogs()
                    .build();
            ImageLoader.getInstance().init(config);

            TranslationsProvider.getInstance().setBroadcast(true);
        }
        else {


            // Without a connection nothing is loaded, and the next attempt comes at 02:00 the
            // following day.
            schedule_download(context);
        }
    }

}
