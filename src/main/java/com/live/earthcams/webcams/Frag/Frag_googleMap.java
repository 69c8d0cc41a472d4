/*
 * Shows every camera from TranslationsProvider as a thumbnail marker on an embedded Google map.
 * Tapping a marker opens a popup, and from there the player. Loading runs in two chained
 * AsyncTasks: Load_Data fetches the camera list off the UI thread, and its onPostExecute starts
 * create_markers, which decodes each Base64 image into a bordered icon and builds MarkerOptions.
 * The map and the markers can become ready in either order, so create_markers.onPostExecute and
 * onMapReady both check loaded, drawen and map to draw when both exist. Each marker's snippet
 * holds its camera's index in allcams, which the click listener parses back.
 */
package com.live.earthcams.webcams.Frag;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.live.earthcams.webcams.CustomApplication;
import com.live.earthcams.webcams.Player.PlayerActivity;
import com.live.earthcams.webcams.R;
import com.live.earthcams.webcams.TranslationsProvider;
import com.live.earthcams.webcams.models.CameraInfo;

import java.util.ArrayList;
import java.util.List;

public class Frag_googleMap extends Fragment implements OnMapReadyCallback {
    /**
     * Stays null until onMapReady runs. create_markers.onPostExecute uses this to decide whether
     * it can draw yet.
     */
    GoogleMap map;


    /**
     * Step in degrees added to or taken from a latitude or longitude when a marker position is
     * already used.
     */
    private static final float COORDINATE_OFFSET = 0.008885f;

    View view;
    private MapView mMapView;
    /**
     * Filled on a background thread by load_markers. Marker snippets are positions in this list.
     */
    List<CameraInfo> allcams;
    /**
     * Built off the UI thread by create_markers and read on the UI thread only after its
     * onPostExecute has set loaded.
     */
    ArrayList<MarkerOptions> cam_markers = new ArrayList<>();
    ArrayList<Marker> markers;
    /**
     * Turns true when cam_markers is complete. drawen records whether create_markers drew the
     * markers itself.
     */
    boolean loaded = false;
    boolean drawen = false;


