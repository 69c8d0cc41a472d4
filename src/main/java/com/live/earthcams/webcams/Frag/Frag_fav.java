/*
 * Shows the user's favourite cameras in a RecyclerView and places ads from two networks both
 * inside the list and in front of the player. When the page becomes visible, Get_Data loads the
 * favourites on a background thread through getAllCams. intilize_list then builds FavListAdapter
 * and starts ad requests using unit ids read from activity_main.Ads_remaning. Tapping a preview
 * stores the position in current and either opens PlayerActivity through goto_player or first
 * shows a full-screen ad via show_ad, whose close path calls goto_player. Deletion runs
 * showWarning, then Delete_entry. Ad unit lists are walked round-robin with index counters, and
 * the timed reloads run on Handlers that onDestroyView clears.
 */
package com.live.earthcams.webcams.Frag;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.maps.model.LatLng;
import com.live.earthcams.webcams.Activity.activity_main;
import com.live.earthcams.webcams.Database.Cameras;
import com.live.earthcams.webcams.Database.Entity_Table;
import com.live.earthcams.webcams.Database.MyDatabase;
import com.live.earthcams.webcams.Player.PlayerActivity;
import com.live.earthcams.webcams.R;
import com.live.earthcams.webcams.TranslationsProvider;
import com.live.earthcams.webcams.models.CameraInfo;
import com.live.earthcams.webcams.models.Category;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fields here are shared between the UI thread and the AsyncTasks. getAllCams rebuilds
 * adapter_cams and entity_list in the background, and the adapter and the deletion code read them
 * on the main thread.
 */
public class Frag_fav extends Fragment {
    private FavListAdapter mAdapter;
    /**
     * Camera rows behind the adapter. The list object is replaced on each load, and the adapter
     * always reads this field instead of keeping its own copy.
     */
    ArrayList<CameraInfo> adapter_cams = new ArrayList<>();
    List<Category> allCat;
    MyDatabase database;
    List<Entity_Table> entity_list;
    RecyclerView result;
    View view;
    int current_showing = 0;
    private int requestedOrientation;
    /**
     * Ad unit ids for each kind of slot, filled from activity_main.Ads_remaning in intilize_list
     * and then shuffled. Each list has an index counter below that wraps to 0 after its last
     * element.
     */
    ArrayList<String> ads_native_admob = new ArrayList<>();
    ArrayList<String> ads_native_fb = new ArrayList<>();
    ArrayList<String> ads_inter_admob = new ArrayList<>();
    ArrayList<String> ads_inter_fb = new ArrayList<>();
    /**
     * Round-robin indexes into the four id lists. Every request advances its counter, so with
     * three ids the sequence is 0, 1, 2, 0.
     */
    int c_native_admob = 0;
    int c_native_fb = 0;
    int inter_admob = 0;
    int inter_fb = 0;
    /**
     * Adapter position of the last tapped preview. goto_player reads it after an ad closes, so it
     * must be set before any ad is shown.
     */
    int current;
    /**
     * Handlers holding delayed ad reloads. Each reload removes the previous handler's callbacks
     * before replacing it, and onDestroyView clears both.
     */
    Handler handler_admob;
    Handler handler_fb;
    Runnable admob;
    Runnable ad_fb;

