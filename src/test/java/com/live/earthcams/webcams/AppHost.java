package com.live.earthcams.webcams;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.live.earthcams.webcams.Activity.Selected_category;
import com.live.earthcams.webcams.Activity.activity_main;
import com.live.earthcams.webcams.Activity.view_splash;
import com.live.earthcams.webcams.Database.Ads;
import com.live.earthcams.webcams.Database.MyDatabase;
import com.live.earthcams.webcams.Database.ProductDao;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * The host's part, as Android does it: the stand-ins pointed at a copy of the sample backend,
 * loopers run while background work goes on, and each activity the app starts is created.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Copies stubs/backend so that a run leaves it unchanged, and points the stand-ins at the copy. */
    public static Path useSampleBackend() throws IOException {
        Path source = Paths.get("stubs/backend");
        Path copy = Files.createTempDirectory("backend");
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = copy.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target);
                else Files.copy(file, target);
            }
        }
        System.setProperty("firebase.stub.dir", copy.toString());
        // Audience Network binds the advertising-id service, which Robolectric would connect to null.
        shadowOf(app()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        return copy;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, advancing its clock, until done holds; fails after the given seconds. */
    public static void runUntil(BooleanSupplier done, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).peekNextStartedActivity();
    }

    /** Creates the activity that the app started last, as the system would; it must be of type. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " to start, got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The intent the launcher starts the app with. */
    public static Intent launcherIntent() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** Starts the launcher activity and runs until it has opened the main screen, then opens it. */
    public static <T extends Activity> T launch(Class<T> mainScreen) throws Exception {
        Intent launcher = launcherIntent();
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        runUntil(() -> nextStarted() != null, 60);
        return follow(mainScreen);
    }

    /** Launches the main screen and runs until the database holds count cameras; fails after 60 s. */
    public static activity_main launchUntilCamerasStored(int count) throws Exception {
        activity_main main = launch(activity_main.class);
        runUntil(() -> storedCameraCount() == count, 60);
        return main;
    }

    /** Builds and sets up Selected_category for the category with this id, as a tap on its row would. */
    public static ActivityController<Selected_category> openCategory(int categoryId) {
        return Robolectric.buildActivity(Selected_category.class,
                new Intent(app(), Selected_category.class).putExtra("EXTRA_ID", categoryId)).setup();
    }

    /** Scrolls the list to position, runs the main looper and returns that row's view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The app's Room DAO. */
    public static ProductDao productDao() {
        return TranslationsProvider.getInstance().getdatabase_instance().productDao();
    }

    /** Runs work on a new thread, as Room requires off the main thread, and returns its result. */
    public static <T> T offMain(Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** How many cameras the database holds, read off the main thread. */
    public static int storedCameraCount() {
        return offMain(() -> productDao().getAllCam().size());
    }

    /** How many categories the database holds, read off the main thread. */
    public static int storedCategoryCount() {
        return offMain(() -> productDao().getAllCat().size());
    }

    /** Opens the app's Room database ("Favourite"), main-thread queries allowed, to fill it before a start. */
    public static MyDatabase openAppDatabase() {
        return Room.databaseBuilder(app(), MyDatabase.class, "Favourite").allowMainThreadQueries().build();
    }

    /** The ad unit ids that fillAdsTable stores, by name. */
    public static Map<String, String> tableAdIds() {
        Map<String, String> ids = new LinkedHashMap<>();
        ids.put("admob_native_fav", "table-fav");
        ids.put("fb_native_fav", "table-fb");
        return ids;
    }

    /** Stores tableAdIds in the Ads table, as an earlier start would have. */
    public static void fillAdsTable() {
        List<Ads> rows = new ArrayList<>();
        tableAdIds().forEach((name, id) -> rows.add(new Ads(name, id)));
        MyDatabase db = openAppDatabase();
        db.productDao().insertAll_Ads(rows);
        db.close();
    }

    /** Records the last download as one day ago, so that a start reads the database rather than the backend. */
    public static void setDownloadTimeOneDayAgo() {
        app().getSharedPreferences("ads", 0).edit()
                .putLong("ads_load_time", System.currentTimeMillis() - 86_400_000L).commit();
    }

    /** The catalogue file, new_data.json, in a copy of the backend. */
    public static Path catalogueFile(Path backend) {
        return backend.resolve("storage/YOUR_STORAGE_BUCKET/new_data.json");
    }

    /** The Firestore document of ad unit ids, Ads/all_ads, in a copy of the backend. */
    public static Path adIdsDocument(Path backend) {
        return backend.resolve("firestore/Ads/all_ads.json");
    }

    /** Replaces the backend's catalogue with one category, id 1, of count cameras "Cam 1" to "Cam count". */
    public static void oneCategoryOfCameras(Path backend, int count) throws IOException {
        StringBuilder json = new StringBuilder("[{\"id\":1,\"name\":\"Many\",\"items\":[");
        for (int i = 1; i <= count; i++) {
            Path image = backend.resolve("images/cam" + i + ".png");
            Files.copy(backend.resolve("images/beach1.png"), image);
            json.append(i > 1 ? "," : "").append(String.format("{\"name\":\"Cam %d\",\"link\":\"https://example.com/%d\","
                    + "\"image\":\"%s\",\"country\":\"X\",\"no\":\"%d\",\"coord\":[\"%d\",\"%d\"]}", i, i, image.toUri(), 200 + i, i, i));
        }
        Files.write(catalogueFile(backend), json.append("]}]").toString().getBytes());
    }

    /** Takes the device off both mobile and Wi-Fi networks. */
    public static void goOffline() {
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    /** Runs the splash from the launcher with background tasks held (ad ids at the second poll, then the catalogue); returns its ad overlay's visibility. */
    public static int overlayAfterSplash() throws InterruptedException {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        view_splash splash = Robolectric.buildActivity(view_splash.class, launcherIntent()).setup().get();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(Duration.ofSeconds(1));
        Thread fetch = new Thread(() -> held.forEach(Runnable::run));
        fetch.start();
        fetch.join();
        held.clear();
        main.idleFor(Duration.ofSeconds(3));
        ShadowPausedAsyncTask.overrideExecutor(null);
        held.forEach(AsyncTask.SERIAL_EXECUTOR::execute);
        runUntil(() -> nextStarted() != null, 60);
        return splash.findViewById(R.id.loading_adlayout).getVisibility();
    }
}
