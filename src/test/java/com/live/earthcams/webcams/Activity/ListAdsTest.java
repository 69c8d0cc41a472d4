/*
 * Fills one category with 12 cameras, pages through to all 12 and checks every row's ad card by
 * index. It then checks the four unit-id lists the screen read from the category keys and where
 * the AdMob and Facebook rotation indices ended.
 */
package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/** Rows 4 and 9 of a category hold an AdMob native ad card, others none; unit ids of the category keys, rotated. */
@RunWith(RobolectricTestRunner.class)
public class ListAdsTest {
    @Test
    public void everyFifthRowIsAnAd() throws Exception {
        // 12 cameras give a first page of 9 and a second of 3, enough to reach row 9.
        AppHost.oneCategoryOfCameras(AppHost.useSampleBackend(), 12);
        AppHost.launchUntilCamerasStored(12);
        Selected_category screen = AppHost.openCategory(1).get();
        RecyclerView list = screen.findViewById(R.id.cams);
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 9, 20);
        // Scrolling to the last row of the first page loads the remaining three.
        list.smoothScrollToPosition(8);
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 12, 20);
        for (int i = 0; i < 12; i++) {
            View row = AppHost.row(list, i);
            // Every fifth index is an ad row: 4 and 9 here, and 14 would come next, but the list
            // ends at 11.
            boolean ad = i == 4 || i == 9;
            assertEquals("row " + i, ad ? View.VISIBLE : View.GONE, row.findViewById(R.id.cardView_ad).getVisibility());
            LinearLayout banner = row.findViewById(R.id.banner_ad);
            // An ad row's banner holds exactly one UnifiedNativeAdView; in other rows the banner
            // has no child or a different one.
            assertEquals("row " + i, ad, banner.getChildCount() == 1 && banner.getChildAt(0) instanceof UnifiedNativeAdView);
        }
        // Compared as sets, since the unit lists are rotated and this test does not pin their
        // order.
        assertEquals(set("sample-admob-native-cat-1", "sample-admob-native-cat-2", "sample-admob-native-cat-3"), new HashSet<>(screen.ads_native_admob));
        assertEquals(set("sample-fb-native-cat-1", "sample-fb-native-cat-2", "sample-fb-native-cat-3"), new HashSet<>(screen.ads_native_fb));
        assertEquals(set("sample-admob-inter-cat-1", "sample-admob-inter-cat-2"), new HashSet<>(screen.ads_inter_admob));
        assertEquals(set("sample-fb-full-screen-native-cat-1", "sample-fb-full-screen-native-cat-2"), new HashSet<>(screen.ads_inter_fb));
        // Three AdMob native loads (screen start, rows 4 and 9) over three units: the index wrapped to 0.
        assertEquals(0, screen.c_native_admob);
        // Two Facebook loads (screen start, row 4, Facebook's turn) over three units.
        assertEquals(2, screen.c_native_fb);
    }

    /**
     * Builds a HashSet so that list order and duplicates do not matter.
     */
    private static HashSet<String> set(String... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }
}
