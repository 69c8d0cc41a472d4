/*
 * Shows the cameras of one category, chosen by the EXTRA_ID intent extra, as a scrolling list that
 * opens a player for the tapped camera, with ads placed among the rows and before playback.
 * Fetch_data reads the category's cameras from the database on a background thread and shuffles
 * them into allcams. Add_MoreData then copies them into adapter_cams nine at a time, and a new
 * page is requested each time the list is scrolled to its end. CamAdapter reads adapter_cams
 * directly and makes every fifth row an ad slot, filled from Facebook or AdMob native ads in turn.
 * A camera tap may first show a full-screen native or interstitial ad, and the player starts once
 * that ad is closed; ad unit ids come from activity_main.Ads_remaning and rotate through per-kind
 * index counters.
 */
package com.live.earthcams.webcams.Activity;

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
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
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
import com.live.earthcams.webcams.Database.Cameras;
import com.live.earthcams.webcams.Database.Entity_Table;
import com.live.earthcams.webcams.Database.MyDatabase;
import com.live.earthcams.webcams.Player.PlayerActivity;
import com.live.earthcams.webcams.R;
import com.live.earthcams.webcams.TranslationsProvider;
import com.live.earthcams.webcams.models.CameraInfo;
import com.live.earthcams.webcams.models.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Selected_category extends AppCompatActivity {
    /**
     * Index in allcams where the next page starts; update advances it by 9 after each page, on the
     * UI thread.
     */
    int current_showing=0;
    /**
     * Every camera of the category, shuffled once in getAllCams; the source that pages are copied
     * from.
     */
    ArrayList<CameraInfo> allcams;
    MyDatabase database;
    List<Category> allCat;
    RecyclerView result;
    private CamAdapter mAdapter;
    /**
     * Cameras currently shown; CamAdapter reads this field on every call, so replacing the list in
     * getAllCams is seen by the adapter without rebinding it.
     */
    ArrayList<CameraInfo> adapter_cams;
    /**
     * Category id from the EXTRA_ID extra, defaulting to 0; it is passed to the DAO as a string.
     */
    int id=0;
    String cat_name;
    /**
     * Flipped on every show_ad call; while it is true the full-screen native branch is skipped, so
     * consecutive taps alternate which ad kind gets first chance.
     */
    boolean inter_first;

    // Ads
    InterstitialAd mInterstitialAd;
    /**
     * Facebook native ad for list rows; replaced by each native_banner_fb call and inflated into
     * an ad row only once isAdLoaded reports true.
     */
    NativeAd nativeAd;
    /**
     * Most recently loaded AdMob unified native ad; set from the loader callback and reused for
     * every AdMob ad row until a newer one arrives.
     */
    UnifiedNativeAd native_admob;
    /**
     * Facebook native ad shown full screen before the player; it is assigned in load_ads so click
     * handlers can query isAdLoaded before loadAd replaces it.
     */
    NativeAd native_main;
    /**
     * Ad unit id pools filled from activity_main.Ads_remaning and shuffled, so each visit starts
     * its rotation at a random unit.
     */
    ArrayList<String> ads_native_admob=new ArrayList<>();
    ArrayList<String> ads_native_fb=new ArrayList<>();
    ArrayList<String> ads_inter_admob=new ArrayList<>();
    ArrayList<String> ads_inter_fb=new ArrayList<>();
    /**
     * Rotation indices into the four pools above; each wraps to 0 after the last entry.
     */
    int c_native_admob=0;
    int c_native_fb=0;
    int inter_admob=0;
    int inter_fb=0;
    /**
     * Whose turn it is in the next ad row: true tries Facebook first, false uses AdMob; toggled
     * after every ad row.
     */
    boolean fb=true;
    /**
     * Adapter position of the last tapped camera; goto_player reads it, possibly after an ad has
     * been shown and closed.
     */
    int current=0;
    ArrayList<String> ids= new ArrayList<>();
    /**
     * Handlers that hold pending delayed reloads; each reload clears its handler's callbacks
     * before posting, so only one reload per network is pending.
     */
    Handler handler_admob;
    Handler handler_fb;
    Runnable admob;
    Runnable ad_fb;
    Boolean ended=false;
    /**
     * Set in onDestroy so update skips touching views once a background page load finishes too
     * late.
     */
    boolean destroyed=false;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The list must be set up before Fetch_data starts, because its onPostExecute triggers the
        // first page into the adapter created by intilize_list.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cam);
        result=findViewById(R.id.cams);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        id=getIntent().getIntExtra("EXTRA_ID",0);
        intilize_list();
        load_ads();
        new Fetch_data().execute();

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The action bar Up arrow simply closes this screen.
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Collects ad unit ids for this screen and starts the first native and full-screen ad loads;
     * nothing is collected when the map is missing or empty or activity_main.buy is true.
     */
    public void load_ads(){
        // Both full-screen ad objects exist from the start so isLoaded and isAdLoaded can be
        // called on them even when no ad id was found.
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        native_main=new NativeAd(getApplicationContext(),"");
        if (activity_main.Ads_remaning != null && activity_main.Ads_remaning.size() > 0 && !activity_main.buy) {
            if (activity_main.Ads_remaning.containsKey("admob_native_cat_1")) {
                ads_native_admob.add(activity_main.Ads_remaning.get("admob_native_cat_1").toString());
            }
            if (activity_main.Ads_remaning.containsKey("admob_native_cat_2")) {
                ads_native_admob.add(activity_main.Ads_remaning.get("admob_native_cat_2").toString());
            }
            if (activity_main.Ads_remaning.containsKey("admob_native_cat_3")) {
                ads_native_admob.add(activity_main.Ads_remaning.get("admob_native_cat_3").toString());
            }

            if (activity_main.Ads_remaning.containsKey("fb_native_cat_1")) {
                ads_native_fb.add(activity_main.Ads_remaning.get("fb_native_cat_1").toString());
            }
            if (activity_main.Ads_remaning.containsKey("fb_native_cat_2")) {
                ads_native_fb.add(activity_main.Ads_remaning.get("fb_native_cat_2").toString());
            }
            if (activity_main.Ads_remaning.containsKey("fb_native_cat_3")) {
                ads_native_fb.add(activity_main.Ads_remaning.get("fb_native_cat_3").toString());
            }

            if (activity_main.Ads_remaning.containsKey("admob_inter_cat_1")) {
                ads_inter_admob.add(activity_main.Ads_remaning.get("admob_inter_cat_1").toString());
            }
            if (activity_main.Ads_remaning.containsKey("admob_inter_cat_2")) {
                ads_inter_admob.add(activity_main.Ads_remaning.get("admob_inter_cat_2").toString());
            }

            if (activity_main.Ads_remaning.containsKey("fb_full_screen_native_cat_1")) {
                ads_inter_fb.add(activity_main.Ads_remaning.get("fb_full_screen_native_cat_1").toString());
            }
            if (activity_main.Ads_remaning.containsKey("fb_full_screen_native_cat_2")) {
                ads_inter_fb.add(activity_main.Ads_remaning.get("fb_full_screen_native_cat_2").toString());
            }

            // Shuffling changes which unit each rotation index points at, giving a random starting
            // unit per visit.
            Collections.shuffle(ads_inter_admob);
            Collections.shuffle(ads_inter_fb);
            Collections.shuffle(ads_native_admob);
            Collections.shuffle(ads_native_fb);

            // Row ads are requested ahead of time so the first ad row can already have one ready.
            if(ads_native_admob!=null && ads_native_admob.size()>0)
            load_native_admob();
            if(ads_native_fb!=null && ads_native_fb.size()>0)
            native_banner_fb();


            // loadAd indexes both full-screen pools, so it runs only when both the Facebook and
            // AdMob lists are non-empty.
            if(ads_inter_fb!=null && ads_inter_fb.size()>0)
            if(ads_inter_admob!=null && ads_inter_admob.size()>0)
                loadAd();
        }
    }

    /**
     * Runs on the Fetch_data background thread: queries the category's cameras, converts each into
     * a CameraInfo, then shuffles the result so every visit shows a different order.
     */
    public void getAllCams() {
        adapter_cams=new ArrayList<>();
        allcams=new ArrayList<>();
        database=TranslationsProvider.getInstance().getdatabase_instance();
        List<Cameras> cams=database.productDao().getCategoryCam(id+"");
        for (int i = 0; i <cams.size() ; i++) {
            // The stored position is a "lat,lng" string; for example "48.85,2.35" splits into
            // 48.85 and 2.35, and a value without a comma throws here.
            String latlang[]=cams.get(i).getCamera().getLatLng().split(",");
            LatLng l= new LatLng(Double.parseDouble(latlang[0]),Double.parseDouble(latlang[1]));
            allcams.add(new CameraInfo(cams.get(i).getCamera().getmName(),
                    cams.get(i).getCamera().getmLink(),
                    cams.get(i).getCamera().getmImageUrl(),
                    cams.get(i).getCamera().getCountry()
                    ,cams.get(i).getCamera().getId()
                    ,cams.get(i).getCamera().getCat_id(),
                   l
                    ,cams.get(i).getCamera().getImage()
                        ))
            ;
            ids.add(cams.get(i).getCamera().getId());
        }

        // Category name read on this thread and applied as the title in Fetch_data.onPostExecute.
        cat_name=database.productDao().getCatName(""+id);
        Collections.shuffle(allcams);

    }

    public List<Entity_Table> fetch_data_from_db(){
        // Returns every row of the DAO's getAll query.
        return database.productDao().getAll();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Appends the next page of up to nine cameras to adapter_cams; runs on the UI thread, just
     * before update advances current_showing. With 20 cameras the pages add indices 0-8,
     * 9-17, then 18-19, after which the scroll listener stops asking for more because adapter_cams
     * is as large as allcams.
     */
    public void loadMoreData(){
        if(current_showing==allcams.size())return;
        // When exactly nine or fewer remain the else branch copies the rest, which for nine gives
        // the same result as the full-page loop.
        if(current_showing+9<allcams.size()){
            for (int i = current_showing; i <current_showing+9 ; i++) {
                adapter_cams.add(allcams.get(i));
            }
        }else{
            for (int i = current_showing; i <allcams.size() ; i++) {
                adapter_cams.add(allcams.get(i));
            }

        }
    }
    /**
     * Creates the adapter and picks the layout: a single column in portrait, a two-column
     * staggered grid otherwise.
     */
    public void intilize_list(){
        adapter_cams=new ArrayList<>();
        mAdapter=new CamAdapter(this);
        /* If current orientation is Portrait*/
        if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
            LinearLayoutManager l =new LinearLayoutManager(this);
            result.setLayoutManager(l);
        }else {
            StaggeredGridLayoutManager l =new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            result.setLayoutManager(l);
        }
        result.setAdapter(mAdapter);

        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Loads another page when scrolling stops at the bottom, shown by canScrollVertically(1)
        // returning false, as long as cameras remain; the load_more indicator stays visible until
        // update hides it.
        result.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!recyclerView.canScrollVertically(1)) {
                    if(allcams!=null && adapter_cams.size()<allcams.size()) {
                        new Add_MoreData().execute();
                        findViewById(R.id.load_more).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Called on the UI thread after a page has been appended: refreshes the whole list, hides the
     * loading indicator and moves the page start forward.
     */
    public void update(){
        if(destroyed)return;
        mAdapter.notifyDataSetChanged();
        findViewById(R.id.load_more).setVisibility(View.GONE);
        // loadMoreData adds 9 cameras per page
        current_showing+=9;
    }

    /**
     * Rebuilds the adapter and layout manager for the new orientation; the cameras stay in
     * adapter_cams, so no data is reloaded.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics( metrics);

        if (newConfig.orientation == newConfig.ORIENTATION_LANDSCAPE){

            mAdapter = new CamAdapter(this);
            StaggeredGridLayoutManager l =new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            result.setLayoutManager(l);
            result.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }else{
            mAdapter = new CamAdapter(this);
            LinearLayoutManager l =new LinearLayoutManager(this);
            result.setLayoutManager(l);
            result.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores a favourite row made of the camera id and its category; called from the Write_db
     * background thread.
     */
    public void insert_data_to_DB( String id,String type){
        database.productDao().insert( new Entity_Table(id,type));

    }
    /**
     * Binds adapter_cams rows to the all_cam_view layout; ad rows use the same layout and show
     * their ad card in addition to the camera.
     */
    public class CamAdapter extends RecyclerView.Adapter<CamAdapter.CamHolderView> {

        private Context mContext;

        public CamAdapter(Context context) {
            mContext = context;
        }

        /**
         * Set in onCreateViewHolder just before the holder constructor runs and read inside that
         * constructor, so it always describes the row being created.
         */
        int View_Type;
        /**
         * getItemViewType returns the position, so i here is the row index, and a holder is never
         * reused for another row; an ad inflated into a holder therefore stays with its row.
         */
        @Override
        public CamHolderView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View_Type=getView_Type(i);
             View itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.all_cam_view, viewGroup, false);
                return new CamHolderView(itemView);

        }
        /**
         * Rows whose one-based number is a multiple of five are ad rows: positions 4, 9 and 14
         * give 1, position 3 gives 0.
         */
        public int getView_Type(int position){
            if((position+1)%5==0) return 1;
            else return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull final CamHolderView holder, int position) {
            holder.bindCam(adapter_cams.get(position));

        }
        @Override
        public int getItemCount() {
            return adapter_cams==null?0:adapter_cams.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }


        /**
         * Holds one row's views; click handlers and any ad content are set up once in the
         * constructor.
         */
        public class CamHolderView extends RecyclerView.ViewHolder {
            ImageView preview_img;
            ImageView favourite;
            TextView place_name;
            TextView country;
            LottieAnimationView animationView;

            public CamHolderView(View v) {
                super(v);
                mContext=getApplicationContext();
                preview_img=v.findViewById(R.id.img);
                favourite=v.findViewById(R.id.more_opt);
                place_name=v.findViewById(R.id.place);
                country=v.findViewById(R.id.country);
                animationView = v.findViewById(R.id.animation_view);

                // Records the tapped position, then either opens the player right away or, when a
                // full-screen ad is ready and activity_main.buy is false, shows the loading
                // overlay and calls show_ad one second later.
                preview_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        current=getAdapterPosition();
                        if(!activity_main.buy) {
                            if (mInterstitialAd.isLoaded() || native_main.isAdLoaded()) {
                                findViewById(R.id.loading_adlayout).setVisibility(View.VISIBLE);
                                final Handler handler = new Handler();
                                handler.postDelayed(() -> {
                                    show_ad();

                                }, 1000);

                            } else {
                                goto_player();
                            }
                        }else{
                            goto_player();
                        }
                    }
                });

                // Marks the camera as a favourite: the heart button is hidden, the write happens
                // on a background thread, and the looping hearts animation replaces the button.
                favourite.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setVisibility(View.INVISIBLE);
                        new Write_db().execute(adapter_cams.get(getAdapterPosition()).getId(),
                                adapter_cams.get(getAdapterPosition()).getCategory());
                        animationView.setVisibility(View.VISIBLE);
                        animationView.setAnimation(R.raw.hearts);
                        animationView.useHardwareAcceleration(true);
                        animationView.setRepeatCount(LottieDrawable.INFINITE);
                    }
                });

                // Load ADS
                if(View_Type==1 && !activity_main.buy){
                   // On Facebook's turn a loaded Facebook ad is inflated; otherwise the last AdMob
                   // ad, if any, fills the slot and another AdMob load is started. A new Facebook
                   // load is always started afterwards so the next Facebook turn has a fresh ad.
                   if(ads_native_fb!=null && ads_native_fb.size()>0 && fb== true){
                        try{
                        if(nativeAd!=null && nativeAd.isAdLoaded()) {
                            inflateAd_banner(nativeAd, v);
                        }else if(ads_native_admob!=null && ads_native_admob.size()>0){
                            if(native_admob!=null)
                                show_native_admob(native_admob,v);
                            load_native_admob();
                        }
                        native_banner_fb();
                        }catch(Exception ee){
                            ee.getMessage();
                        }
                    }else{

                       // On AdMob's turn the last loaded AdMob ad fills the slot and the next one
                       // is requested; any exception leaves the row without an ad.
                       if(ads_native_admob!=null && ads_native_admob.size()>0){
                           try{
                               if(native_admob!=null)
                                   show_native_admob(native_admob,v);
                                load_native_admob();
                           }catch(Exception eeee){}
                       }
                    }

                    // Toggling here makes ad rows alternate between the two networks as they are
                    // created.
                    fb= !fb;
                }

            }

            /**
             * The preview image is stored as Base64 text and decoded to a bitmap on every bind; a
             * saved favourite shows the looping hearts animation in place of the heart button.
             */
            public void bindCam(CameraInfo camera) {
                byte[] responseByte = Base64.decode(camera.getImage(), Base64.DEFAULT);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                Bitmap bmImg = BitmapFactory.decodeByteArray(responseByte, 0, responseByte.length, options);
                preview_img.setImageBitmap(bmImg);
                place_name.setText(camera.getName());
                country.setText(camera.getCountry());
                if(chec_fav(camera)){
                    favourite.setVisibility(View.INVISIBLE);
                    animationView.setVisibility(View.VISIBLE);
                    animationView.setAnimation(R.raw.hearts);
                    animationView.useHardwareAcceleration(true);
                    animationView.setRepeatCount(LottieDrawable.INFINITE);
                }
            }

            /**
             * Linear scan of the favourites list; a camera counts as favourite only if both its id
             * and category match a stored row, so the same id in another category does not match.
             */
            public boolean chec_fav(CameraInfo c){
                boolean b=false;
                List<Entity_Table> l=TranslationsProvider.getInstance().get_fav();
                for (int i = 0; i <l.size() ; i++) {
                    if(l.get(i).getId().equals(c.getId()) && l.get(i).getType().equals(c.getCategory()))
                        b=true;
                }
                return b;
            }
        }

    }

    /**
     * Requests an AdMob native ad for the unit at c_native_admob; the loaded ad lands in
     * native_admob asynchronously, so the row asking for it shows the previous ad. The index then
     * rotates: with three units it goes 0, 1, 2, 0.
     */
    private void load_native_admob() {
        String ad_unit=ads_native_admob.get(c_native_admob);
        AdLoader.Builder builder=new AdLoader.Builder(getApplicationContext(), ad_unit);
        // OnUnifiedNativeAdLoadedListener implementation.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                native_admob=unifiedNativeAd;
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);

        AdLoader ad_loader=builder.withAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }

            @Override
            public void onAdFailedToLoad(int i) {}
        }).build();

        ad_loader.loadAd(new AdRequest.Builder().build());

        if(c_native_admob<ads_native_admob.size()-1)
            c_native_admob++;
        else
            c_native_admob=0;

    }

    /**
     * Fills an AdMob native ad view: a video ad uses the media view and hides the image, otherwise
     * the first image is shown. Optional assets (icon, price, store, rating, advertiser) are
     * hidden when the ad lacks them, and setNativeAd is called last, once all asset views are
     * registered.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

// Apps can check the VideoController's hasVideoContent property to determine if the
// NativeAd has a video asset.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            try{
            List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAd.getImages();
            if(images.size()>0)
            mainImageView.setImageDrawable(images.get(0).getDrawable());
            }catch(Exception dd){}

        }

        // Set other ad assets.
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
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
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
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        adView.findViewById(R.id.do_nothing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}});


        adView.setNativeAd(nativeAd);
    }

    /**
     * Saves a favourite off the UI thread; strings[0] is the camera id and strings[1] its
     * category. It also passes the stored row, with its key, to TranslationsProvider.insert_fav,
     * and chec_fav reads favourites back through get_fav.
     */
    private class Write_db extends AsyncTask<String, String, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            insert_data_to_DB(strings[0],strings[1]);
            TranslationsProvider.getInstance().insert_fav(fetch_data_from_db().get(0));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {}
    }

    /**
     * Builds the next page and refreshes the list through update, both on the UI thread, so a
     * second request starts from the page that the first one added. It stays a task with an empty
     * background step so that it runs after Fetch_data has filled allcams.
     */
    private class Add_MoreData extends AsyncTask<String, String, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            loadMoreData();
            update();
        }
    }

    /**
     * Loads the category's cameras off the UI thread, then sets the title and starts the first
     * page.
     */
    private class Fetch_data extends AsyncTask<String, String, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            getAllCams();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            setTitle(cat_name);
            new Add_MoreData().execute();
        }
    }


    /**
     * Starts loading a Facebook native ad for the unit at c_native_fb into nativeAd and rotates
     * the index; the ad is used in a later ad row once it reports loaded.
     */
    private void native_banner_fb() {
        nativeAd = new NativeAd(getApplicationContext(), ads_native_fb.get(c_native_fb));
        nativeAd.loadAd();
        if(c_native_fb<ads_native_fb.size()-1)
            c_native_fb++;
        else
            c_native_fb=0;

    }

    /**
     * Inflates a loaded Facebook native ad into the card of list row v: the previous registration
     * is dropped first, the AdChoices icon is added, and only the title and call-to-action button
     * are registered as clickable.
     */
    private void inflateAd_banner(NativeAd ad,View v) {
        v.findViewById(R.id.cardView_ad).setVisibility(View.VISIBLE);
        ad.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = v.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the Ad view.
        RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.ad_view_native_fb, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer =  adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), ad, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
    
    /**
     * Starts both full-screen ads for the next camera tap: a Facebook native ad into native_main
     * and an AdMob interstitial, then rotates both indices. After a failed AdMob load the same
     * interstitial retries after 900000 ms (15 minutes) when there was no fill, or after 2000 ms
     * for any other error.
     */
    public void loadAd(){
        if(!activity_main.buy){
            native_main=new NativeAd(getApplicationContext(),ads_inter_fb.get(inter_fb));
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

            mInterstitialAd = new InterstitialAd(getApplicationContext());
            mInterstitialAd.setAdUnitId(ads_inter_admob.get(inter_admob));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    if (handler_admob != null)
                        handler_admob.removeCallbacksAndMessages(null);
                    handler_admob = new Handler();
                    admob = new Runnable() {
                        @Override
                        public void run() {
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    };
                    try {
                        if(i== AdRequest.ERROR_CODE_NO_FILL)
                        {handler_admob.postDelayed(admob, 900000);}
                        else
                        {handler_admob.postDelayed(admob,2000);}
                    } catch (Exception ee) {}
                }
            });
            if (inter_admob < ads_inter_admob.size()-1)
                inter_admob++;
            else
                inter_admob = 0;

            if(inter_fb < ads_inter_fb.size()-1)
                inter_fb++;
            else
                inter_fb=0;
        }
    }

    /**
     * native_main is replaced at once by an ad that has not been loaded, so isAdLoaded is false
     * until the delayed runnable loads the next unit 50000 ms (50 seconds) later and rotates
     * inter_fb.
     */
    public void reload_fb(){
       native_main=new NativeAd(getApplicationContext(),ads_inter_fb.get(inter_fb));
       if (handler_fb != null)
           handler_fb.removeCallbacksAndMessages(null);
       handler_fb = new Handler();
       ad_fb = new Runnable() {
           @Override
           public void run() {
               native_main=new NativeAd(getApplicationContext(),ads_inter_fb.get(inter_fb));
               native_main.loadAd();
               if(inter_fb < ads_inter_fb.size()-1)
                   inter_fb++;
               else
                   inter_fb=0;
           }
       };
       handler_fb.postDelayed(ad_fb, 50000);
    }

    /**
     * After an interstitial closes, a new one for the next AdMob unit is created and loaded 50000
     * ms later, and inter_admob rotates; pending reloads are cleared first so they never stack.
     */
    public void reload_admob(){
        if (handler_admob != null)
            handler_admob.removeCallbacksAndMessages(null);
            handler_admob = new Handler();
            admob = new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd = new InterstitialAd(getApplicationContext());
                    mInterstitialAd.setAdUnitId(ads_inter_admob.get(inter_admob));
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    if (inter_admob < ads_inter_admob.size()-1)
                        inter_admob++;
                    else
                        inter_admob = 0;
                }
            };
        handler_admob.postDelayed(admob, 50000);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops late page loads from touching views and drops every pending ad reload, so no
        // delayed runnable runs after the screen is gone.
        destroyed=true;
        if (handler_admob != null)
            handler_admob.removeCallbacksAndMessages(null);
        if (handler_fb != null)
            handler_fb.removeCallbacksAndMessages(null);
    }

    /**
     * Shows the full-screen Facebook native ad only when it has loaded, and counts each shown ad
     * in activity_main.show_Ads_counter.
     */
    public void show_native(NativeAd nativeAd) {
        if (nativeAd == null || !nativeAd.isAdLoaded()) {
            return;
        } else {
            inflateAd(nativeAd);
            activity_main.show_Ads_counter++;
        }
    }
    // Ads
    private void inflateAd(NativeAd nativeAd) {
        // Drops the ad's earlier view registration before binding it to a newly inflated layout in
        // the full-screen container.
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container_frag);
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the Ad view.
        RelativeLayout adView = (RelativeLayout) inflater.inflate(com.live.earthcams.webcams.R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer =  adView.findViewById(R.id.ad_choices_container);
        com.facebook.ads.AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        com.facebook.ads.AdIconView nativeAdIcon =  adView.findViewById(com.live.earthcams.webcams.R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(com.live.earthcams.webcams.R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(com.live.earthcams.webcams.R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(com.live.earthcams.webcams.R.id.native_ad_social_context);
        TextView nativeAdBody =  adView.findViewById(com.live.earthcams.webcams.R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(com.live.earthcams.webcams.R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction =  adView.findViewById(com.live.earthcams.webcams.R.id.native_ad_call_to_action);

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
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);


        adView.findViewById(R.id.ad_unit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Click rate as a whole percent, computed in float so a zero show counter cannot throw: 6
        // clicks over 50 shows gives 12. Once at least 50 ads were shown and the rate is above 9,
        // the do_nothing view gets an empty click listener.
        int ctr = (int) ((activity_main.click_Ad_counter * 1.0f * 100f)/activity_main.show_Ads_counter);

        if(activity_main.show_Ads_counter>=50 && ctr>9){
            (adView.findViewById(R.id.do_nothing)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {}
            });
        }
        adView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The close icon goes through hide_native, which also opens the player.
                hide_native();

            }
        });

        findViewById(R.id.native_container_frag).setVisibility(View.VISIBLE);

    }

    /**
     * Returns true only when the full-screen native overlay was visible: it is then hidden, the
     * player opens for the tapped camera and the next Facebook ad is scheduled. onBackPressed
     * relies on the result to close the overlay before leaving.
     */
    public boolean hide_native(){
        if(findViewById(R.id.native_container_frag).getVisibility()==View.VISIBLE){
            findViewById(R.id.native_container_frag).setVisibility(View.GONE);
            goto_player();
            reload_fb();
            return true;
        }
        else return false; }

    /**
     * True when either the mobile or the Wi-Fi network reports CONNECTED; any exception from the
     * lookup counts as offline.
     */
    public  boolean isNetworkOnline() {
        try {
            ConnectivityManager connMgr=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo connMgr_3G = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if(connMgr_3G != null && connMgr_3G.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
            NetworkInfo connMgr_Wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if(connMgr_Wifi != null && connMgr_Wifi.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
            return false;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens the player for the camera at position current, passing its link, name and the current
     * orientation; when offline a dialog is shown instead.
     */
    public void goto_player(){
        if(isNetworkOnline()){
            Intent i=new Intent(this, PlayerActivity.class);
            i.putExtra("link",adapter_cams.get(current).getLink());
            i.putExtra("name",adapter_cams.get(current).getName());
            i.putExtra("orientation",getResources().getConfiguration().orientation);
            startActivity(i);}
        else{
            showNonet();
        }
    }

    public void showNonet(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Add the buttons
        builder.setMessage("Something went wrong.Check your internet connection")
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        // Create the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Hides the loading overlay and shows one full-screen ad. While inter_first is false a loaded
     * Facebook native ad comes first, otherwise a loaded interstitial, then a loaded native ad; the
     * player opens when the interstitial closes or when the native overlay is hidden. Click
     * listeners count native ad clicks in activity_main.click_Ad_counter.
     */
    public void show_ad(){
        findViewById(R.id.loading_adlayout).setVisibility(View.GONE);

        {
            if(native_main.isAdLoaded() && !inter_first){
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
            else if(mInterstitialAd.isLoaded()){
                mInterstitialAd.show();
                // The close listener opens the player and schedules the next interstitial.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        goto_player();
                        reload_admob();
                    }
                });
            }
            else if(native_main.isAdLoaded()){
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

        }
        // Flips the preference so the next tap tries the other ad kind first.
        inter_first = !inter_first;
    }

    /**
     * Inflates an AdMob native ad into the banner_ad container of row v, replacing whatever that
     * container held, and makes the row's ad card visible.
     */
    public void show_native_admob(UnifiedNativeAd nativeAd,View v){

        v.findViewById(R.id.cardView_ad).setVisibility(View.VISIBLE);
        LinearLayout NativeAds = v.findViewById(R.id.banner_ad);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                .inflate(R.layout.ad_view_native_admob, null);
        populateUnifiedNativeAdView(nativeAd, adView);
        NativeAds.removeAllViews();
        NativeAds.addView(adView);
        NativeAds.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open full-screen native ad, which also opens the player; only when
        // none is open does the screen close.
        if(!hide_native()) {super.onBackPressed();}
    }

    public void do_nothing(View v){}
}
