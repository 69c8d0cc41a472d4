package com.live.earthcams.webcams.Frag;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.R;
import com.live.earthcams.webcams.TranslationsProvider;
import com.live.earthcams.webcams.Activity.activity_main;
import com.live.earthcams.webcams.models.CameraInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** Map page markers, moving markers off taken spots, popup with view and close; a thumbnail that does not decode gets no marker. */
@RunWith(RobolectricTestRunner.class)
public class MapPageTest {
    @Test
    public void markersPopupViewAndClose() throws Exception {
        // Three cameras on one spot: Mount Fuji is moved onto the Zermatt spot.
        Path json = AppHost.catalogueFile(AppHost.useSampleBackend());
        String data = new String(Files.readAllBytes(json), "UTF-8");
        // The edit is written before the activity launches, so the app reads a catalogue where
        // Mount Fuji's quoted coordinate pair is replaced by Zermatt's; \s* lets any whitespace
        // sit between the two values.
        Files.write(json, data.replaceAll("\"35\\.3606\",\\s*\"138\\.7274\"", "\"46.0207\",\"7.7491\"").getBytes("UTF-8"));
        activity_main main = AppHost.launch(activity_main.class);
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device, bytes that are no image decode to null
        List<CameraInfo> cams = TranslationsProvider.getInstance().getAllCams();
        AppHost.runUntil(() -> cams.size() == 9, 30);
        cams.stream().filter(c -> c.getName().equals("Bondi Beach")).findFirst().get()
                .setImage(Base64.encodeToString("no image".getBytes("UTF-8"), Base64.DEFAULT));
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup mapView = main.findViewById(R.id.mapView);
        // Eight markers are nine cameras minus Bondi Beach, whose thumbnail did not decode.
        AppHost.runUntil(() -> mapView.getChildCount() == 8, 30);

        Map<String, View> byName = new HashMap<>();
        HashSet<LatLng> spots = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            View marker = mapView.getChildAt(i);
            MarkerOptions o = (MarkerOptions) marker.getTag();
            Bitmap icon = ((BitmapDrawable) ((ImageView) marker).getDrawable()).getBitmap();
            assertEquals(136, icon.getWidth()); // 120x100 thumbnail in an 8 px frame
            assertEquals(116, icon.getHeight());
            byName.put(o.getTitle(), marker);
            spots.add(o.getPosition());
        }
        // Eight distinct positions show that the stacked markers were moved apart, since LatLng
        // compares by value.
        assertEquals(8, spots.size());
        assertFalse(byName.containsKey("Bondi Beach"));
        // Markers are built in catalogue order, which follows image loading: compare as a set.
        double d = 0.008885f;
        HashSet<LatLng> moved = new HashSet<>();
        for (String n : new String[]{"Zermatt Village", "Matterhorn View", "Mount Fuji"}) {
            moved.add(((MarkerOptions) byName.get(n).getTag()).getPosition());
        }
        HashSet<LatLng> expected = new HashSet<>();
        // The three expected spots are the shared spot itself, one step north and one step south
        // of it.
        for (double lat : new double[]{46.0207, 46.0207 + d, 46.0207 - d}) expected.add(new LatLng(lat, 7.7491));
        assertEquals(expected, moved);

        byName.get("Shibuya Crossing").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("Shibuya Crossing", ((TextView) popup.findViewById(R.id.place)).getText().toString());
        assertEquals("Japan", ((TextView) popup.findViewById(R.id.country)).getText().toString());
        assertNotNull(((ImageView) popup.findViewById(R.id.img)).getDrawable());

        popup.findViewById(R.id.view).performClick();
        // Robolectric records the intent of each started activity, so nothing actually starts and
        // the intent can be read here.
        Intent play = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals("com.live.earthcams.webcams.Player.PlayerActivity", play.getComponent().getClassName());
        assertEquals("https://example.com/live/city2.m3u8", play.getStringExtra("link"));
        assertEquals("Shibuya Crossing", play.getStringExtra("name"));

        popup.findViewById(R.id.close).performClick();
        // Lets the dismissal posted by the close click run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
    }
}