    /**
     * mInterstitialAd is the AdMob full-screen ad, native_admob is the latest loaded AdMob list ad
     * and nativeAd is the Facebook list ad. All three are replaced, never reused, on each new
     * request.
     */
    InterstitialAd mInterstitialAd;
    UnifiedNativeAd native_admob;
    NativeAd nativeAd;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_all_cams, container, false);
        result = view.findViewById(R.id.cams);
        // Orientation requested by the activity when the view is created. onResume puts it back if
        // the requested orientation changed in the meantime.
        requestedOrientation = getActivity().getRequestedOrientation();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Database handle from the TranslationsProvider singleton. getAllCams uses it for lookups
        // and delete_entry uses it for removal.
        database = TranslationsProvider.getInstance().getdatabase_instance();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && isVisibleToUser) {
            // The list is detached while getAllCams replaces adapter_cams in the background.
            result.setAdapter(null);
            new Get_Data().execute();
        }
    }

    /**
     * Runs on the Get_Data background thread. It reads the favourite entries from
     * TranslationsProvider, looks each one up in the DAO by type and id, and converts the cameras
     * it finds into CameraInfo. entity_list and adapter_cams get only the entries whose camera was
     * found and converted, in order, so an adapter position is also an entity_list index. A null
     * favourites list returns with both lists empty.
     */
    public void getAllCams() {
        adapter_cams = new ArrayList<>();
        entity_list = new ArrayList<>();
        allCat = TranslationsProvider.getInstance().getCategories();
        List<Entity_Table> lst = TranslationsProvider.getInstance().get_fav();
        List<Cameras> listProducts = new ArrayList<>();
        if (lst == null) {
            return;
        }

        for (int i = 0; i < lst.size(); i++) {
            Cameras cam = database.productDao().getfavCam(lst.get(i).getType(), lst.get(i).getId());
            listProducts.add(cam);
        }

        for (int i = 0; i < listProducts.size(); i++) {
            // A favourite with no camera row comes back as null and is skipped here.
            if (listProducts.get(i) != null) {
                String c = listProducts.get(i).getCamera().getLatLng();

                // Latitude and longitude are stored as one "lat,lon" string, so "48.85,2.35"
                // parses to 48.85 and 2.35. A string without a comma, or with non-numbers, throws.
                // Get_Data swallows that exception, leaving adapter_cams with only the cameras
                // converted so far.
                String[] coords = c.split(",");
                double lat = Double.parseDouble(coords[0]);
                double lon = Double.parseDouble(coords[1]);
                LatLng latlng = new LatLng(lat, lon);

                CameraInfo cameraInfo = new CameraInfo(listProducts.get(i).getCamera().getmName(), listProducts.get(i).getCamera().getmLink(),
                        listProducts.get(i).getCamera().getmImageUrl(), listProducts.get(i).getCamera().getCountry(),
                        listProducts.get(i).getCamera().getId(), listProducts.get(i).getCamera().getCat_id(),
                        latlng, listProducts.get(i).getCamera().getImage());
                adapter_cams.add(cameraInfo);
                entity_list.add(lst.get(i));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requestedOrientation != getActivity().getRequestedOrientation()) {
            getActivity().setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Called from Get_Data when at least one camera was loaded. It builds the adapter with a
     * layout chosen by orientation. When activity_main.buy is false and the ads map is non-empty,
     * it then collects this screen's unit ids and starts the first requests.
     */
    public void intilize_list() {
        view.findViewById(R.id.load_more).setVisibility(View.GONE);
        view.findViewById(R.id.no_fav).setVisibility(View.GONE);
        mAdapter = new FavListAdapter(getContext());
        // Portrait gets a single-column list and any other orientation a two-column staggered
        // grid, the same split onConfigurationChanged applies later.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            result.setLayoutManager(mLayoutManager);

        } else {
            StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            result.setLayoutManager(mStaggeredLayoutManager);
        }
        result.setAdapter(mAdapter);

        // Placeholder ad objects, so click handlers can call isLoaded and isAdLoaded before loadAd
        // replaces them. Neither one is loaded here.
        mInterstitialAd = new InterstitialAd(getContext());
        native_main = new NativeAd(getContext(), "");

        // Each key adds at most one id per call. Because the lists are fields, repeated visits
        // append to the same lists.
        if (activity_main.Ads_remaning != null && activity_main.Ads_remaning.size() > 0 && !activity_main.buy) {
            if (activity_main.Ads_remaning.containsKey("admob_native_fav")) {
                ads_native_admob.add(activity_main.Ads_remaning.get("admob_native_fav").toString());
            }
            if (activity_main.Ads_remaning.containsKey("fb_native_fav")) {
                ads_native_fb.add(activity_main.Ads_remaning.get("fb_native_fav").toString());
            }
            if (activity_main.Ads_remaning.containsKey("admob_inter_fav")) {
                ads_inter_admob.add(activity_main.Ads_remaning.get("admob_inter_fav").toString());
            }
            if (activity_main.Ads_remaning.containsKey("fb_full_screen_native_fav")) {
                ads_inter_fb.add(activity_main.Ads_remaning.get("fb_full_screen_native_fav").toString());
            }
            // Shuffling gives each rotation a random starting unit.
            Collections.shuffle(ads_inter_admob);
            Collections.shuffle(ads_inter_fb);
            Collections.shuffle(ads_native_admob);
            Collections.shuffle(ads_native_fb);

            // List ads are requested up front, so one may be ready when the first ad-slot row is
            // created.
            if (ads_native_admob != null && ads_native_admob.size() > 0) {
                load_native_admob();
            }
            if (ads_native_fb != null && ads_native_fb.size() > 0) {
                native_banner_fb();
            }
            // Full-screen ads are requested only when both networks have an id, because loadAd
            // reads from both lists.
            if (ads_inter_fb != null && ads_inter_fb.size() > 0 && ads_inter_admob != null && ads_inter_admob.size() > 0) {
                loadAd();
            }
        }
    }

    /**
     * Returns true when the mobile or the Wi-Fi network reports CONNECTED, checked in that order.
     * Any exception, such as a null context after detaching, gives false.
     */
    public boolean isNetworkOnline() {
        boolean status = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                status = true;
            } else {
                netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                    status = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return status;
    }

    /**
     * Refreshes the list after a deletion and hides the empty and loading markers. Once
     * onDestroyView has set destroyed, it does nothing, so views of a torn-down layout are not
     * touched.
     */
    public void update() {
        if (destroyed) {
            return;
        }
        mAdapter.notifyDataSetChanged();

        view.findViewById(R.id.load_more).setVisibility(View.GONE);
        view.findViewById(R.id.no_fav).setVisibility(View.GONE);
    }

    /**
     * Loads the favourites off the main thread, then shows either the list or the no_fav marker on
     * the main thread. Any exception in getAllCams is swallowed, so a partial list is shown
     * instead of an error.
     */
    private class Get_Data extends AsyncTask<Void, String, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                getAllCams();
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (adapter_cams.size() > 0) {
                intilize_list();
            } else {
                view.findViewById(R.id.no_fav).setVisibility(View.VISIBLE);
                view.findViewById(R.id.load_more).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks before removing the camera at position. "Yes" is wired to the negative button and
     * performs the removal, while "No" only closes the dialog. The removal hands position to
     * Delete_entry, which writes it into pos on the background thread just before delete_entry. It
     * then removes the camera from adapter_cams at once, so the row animates out without waiting
     * for the database.
     */
    private void showWarning(int position) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        //set message for alert dialog
        dialogBuilder.setMessage("Remove from favourites?")
                .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        new Delete_entry().execute(String.valueOf(position));
                        adapter_cams.remove(position);
                        mAdapter.notifyItemRemoved(position);
                    }
                });
        dialogBuilder.setPositiveButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        //create alert dialog
        AlertDialog alertDialog = dialogBuilder.create();
        // An exception from show() is ignored, so the dialog simply does not appear and nothing is
        // removed.
        try {
            alertDialog.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics metrics2 = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics2);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mAdapter = new FavListAdapter(getContext());
            StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            result.setLayoutManager(mStaggeredLayoutManager);
            result.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

        } else {
            mAdapter = new FavListAdapter(getContext());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            result.setLayoutManager(mLayoutManager);
            result.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Index into entity_list of the favourite being deleted. Delete_entry sets it from the position
     * that showWarning hands it.
     */
    int pos = 0;
    /**
     * Set in onDestroyView, so update skips touching views after teardown.
     */
    boolean destroyed = false;

    /**
     * Runs on the Delete_entry background thread. It removes the entity at pos from the database,
     * then from entity_list, then from the TranslationsProvider favourites, in that order. pos
     * must be in range for entity_list, or get throws.
     */
    public void delete_entry() {
        Entity_Table entity = entity_list.get(pos);
        database.productDao().deleteProduct(entity);
        entity_list.remove(pos);
        TranslationsProvider.getInstance().delete_fav(entity);
    }

    /**
     * When the last camera has been removed, onPostExecute shows the no_fav marker; otherwise it
     * refreshes through update.
     */
    private class Delete_entry extends AsyncTask<String, String, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            pos = Integer.parseInt(strings[0]);
            delete_entry();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (adapter_cams.size() > 0) {
                update();
            } else {
                view.findViewById(R.id.no_fav).setVisibility(View.VISIBLE);
                view.findViewById(R.id.load_more).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adapter over adapter_cams. getItemViewType returns the raw position, so every row has its
     * own view type and RecyclerView never recycles a holder between positions. onCreateViewHolder
     * therefore runs once per position, and that is where ad slots are decided.
     */
    public class FavListAdapter extends RecyclerView.Adapter<FavListAdapter.FavViewHolder> {

        /**
         * Type of the holder being created. onCreateViewHolder writes it just before the
         * FavViewHolder constructor reads it.
         */
        int View_Type;
        private ImageViewAware mImageViewAware;
        private Context mContext;

        //Constructor for the List Adapter which will fetch context
        public FavListAdapter(Context context) {
            mContext = context;
        }

        public class FavViewHolder extends RecyclerView.ViewHolder {

            private Context mContext;
            ImageView preview_img;
            ImageView delete_fav;
            TextView country;
            TextView duration;
            TextView place_name;
            RelativeLayout thumb;

            /**
             * Wires the preview tap and the delete button and, if this holder is an ad slot, fills
             * its ad card. When fb is true and a Facebook list ad is loaded, that ad is shown and
             * the next one is requested. Otherwise the last loaded AdMob ad is shown, if there is
             * one, and another is requested. fb flips after every ad slot, so the slots at
             * positions 4 and 9 try Facebook first and then AdMob.
             */
            public FavViewHolder(View itemView) {
                super(itemView);
                mContext = itemView.getContext();
                preview_img = itemView.findViewById(R.id.img);
                delete_fav = itemView.findViewById(R.id.more_opt);
                place_name = itemView.findViewById(R.id.place);
                country = itemView.findViewById(R.id.country);


                preview_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is saved before any delay, because goto_player reads
                        // current after the ad finishes.
                        current = getAdapterPosition();
                        if (!activity_main.buy) {
                            // With a full-screen ad ready, the loading overlay is shown and
                            // show_ad runs one second later. With no ad ready, or when
                            // activity_main.buy is true, the player opens directly.
                            if (mInterstitialAd.isLoaded() || native_main.isAdLoaded()) {
                                (view.findViewById(R.id.loading_adlayout)).setVisibility(View.VISIBLE);
                                new Handler().postDelayed(() -> {
                                    show_ad();
                                }, 1000);
                            } else {
                                goto_player();
                            }
                        } else {
                            goto_player();
                        }
                    }
                });

                delete_fav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showWarning(getAdapterPosition());
                    }
                });
                // Only type 1 holders get an ad, and only while activity_main.buy is false. fb
                // flips only inside this branch, so plain rows do not affect the alternation.
                if (View_Type == 1 && !activity_main.buy) {
                    if (ads_native_fb != null && ads_native_fb.size() > 0 && fb
                            && nativeAd != null && nativeAd.isAdLoaded()) {
                        try {
                            if (nativeAd != null && nativeAd.isAdLoaded()) {
                                inflateAd_banner(nativeAd, itemView);
                            } else {
                                if (ads_native_admob != null && ads_native_admob.size() > 0) {
                                    if (native_admob != null) {
                                        show_native_admob(native_admob, itemView);
                                    }
                                    load_native_admob();
                                }
                            }
                            // After a Facebook ad is placed, the next one is requested so a later
                            // slot has a fresh ad.
                            native_banner_fb();
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    } else {
                        if (ads_native_admob != null && ads_native_admob.size() > 0) {
                            try {
                                if (native_admob != null) {
                                    show_native_admob(native_admob, itemView);
                                }
                                load_native_admob();
                            } catch (Exception e) {

                            }
                        }
                    }
                    fb = !fb;
                }
            }

            /**
             * Decodes the Base64 image stored with the camera into a mutable bitmap. If the bytes
             * are not a valid image, decodeByteArray returns null and the preview is cleared.
             */
            public void bindCam(CameraInfo cam) {
                byte[] decodedString = Base64.decode(cam.getImage(), Base64.DEFAULT);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);

                preview_img.setImageBitmap(decodedByte);

                place_name.setText(cam.getName());
                country.setText(cam.getCountry());
            }

        }

        @Override
        public FavViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            //Get the view type

            View_Type = getView_Type(viewType);

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fav_cam_view, parent, false);

            return new FavViewHolder(itemView);
        }

        /**
         * Positions 4, 9 and 14 give (position + 1) % 5 == 0 and become ad slots; positions 0 to 3
         * return 0. It receives the position because getItemViewType passes it through unchanged
         * as the view type.
         */
        public int getView_Type(int position) {
            //This will calculate the viewType based on the position

            /** Every fifth position gets type 1 (ad slot),
             * all others type 0
             */

            if ((position + 1) % 5 == 0) {
                return 1;
            } else {
                return 0;
            }
        }

        public int getItemViewType(int position) {
            // Every position is its own type, and getView_Type then reduces it to ad slot or plain
            // row.
            return position;
            //Return the position as type.
        }

        @Override
        public void onBindViewHolder(FavViewHolder viewHolder, int position) {
            viewHolder.bindCam(adapter_cams.get(position));

        }

        @Override
        public long getItemId(int position) {
            //This will return the position as the id.
            return position;
        }

        @Override
        public int getItemCount() {
            //This will get the size of the ArrayList adapter_cams.
            return adapter_cams.size();
        }

    }

    /**
     * Marks the fragment destroyed and drops any pending ad reloads, so their runnables do not run
     * against a fragment without a view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyed = true;
        if (handler_admob != null) {
            handler_admob.removeCallbacksAndMessages(null);
        }

        if (handler_fb != null) {
            handler_fb.removeCallbacksAndMessages(null);
        }
    }


    //......... ADS........

    boolean fb = true;

    /**
     * Requests one AdMob native ad with the next unit id. The result arrives later and is only
     * stored in native_admob; it appears when a later ad-slot holder is created. The rotation
     * counter advances right after the request, whether or not the request succeeds.
     */
    private void load_native_admob() {
        String id = ads_native_admob.get(c_native_admob);
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), id);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                native_admob = unifiedNativeAd;
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Wraps to 0 after the last id, so with a single id the index always stays 0.
        if (c_native_admob < ads_native_admob.size() - 1) {
            c_native_admob++;
        } else {
            c_native_admob = 0;
        }
    }

    /**
     * Binds a loaded AdMob native ad to its view. Video content uses the media view and hides the
     * image; otherwise the first image is shown. Null optional assets are hidden: the icon and
     * stars are set to GONE, while price, store and advertiser are set to INVISIBLE, which keeps
     * their space. setNativeAd comes last, after every asset view is registered.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            try {
                List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAd.getImages();
                if (images.size() > 0) {
                    mainImageView.setImageDrawable(images.get(0).getDrawable());
                }
            } catch (Exception e) {

            }
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {

            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {

            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // The do_nothing view gets an empty click listener, so taps on it are consumed without any
        // action.
        adView.findViewById(R.id.do_nothing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        adView.setNativeAd(nativeAd);

    }

    /**
     * Full-screen Facebook native ad shown by show_ad. It is replaced on every load and reload.
     */
    NativeAd native_main;

    /**
     * Starts loading a new Facebook list ad with the next unit id, replacing nativeAd. No listener
     * is attached, so readiness is checked later through isAdLoaded.
     */
    private void native_banner_fb() {
        nativeAd = new NativeAd(getContext(), ads_native_fb.get(c_native_fb));
        nativeAd.loadAd();
        if (c_native_fb < ads_native_fb.size() - 1) {
            c_native_fb++;
        } else {
            c_native_fb = 0;
        }
    }

    /**
     * Renders a Facebook native ad inside a list row's ad card. unregisterView detaches the ad
     * from any views it was registered with before it is registered with this row. Only the title
     * and the call-to-action button are registered as clickable.
     */
    private void inflateAd_banner(NativeAd nativeAd, View holder) {
        CardView cardView_ad = holder.findViewById(R.id.cardView_ad);
        cardView_ad.setVisibility(View.VISIBLE);

        nativeAd.unregisterView();


        NativeAdLayout adView = holder.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        RelativeLayout adUnit = (RelativeLayout) inflater.inflate(R.layout.ad_view_native_fb, adView, false);
        adView.addView(adUnit);
        LinearLayout adChoicesContainer = adUnit.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getContext(), nativeAd, adView);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adUnit.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adUnit.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adUnit.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adUnit.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adUnit.findViewById(R.id.native_ad_body);

        TextView sponsoredLabel = adUnit.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adUnit.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adUnit,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Requests both full-screen ads, a Facebook native ad from ads_inter_fb and an AdMob
     * interstitial from ads_inter_admob, then advances both counters. Nothing runs when
     * activity_main.buy is true.
     */
    public void loadAd() {
        if (!activity_main.buy) {
            native_main = new NativeAd(getContext(), ads_inter_fb.get(inter_fb));
            native_main.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            native_main.loadAd();

            mInterstitialAd = new InterstitialAd(getContext());
            mInterstitialAd.setAdUnitId(ads_inter_admob.get(inter_admob));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                    // Each failure replaces any pending retry, so at most one reload of this
                    // interstitial is queued at a time.
                    if (handler_admob != null) {
                        handler_admob.removeCallbacksAndMessages(null);
                    }
                    handler_admob = new Handler();
                    admob = new Runnable() {
                        @Override
                        public void run() {
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    };
                    try {
                        // Error code 3 retries after 15 * 60000 ms, which is fifteen minutes;
                        // every other code retries after two seconds. Both retries reuse the same
                        // interstitial and unit id.
                        if (i == 3) {
                            handler_admob.postDelayed(admob, 15 * 60000);
                        } else {
                            handler_admob.postDelayed(admob, 2000);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            if (inter_admob < ads_inter_admob.size() - 1) {
                inter_admob++;
            } else {
                inter_admob = 0;
            }
            if (inter_fb < ads_inter_fb.size() - 1) {
                inter_fb++;
            } else {
                inter_fb = 0;
            }
        }
    }

    /**
     * Replaces native_main at once with an unloaded ad, so show_ad skips the Facebook branch until
     * the timer fires. Fifty seconds later a new ad with the current id is created and loaded, and
     * only then does the counter advance.
     */
    public void reload_fb() {
        native_main = new NativeAd(getContext(), ads_inter_fb.get(inter_fb));

        if (handler_fb != null) {
            handler_fb.removeCallbacksAndMessages(null);
        }
        handler_fb = new Handler();
        ad_fb = new Runnable() {
            @Override
            public void run() {
                native_main = new NativeAd(getContext(), ads_inter_fb.get(inter_fb));
                native_main.loadAd();
                if (inter_fb < ads_inter_fb.size() - 1) {
                    inter_fb++;
                } else {
                    inter_fb = 0;
                }
            }
        };
        handler_fb.postDelayed(ad_fb, 50 * 1000);
    }

    /**
     * Called after an interstitial closes. It schedules a fresh InterstitialAd with the next id
     * fifty seconds later; until then mInterstitialAd keeps the ad that was shown.
     */
    public void reload_admob() {
        if (handler_admob != null) {
            handler_admob.removeCallbacksAndMessages(null);
        }
        handler_admob = new Handler();
        admob = new Runnable() {
            @Override
            public void run() {
                mInterstitialAd = new InterstitialAd(getContext());
                mInterstitialAd.setAdUnitId(ads_inter_admob.get(inter_admob));
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                if (inter_admob < ads_inter_admob.size() - 1) {
                    inter_admob++;
                } else {
                    inter_admob = 0;
                }
            }
        };
        handler_admob.postDelayed(admob, 50 * 1000);
    }

    /**
     * Alternation flag for show_ad. While it is false, a loaded Facebook ad takes priority; while
     * it is true, a loaded interstitial does.
     */
    boolean inter_first;

    /**
     * Shows the full-screen Facebook ad only when it is loaded, then counts one show in
     * activity_main.show_Ads_counter, which feeds the ratio computed in inflateAd.
     */
    public void show_native(NativeAd native_main) {
        if (native_main != null) {
            if (native_main.isAdLoaded()) {
                inflateAd(native_main);
                activity_main.show_Ads_counter++;
            }
        }

    }

    /**
     * Renders the full-screen Facebook ad into the fragment's own container and makes
     * native_container_frag visible as an overlay. The close button hides it through hide_native,
     * which then opens the player.
     */
    private void inflateAd(NativeAd nativeAd) {

        nativeAd.unregisterView();


        NativeAdLayout adView = view.findViewById(R.id.native_ad_container_frag);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        RelativeLayout adUnit = (RelativeLayout) inflater.inflate(R.layout.native_ad_layout, adView, false);
        adView.removeAllViews();
        adView.addView(adUnit);
        LinearLayout adChoicesContainer = adUnit.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getContext(), nativeAd, adView);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adUnit.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adUnit.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adUnit.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adUnit.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adUnit.findViewById(R.id.native_ad_body);

        TextView sponsoredLabel = adUnit.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adUnit.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adUnit,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
        RelativeLayout rel = adUnit.findViewById(R.id.ad_unit);

        rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Integer percentage of shows that were clicked, so 6 clicks over 50 shows gives 12. The
        // count read here excludes the show in progress, because show_native increments it only
        // after this method returns.
        int ctr = (int) (activity_main.click_Ad_counter * 100f / activity_main.show_Ads_counter);

        // The ratio applies only from 50 shows on. Below that, including a zero count where the
        // float division yields NaN or infinity, this branch is skipped. With 50 or more shows and
        // a ratio above 9, do_nothing gets an empty click listener, so taps on it are consumed.
        if (activity_main.show_Ads_counter >= 50 && ctr > 9) {
            LinearLayout do_nothing = adUnit.findViewById(R.id.do_nothing);
            do_nothing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
        ImageView close_dialog = adUnit.findViewById(R.id.close);
        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hide_native();
            }
        });
        (view.findViewById(R.id.native_container_frag)).setVisibility(View.VISIBLE);
    }

    /**
     * Closes the full-screen Facebook overlay if it is showing, opens the player for current and
     * schedules the next Facebook load. Returns true only when it closed the overlay, and false
     * when there is no view or the overlay is already hidden.
     */
    public boolean hide_native() {
        if (view == null) {
            return false;
        }
        if ((view.findViewById(R.id.native_container_frag)).getVisibility() == View.VISIBLE) {
            (view.findViewById(R.id.native_container_frag)).setVisibility(View.GONE);
            goto_player();
            reload_fb();
            return true;
        }
        return false;
    }


    /**
     * Opens PlayerActivity for the camera at current, passing its link, name and current
     * orientation as extras. When no network is connected, it shows the offline dialog instead.
     */
    public void goto_player() {
        if (isNetworkOnline()) {
            Intent in = new Intent(getContext(), PlayerActivity.class);
            in.putExtra("link", adapter_cams.get(current).getLink());
            in.putExtra("name", adapter_cams.get(current).getName());
            int orientation = getResources().getConfiguration().orientation;
            in.putExtra("orientation", orientation);
            startActivity(in);
        } else {
            showNonet();
        }
    }

    /**
     * Informational dialog whose single button only closes it.
     */
    public void showNonet() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        //set message for alert dialog
        dialogBuilder.setMessage("Something went wrong.Check your internet connection").setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        //create alert dialog
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Runs one second after a tap, hides the loading overlay and shows at most one full-screen ad.
     * inter_first alternates the preference: on one tap a loaded Facebook ad wins, and on the next
     * a loaded interstitial wins with Facebook as the fallback. With both ads loaded, successive
     * taps therefore show Facebook, then AdMob, then Facebook. inter_first flips even when nothing
     * is shown.
     */
    public void show_ad() {
        (view.findViewById(R.id.loading_adlayout)).setVisibility(View.GONE);
        if (native_main.isAdLoaded() && !inter_first) {
            show_native(native_main);
            native_main.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override

                public void onAdClicked(Ad ad) {
                    // Clicks are counted for the ratio checked in inflateAd.
                    activity_main.click_Ad_counter++;
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        } else if (mInterstitialAd.isLoaded()) {
            // The close listener is set after show(). Closing the ad opens the player and
            // schedules the next interstitial fifty seconds later.
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    goto_player();
                    reload_admob();
                }
            });
        } else if (native_main.isAdLoaded()) {
            show_native(native_main);
            native_main.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override

                public void onError(Ad ad, AdError adError) {

                }

                @Override

                public void onAdLoaded(Ad ad) {

                }

                @Override

                public void onAdClicked(Ad ad) {
                    activity_main.click_Ad_counter++;
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }
        inter_first = !inter_first;
    }

    /**
     * Renders an AdMob native ad into a list row. It reveals the ad card, inflates a fresh ad
     * layout and fills it, then replaces whatever banner_ad held, so a row shows one AdMob ad at a
     * time.
     */
    public void show_native_admob(UnifiedNativeAd native_admob, View holder) {
        CardView cardView_ad = holder.findViewById(R.id.cardView_ad);
        cardView_ad.setVisibility(View.VISIBLE);
        LinearLayout bannerLayout = holder.findViewById(R.id.banner_ad);

        // Inflate a layout and add it to the parent ViewGroup.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                .inflate(R.layout.ad_view_native_admob, null);

        // Fill the ad view with the loaded ad's assets.
        populateUnifiedNativeAdView(native_admob, adView);
        bannerLayout.removeAllViews();
        bannerLayout.addView(adView);
        bannerLayout.setVisibility(View.VISIBLE);

    }

}
