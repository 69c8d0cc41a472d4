package com.live.earthcams.webcams;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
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

    /** Starts the launcher activity and runs until it has opened the main screen, then opens it. */
    public static <T extends Activity> T launch(Class<T> mainScreen) throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        runUntil(() -> nextStarted() != null, 60);
        return follow(mainScreen);
    }
}
