// Stand-in for Google Maps' MapView (the served play-services-maps needs the Play services app): a plain renderer, see README.
// Each marker is a child ImageView with its icon, placed by an equirectangular projection of the
// whole world onto this view's size; clicking it calls the map's marker-click listener.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    // This plain renderer holds nothing that pausing, destroying or low memory would release.
    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    // The callback always comes later, on the main looper.
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    void showMarker(final Marker marker, MarkerOptions options) {
        ImageView icon = new ImageView(getContext());
        if (options.getIcon() != null) {
            icon.setImageBitmap(options.getIcon().getBitmap());
        }
        icon.setTag(options);
        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.markerClicked(marker);
            }
        });
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    // x = (lng + 180) / 360 * width, y = (90 - lat) / 180 * height, then shifted by the anchor.
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getTag() instanceof MarkerOptions)) {
                continue;
            }
            MarkerOptions options = (MarkerOptions) child.getTag();
            LatLng position = options.getPosition();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x = (int) Math.round((position.longitude + 180) / 360 * width - options.getAnchorU() * w);
            int y = (int) Math.round((90 - position.latitude) / 180 * height - options.getAnchorV() * h);
            child.layout(x, y, x + w, y + h);
        }
    }
}
