package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.R;
import com.live.earthcams.webcams.TranslationsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.FutureTask;

/** Job 14: rows 4 and 9 of a category hold an AdMob native ad card, others none; unit ids of the category keys, rotated. */
@RunWith(RobolectricTestRunner.class)
public class ListAdsTest {
    @Test
    public void everyFifthRowIsAnAd() throws Exception {
        twelveCameras(AppHost.useSampleBackend());
        AppHost.launch(activity_main.class);
        AppHost.runUntil(() -> cameras() == 12, 60);
        Selected_category screen = Robolectric.buildActivity(Selected_category.class,
                new Intent(AppHost.app(), Selected_category.class).putExtra("EXTRA_ID", 1)).setup().get();
        RecyclerView list = screen.findViewById(R.id.cams);
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 9, 20);
        list.smoothScrollToPosition(8);
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 12, 20);
        for (int i = 0; i < 12; i++) {
            View row = row(list, i);
            boolean ad = i == 4 || i == 9;
            assertEquals("row " + i, ad ? View.VISIBLE : View.GONE, row.findViewById(R.id.cardView_ad).getVisibility());
            LinearLayout banner = row.findViewById(R.id.banner_ad);
            assertEquals("row " + i, ad, banner.getChildCount() == 1 && banner.getChildAt(0) instanceof UnifiedNativeAdView);
        }
        assertEquals(set("sample-admob-native-cat-1", "sample-admob-native-cat-2", "sample-admob-native-cat-3"), new HashSet<>(screen.ads_native_admob));
        assertEquals(set("sample-fb-native-cat-1", "sample-fb-native-cat-2", "sample-fb-native-cat-3"), new HashSet<>(screen.ads_native_fb));
        assertEquals(set("sample-admob-inter-cat-1", "sample-admob-inter-cat-2"), new HashSet<>(screen.ads_inter_admob));
        assertEquals(set("sample-fb-full-screen-native-cat-1", "sample-fb-full-screen-native-cat-2"), new HashSet<>(screen.ads_inter_fb));
        // Three AdMob native loads (screen start, rows 4 and 9) over three units: the index wrapped to 0.
        assertEquals(0, screen.c_native_admob);
        // Two Facebook loads (screen start, row 4, Facebook's turn) over three units.
        assertEquals(2, screen.c_native_fb);
    }

    private static HashSet<String> set(String... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void twelveCameras(Path backend) throws Exception {
        StringBuilder json = new StringBuilder("[{\"id\":1,\"name\":\"Many\",\"items\":[");
        for (int i = 1; i <= 12; i++) {
            Path image = backend.resolve("images/cam" + i + ".png");
            Files.copy(backend.resolve("images/beach1.png"), image);
            json.append(i > 1 ? "," : "").append(String.format("{\"name\":\"Cam %d\",\"link\":\"https://example.com/%d\","
                    + "\"image\":\"%s\",\"country\":\"X\",\"no\":\"%d\",\"coord\":[\"%d\",\"%d\"]}", i, i, image.toUri(), 200 + i, i, i));
        }
        Files.write(backend.resolve("storage/YOUR_STORAGE_BUCKET/new_data.json"), json.append("]}]").toString().getBytes());
    }

    private static int cameras() {
        FutureTask<Integer> f = new FutureTask<>(() -> TranslationsProvider.getInstance().getdatabase_instance().productDao().getAllCam().size());
        new Thread(f).start();
        try {
            return f.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