    /**
     * Every position already given to a marker. contains compares LatLng by equality, so only
     * exact duplicates count as clashes.
     */
    private ArrayList<LatLng> markerCoordinates = new ArrayList<>();
    private int offsetType = 0; // 0 = +lat, 1 = -lat, 2 = +lng, 3 = -lng, 4 = +lat and +lng
    /**
     * Returns a position that no earlier marker uses, and records it. On a clash it shifts the
     * point one step in the direction offsetType selects, advances offsetType, and recurses on the
     * shifted point. Example: with (10.0, 20.0) taken and offsetType 0, it tries (10.008885,
     * 20.0); if that is free, it is recorded and returned, and offsetType stays at 1 for the next
     * clash.
     */
    private LatLng getLatLng(LatLng currentCoordinate) {
        // Check if the co-ordinates already exists or if the marker already exists at the coordinates.
        // If so, offset and recursively check.
        if (markerCoordinates.contains(currentCoordinate)) {
            double plusCoordinate = 0;
            double minusCoordinate = 0;

            if (offsetType == 0) {
                plusCoordinate = currentCoordinate.latitude + COORDINATE_OFFSET;
                currentCoordinate = new LatLng(plusCoordinate, currentCoordinate.longitude);
            }
            else if (offsetType == 1) {
                minusCoordinate = currentCoordinate.latitude - COORDINATE_OFFSET;
                currentCoordinate = new LatLng(minusCoordinate, currentCoordinate.longitude);
            }
            else if (offsetType == 2) {
                plusCoordinate = currentCoordinate.longitude + COORDINATE_OFFSET;
                currentCoordinate = new LatLng(currentCoordinate.latitude, plusCoordinate);
            }
            else if (offsetType == 3) {
                minusCoordinate = currentCoordinate.longitude - COORDINATE_OFFSET;
                currentCoordinate = new LatLng(currentCoordinate.latitude, minusCoordinate);
            } else if (offsetType == 4) {
                plusCoordinate = currentCoordinate.latitude + COORDINATE_OFFSET;
                minusCoordinate = currentCoordinate.longitude + COORDINATE_OFFSET;
                currentCoordinate = new LatLng(plusCoordinate, minusCoordinate);
            }


            // Cycles through 0 to 4 and back to 0. The value carries over between calls, so
            // successive clashes start in different directions.
            offsetType = ++offsetType == 5 ? 0 : offsetType;
            currentCoordinate = getLatLng(currentCoordinate);
            return currentCoordinate;
        }
        else {
            // The co-ordinate is valid - No duplicates.
            markerCoordinates.add(currentCoordinate);
            return currentCoordinate;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.frag_googlemap, container, false);

        MapsInitializer.initialize(CustomApplication.getContext());

        // Loading starts before onActivityCreated creates the MapView, so the markers may finish
        // before or after the map is ready.
        new Load_Data().execute();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mMapView = view.findViewById(R.id.mapView);


        // MapView needs the host lifecycle forwarded to it, and onCreate must come first. Calling
        // onResume here starts the map without waiting for the fragment's onResume.
        mMapView.onCreate(savedInstanceState);

        mMapView.onResume();

        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onMapReady arrives later on the UI thread, either before or after create_markers
        // finishes.
        mMapView.getMapAsync(this::onMapReady);


    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    public void load_markers() {

        // Called from Load_Data.doInBackground, so the provider call happens off the UI thread.
        allcams = TranslationsProvider.getInstance().getAllCams();


    }


    /**
     * pos is an index into allcams, taken from a marker snippet. The popup decodes the camera's
     * Base64 image again at full size. If the image does not decode, decodeByteArray returns null
     * and the ImageView stays empty.
     */
    public void create_popup_dialog(final int pos) {


        final Dialog dialog =  new Dialog(getContext(), R.style.popup_map);
        dialog.setContentView(R.layout.popup_map);
        dialog.setCanceledOnTouchOutside(true);
        ((TextView)dialog.findViewById(R.id.place)).setText(allcams.get(pos).getName());
        ((TextView)dialog.findViewById(R.id.country)).setText(allcams.get(pos).getCountry());

        ImageView img = dialog.findViewById(R.id.img);

        byte[] decodedString = Base64.decode(allcams.get(pos).getImage(), Base64.DEFAULT);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length,options);


        img.setImageBitmap(decodedByte);


        View button = dialog.findViewById(R.id.view);
        // if button is clicked, open the player when online
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at click time, not when the popup opened. The player
                // gets the link, the name and the current screen orientation as extras.
                if (isNetworkOnline() == true) {
                    Intent intent = new Intent(getContext(), PlayerActivity.class);
                    intent.putExtra("link", allcams.get(pos).getLink());
                    intent.putExtra("name", allcams.get(pos).getName());
                    intent.putExtra("orientation", getResources().getConfiguration().orientation);
                    startActivity(intent);
                } else {
                    showNonet();

                }
            }
        });


        View close = dialog.findViewById(R.id.close);
        // if button is clicked, close the custom dialog
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();


            }
        });
        dialog.show();

    }

    public void showNonet() {
        AlertDialog.Builder builder1;
        builder1 = new AlertDialog.Builder(getContext());
        builder1.setMessage("Something went wrong.Check your internet connection")
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int number) {
                            dialog.cancel();


                    }

                });
        AlertDialog alert1 = builder1.create();


        alert1.show();

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {


        // Draws here only when create_markers finished before the map was ready. Otherwise
        // create_markers' onPostExecute draws the markers.
        if (loaded == true && drawen == false) {

            draw_markers_on_map(cam_markers, googleMap);


        }
        map = googleMap;

        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener(){

            @Override
            public boolean onMarkerClick(Marker marker) {

                // Zooms to level 10 on the tapped marker. Returning true consumes the click, so
                // the map shows no default info window and does not move on its own.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 10));

                // The snippet is the index set in create_markers, so it maps back to the same
                // allcams entry even when null entries were skipped.
                int i = Integer.parseInt(marker.getSnippet());
                create_popup_dialog(i);

                return true;
            }

        });


    }

    /**
     * Returns a new bitmap larger by borderSize on every side, with the original drawn at the
     * inset over white. With the 120 by 100 thumbnail and a border of 8, the icon is 136 by 116.
     */
    private Bitmap addWhiteBorder(Bitmap bmp, int borderSize) {
        Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + borderSize * 2, bmp.getHeight() + borderSize * 2, bmp.getConfig());
        Canvas canvas = new Canvas(bmpWithBorder);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bmp, borderSize, borderSize, null);
        return bmpWithBorder;
    }

    /**
     * Adds every option to the given map without clearing earlier markers, so each call adds a
     * full set.
     */
    public void draw_markers_on_map(ArrayList<MarkerOptions> marker_options, GoogleMap map) {

        for (int i = 0; i < marker_options.size(); i++) {

            map.addMarker(marker_options.get(i));




        }

    }


    /**
     * First stage: fetches the camera list in the background. It then starts create_markers from
     * onPostExecute on the UI thread, so allcams is set before any marker is built.
     */
    private class Load_Data extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {

            load_markers();

            return "Executed";
        }

        @Override
        protected void onPostExecute(String s) {

            new create_markers().execute();


        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }

    /**
     * Second stage: turns each camera into a MarkerOptions off the UI thread and hands the list to
     * the map when done.
     */
    private class create_markers extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            try {

                for (int i = 0; i < allcams.size(); i++) {
                    // Null entries are skipped but keep their index, so later snippets still match
                    // positions in allcams.
                    if (allcams.get(i) != null) {


                        byte[] decodedString = Base64.decode(allcams.get(i).getImage(), Base64.DEFAULT);

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length,options);
                        // A thumbnail that does not decode gets no marker; the other cameras do.
                        if (decodedByte == null) continue;


                        // Scaled to exactly 120 by 100 pixels whatever the aspect ratio, without
                        // filtering.
                        Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                                decodedByte,  120, 100, false);

                        Bitmap framedBackground = addWhiteBorder(resizedBitmap, 8);

                        // getLatLng moves duplicate positions apart, so cameras at the same place
                        // can each be tapped. The anchor centres the icon on that point.
                        MarkerOptions marker_cur = new MarkerOptions()
                                .position(getLatLng(allcams.get(i).getLatLng()))
                                .title(allcams.get(i).getName())
                                .anchor(0.5f, 0.5f)
                                .snippet(i+"")
                                .icon(BitmapDescriptorFactory.fromBitmap(framedBackground));
                        cam_markers.add(marker_cur);

                    }


                }


            } catch (Exception e) {

            }

            return "Executed";
        }

        @Override
        protected void onPostExecute(String s) {
            // Set on the UI thread, so onMapReady sees a complete cam_markers whenever loaded is
            // true.
            loaded = true;
            if (map != null) {
                drawen = true;
                draw_markers_on_map(cam_markers, map);


            } else {

                drawen = false;

            }

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }




    /**
     * Returns true when the mobile network is connected, or failing that the Wi-Fi network. Any
     * exception, for example when the fragment has no activity, gives false.
     */
    public boolean isNetworkOnline() {
        boolean status = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Network types other than mobile and Wi-Fi are not checked.
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                status = true;
            } else {
                netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED)
                    status = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return status;

    }

}
