package com.live.earthcams.webcams;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The manifest's application class: keeps the application context for TranslationsProvider and
 * the map, and sets up the image loader that the first catalogue download uses.
 */
public class CustomApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // One loading thread, so the catalogue's thumbnails load one after another.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).threadPoolSize(1).build());
    }

    public static Context getContext() {
        return context;
    }
}
