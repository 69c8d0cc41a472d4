/*
 * Holds the camera catalogue, favourites and ad ids in one lazily built instance, and loads them
 * when it is created and on each download_data call. The catalogue comes from a JSON file in
 * Firebase Storage when broadcast is set, when no load time is saved or when seven days have
 * passed; otherwise it comes from the Room tables. A downloaded file is parsed, each image fetched
 * and stored as Base64, the load time saved and a new alarm set. Ad ids follow the same rule, read
 * from a Firestore document or the Ads table, and notifications report the download when broadcast
 * is on.
 */
package com.live.earthcams.webcams;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.live.earthcams.webcams.Activity.activity_main;
import com.live.earthcams.webcams.Database.Ads;
import com.live.earthcams.webcams.Database.Cameras;
import com.live.earthcams.webcams.Database.Categories;
import com.live.earthcams.webcams.Database.Entity_Table;
import com.live.earthcams.webcams.Database.MyDatabase;
import com.live.earthcams.webcams.models.CameraInfo;
import com.live.earthcams.webcams.models.Category;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loaders assign new lists and a new map rather than editing the old ones, so a reference taken
 * from a getter before a load keeps the old data.
 */
public class TranslationsProvider {
    /**
     * Null until the first load; save_to_db and get_data_from_db each assign a new list here.
     */
    private List<Category> mCategories;
    /**
     * Filled all at once from the tables, or one camera at a time on image-loader threads as
     * images finish after a fresh file is parsed.
     */
    private List<CameraInfo> allcams;
    /**
     * Set to true once the catalogue is in memory, from either the tables or a finished insert;
     * nothing in this class sets it back to false.
     */
    public static boolean completed = false;
    /**
     * total counts image loads started in save_to_db and count those that completed, so count
     * trails total while loads are pending and stays below it for every image that failed.
     */
    int count = 0;
    int total = 0;
    private ImageLoader mImageLoader;
    MyDatabase database;
    Context mcontext;
    /**
     * When true, should_download_data forces a download and Insert_data shows the finished
     * notification, then clears this flag.
     */
    boolean broadcast = false;
    boolean fetching_data = false;
    /**
     * Temp file that the Storage download writes into and readFromFile reads back; download_file
     * and its success listener share it.
     */
    File myFile;
    /**
     * Ad key to id map, replaced by the Firestore document's data or rebuilt from the Ads table,
     * and written back by save_ads_to_db.
     */
    public Map<String, Object> Ads_remaning=new HashMap<>();
    /**
     * Set only after the Firestore ad document has been read successfully.
     */
    public boolean read_data_remainig=false;
    /**
     * Favourites, null until get_fav_from_db has run at the end of Fetch_Data.
     */
    List<Entity_Table> fav;

    /**
     * Holder idiom: the JVM builds INSTANCE, and so starts both loads, once, on the first
     * getInstance call, with no explicit locking.
     */
    private static class SingletonHolder {
        public static final TranslationsProvider INSTANCE = new TranslationsProvider(CustomApplication.getContext());
    }
    /**
     * Shows the progress notification at most once per fetch: because fetching_data is cleared
     * here, a second call during the same fetch only updates broadcast.
     */
    public void setBroadcast(Boolean again) {
        broadcast = again;
        if (fetching_data) {
            createNotification(mcontext);
            fetching_data = false;
        }
    }
    /**
     * Forces a fresh download, since broadcast true makes should_download_data return true for
     * both tasks whatever the saved time. A new database object is built over the same Favourite
     * name before the tasks start.
     */
    public void download_data(Context context) {
        broadcast = true;
        mImageLoader = ImageLoader.getInstance();
        mcontext = context;
        database = Room.databaseBuilder(mcontext,
                MyDatabase.class, "Favourite").build();
        new Fetch_data().execute();
        new check_Ads().execute();
    }

    public static TranslationsProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Runs only through SingletonHolder, so the first getInstance call starts loading the
     * catalogue, favourites and ads at once; the getters return null until those loads finish.
     */
    private TranslationsProvider(Context context) {
        mImageLoader = ImageLoader.getInstance();
        mcontext= context;
        database = Room.databaseBuilder(mcontext,
                MyDatabase.class, "Favourite").build();
        new Fetch_data().execute();
        new check_Ads().execute();
    }

    /**
     * Returns the live list; during a fresh parse it grows as each category is read.
     */
    public List<Category> getCategories() {
        return mCategories;
    }

    public List<CameraInfo> getAllCams() {
        return allcams;
    }


    /**
     * Puts the entry first, so the in-memory list is newest first; this method touches only the
     * list. It needs get_fav_from_db to have run, because fav is null before that.
     */
    public void insert_fav(Entity_Table table){
        fav.add(0,table);
    }
    /**
     * Removes the first element that equals table under its equals method; an entry not in the
     * list leaves the list unchanged.
     */
    public void delete_fav(Entity_Table table){
        fav.remove(table);
    }

    public List<Entity_Table> get_fav(){
        return fav;
    }

    public MyDatabase getdatabase_instance(){
        return database;
    }

    /**
     * Returns the map itself; after a Firestore read it is the document's own data map.
     */
    public Map<String,Object> get_Ads(){
        return Ads_remaning;
    }

    private class Fetch_data extends AsyncTask<String, String, Void> {

        @Override
        protected Void doInBackground(final String... urls) {
            // Marks a fetch as running so setBroadcast() can show the progress notification.
            // setBroadcast() clears it, and so does the end of the load, beside completed.
            fetching_data=true;
            // May return before the catalogue is ready, because a download finishes later in the
            // Storage callbacks.
            Fetch_Data();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
        }
    }

    /**
     * Receives the downloaded JSON text as urls[0] and, on success, records the load time and
     * reschedules.
     */
    private class Insert_data extends AsyncTask<String, String, Void> {

        @Override
        protected Void doInBackground(final String... urls) {
            // Old rows are removed before the new file is stored, so cameras and categories are
            // replaced rather than merged or duplicated. One transaction holds both, so a file
            // that does not parse leaves the stored catalogue as it was.
            try {
                database.runInTransaction(() -> {
                    database.productDao().delete_cam();
                    database.productDao().delete_cat();
                    save_to_db(urls[0]);
                });
            } catch (RuntimeException e) {
                // Treated as a failed download: the stored catalogue is read instead, and
                // onPostExecute, which saves the time, does not run.
                get_data_from_db();
                cancel(false);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Saving the time here, only after a file has been parsed, is what keeps
            // should_download_data returning false for the next seven days.
            save_Time();
            completed = true;
            fetching_data = false;
            schedule_download();
            // Clears the progress notification. It runs before createFinishedNotification, so the
            // finished notice is not removed along with it.
            try {
                NotificationManager nb = (NotificationManager) mcontext.getSystemService(Context.NOTIFICATION_SERVICE);
                nb.cancelAll();
            }catch (Exception e){

            }
            if (broadcast) {
                createFinishedNotification();
                // Inside this branch broadcast is true, so the toggle sets it to false and later
                // checks fall back to the saved time.
                broadcast=!broadcast;
            }
        }
    }

    /**
     * Writes the ad map off the main thread, where the Firestore listener that starts it runs by
     * default and where Room rejects queries unless told otherwise.
     */
    private class Insert_ads extends AsyncTask<String, String, Void> {

        @Override
        protected Void doInBackground(final String... urls) {
            save_ads_to_db();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

        }
    }

    /**
     * Started when the Firestore read fails, so the ads stored last are used instead.
     */
    private class read_Ads extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            get_ads_form_db();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

        }
    }



    /**
     * Uses the same age rule and broadcast flag as the catalogue, so ads are refreshed under the
     * same conditions.
     */
    private class check_Ads extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(final Void... integers) {
            save_first_time();
            if(should_download_data()){
                // A map that already holds entries is kept as it is, and neither Firestore nor the
                // table is read.
                if(Ads_remaning==null||Ads_remaning.size()==0){
                    init_firestore();
                }
            }else {
                get_ads_form_db();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

        }
    }


    /**
     * Replaces the list with a fresh query result, so any in-memory inserts or deletes made since
     * are dropped.
     */
    public void get_fav_from_db() {
        fav = database.productDao().getAll();
    }

    /**
     * Rebuilds both lists from the tables on the caller's thread; every caller in this class runs
     * it in the background.
     */
    public void get_data_from_db() {
        mCategories = new ArrayList<>();
        allcams = new ArrayList<>();
        List<Categories> allcat = database.productDao().getAllCat();
        List<Cameras> allCameras = database.productDao().getAllCam();
        for (int i = 0; i < allcat.size(); i++) {
            mCategories.add(new Category(allcat.get(i).getCategory().getmId(), allcat.get(i).getCategory().getmName()));
        }
        for (int i = 0; i < allCameras.size(); i++) {
            // save_to_db stores coordinates as one "lat,lng" string; for "48.85,2.35" the split
            // gives latitude 48.85 and longitude 2.35.
            String[] lat_long = allCameras.get(i).getCamera().getLatLng().split(",");
            LatLng latLng=new LatLng(Double.parseDouble(lat_long[0]),Double.parseDouble(lat_long[1]));
            allcams.add(new CameraInfo(allCameras.get(i).getCamera().getmName()
                    , allCameras.get(i).getCamera().getmLink(),
                    allCameras.get(i).getCamera().getmImageUrl(),
                    allCameras.get(i).getCamera().getCountry(),
                    allCameras.get(i).getCamera().getId(),
                    allCameras.get(i).getCamera().getCat_id(),
                    latLng
                    , allCameras.get(i).getCamera().getImage()));
        }
        // Marks the load done even when the tables are empty, as on a first run whose download
        // failed.
        completed = true;
        fetching_data = false;
    }

    /**
     * Chooses between download and tables through should_download_data. If download_file throws,
     * the exception is dropped and no table read follows in that case.
     */
    public void Fetch_Data() {
        if (should_download_data()) {
            try {
                download_file();
            }catch (Exception e){

            }

        } else {
            get_data_from_db();
        }
        // Favourites are read right after the download starts, not after it finishes.
        get_fav_from_db();
    }

    /**
     * Age is counted in whole days, truncated: a time saved 6 days 23 hours ago gives 6 and
     * returns false, and 7 days 1 minute gives 7 and returns true. A stored 0, the default when
     * nothing has been saved, also means download.
     */
    public boolean should_download_data() {
        if (broadcast) {
            return true;
        } else {
            SharedPreferences mPrefs = mcontext.getSharedPreferences("ads", Context.MODE_PRIVATE);
            Calendar c1 = Calendar.getInstance(); // today
            long today = c1.getTimeInMillis();
            long temp = mPrefs.getLong("ads_load_time", 0);
            if (temp == 0) {
                return true;
            } else {
                Date date = new Date(today);
                Date date1 = new Date(temp);
                long diff = date.getTime() - date1.getTime();
                if (TimeUnit.MILLISECONDS.toDays(diff) >= 7) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * commit writes synchronously, so the time is on disk before schedule_download runs.
     */
    public void save_Time() {
        SharedPreferences mPrefs = mcontext.getSharedPreferences("ads", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putLong("ads_load_time", Calendar.getInstance().getTimeInMillis());
        edit.commit();
    }

    /**
     * Returns as soon as the Storage request starts. The file's text reaches Insert_data from the
     * success listener, and a failure falls back to the tables.
     */
    public void download_file()throws IOException {
        // createTempFile creates the empty file, which the Storage download then fills.
        File file = File.createTempFile("cam_data", "json");
        if (!file.exists()) {
            file.mkdirs();
        }
        FirebaseStorage storage = FirebaseStorage.getInstance("gs://YOUR_STORAGE_BUCKET");
        // The catalogue object sits at the bucket root under this name.
        StorageReference dataRef = storage.getReference().child("new_data.json");
        myFile=file;
        dataRef.getFile(myFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                // Local temp file has been created
                response = readFromFile(mcontext);
                // Handing the text to Insert_data moves parsing and database writes off the thread
                // the listener runs on.
                new Insert_data().execute(response);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                // As when the ad lookup fails, the stored catalogue is read instead. The saved
                // time is left as it is, so the next start tries the download again.
                AsyncTask.execute(() -> get_data_from_db());
            }
        });
    }

    String response;
    /**
     * Reads myFile, not anything tied to the context argument, and joins lines with no separator,
     * which leaves valid JSON intact. Any read error returns the empty string, which JSONArray
     * rejects, so Insert_data takes its fallback.
     */
    private String readFromFile(Context context) {
        String ret = "";
        FileInputStream inputStream = null;

        try {
            inputStream = new FileInputStream(myFile);

            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append(receiveString);
                }

                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        }finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Expects a JSON array of categories, each with id, name and an items array. Each item needs
     * name, link, image, country, no and a coord array of latitude then longitude. A missing key
     * throws and fails the whole call.
     */
    private void save_to_db(final String response){
        mCategories = new ArrayList<>();
        allcams = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                Category category = new Category();
                category.setId(obj.getString("id"));
                category.setName(obj.getString("name"));
                category.setCameraInfoList(new ArrayList<CameraInfo>());

                JSONArray array = obj.getJSONArray("items");
                for (int j = 0; j < array.length(); j++) {
                    final CameraInfo cameraInfo = new CameraInfo();

                    JSONObject temp = array.getJSONObject(j);
                    cameraInfo.setName(temp.getString("name"));
                    cameraInfo.setLink(temp.getString("link"));
                    cameraInfo.setImageUrl(temp.getString("image"));
                    cameraInfo.setCountry(temp.getString("country"));
                    cameraInfo.setId(temp.getString("no"));
                    // Cameras are linked to categories only through this id; the tables hold no
                    // nesting.
                    cameraInfo.setCategory(category.getId());

                    JSONArray lat_long = temp.getJSONArray("coord");
                    // getString also returns numbers as text, so coord values may be JSON numbers
                    // or strings, but each must parse as a double.
                    LatLng latLng = new LatLng(Double.parseDouble(lat_long.getString(0)), Double.parseDouble(lat_long.getString(1)));
                    cameraInfo.setLatLng(latLng);

                    // This is the string form that get_data_from_db splits back at the comma;
                    // latitude 51.5 and longitude -0.12 give "51.5,-0.12".
                    final String strLatLong = latLng.latitude + "," + latLng.longitude;
                    // Loads run asynchronously. A camera reaches the lists and the table only in
                    // onLoadingComplete, so one whose image fails or is cancelled is left out, and
                    // cameras arrive in completion order rather than file order.
                    mImageLoader.loadImage(cameraInfo.getImageUrl(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // The image is stored as JPEG at quality 100, and the Base64 text goes
                            // into the row, so get_data_from_db can hand it back without a network
                            // load.
                            loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte[] b = baos.toByteArray();
                            String result = Base64.encodeToString(b, Base64.DEFAULT);
                            cameraInfo.setImage(result);
                            // Several loader threads may finish at once; they add one at a time.
                            synchronized (TranslationsProvider.this) {
                                category.getCameraInfoList().add(cameraInfo);
                                allcams.add(cameraInfo);
                                database.productDao().insertCam(new Cameras(cameraInfo.getName()
                                        , cameraInfo.getLink(),
                                        cameraInfo.getImageUrl(),
                                        cameraInfo.getCountry(),
                                        strLatLong,
                                        cameraInfo.getId(),
                                        category.getId(),
                                        cameraInfo.getImage()));
                                count++;
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                    total++;
                }

                // The category is added and stored as soon as its items are queued, not after
                // their images complete.
                mCategories.add(category);
                database.productDao().insertCat(new Categories(category.getId(), category.getName()));
            }
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    /**
     * Each value is stored as its toString text, so non-string Firestore values become text. An
     * empty map inserts an empty list.
     */
    public void save_ads_to_db(){
        List<Ads> Ads_list=new ArrayList<>();
        for (String i:Ads_remaning.keySet()) {
            String j=Ads_remaning.get(i).toString();
            Ads_list.add(new Ads(i,j));
        }
        database.productDao().insertAll_Ads(Ads_list);
    }

    /**
     * Assigns a new map rather than clearing the old one, so a map handed out earlier by get_Ads
     * keeps its old entries. Each row's getName() becomes the key and getId() the value.
     */
    public void get_ads_form_db(){
        List<Ads> Ads_from_db = new ArrayList<>();
        Ads_remaning=new HashMap<>();
        Ads_from_db = database.productDao().getAll_Ads();
        for (int i = 0; i < Ads_from_db.size(); i++) {
            Ads_remaning.put(Ads_from_db.get(i).getName(), Ads_from_db.get(i).getId());
        }
    }

    /**
     * Records the first run time only once; the time_saved flag keeps later runs from overwriting
     * it.
     */
    public void save_first_time(){
        long time_millis=System.currentTimeMillis();
        SharedPreferences mPrefs = mcontext.getSharedPreferences("first_time", Context.MODE_PRIVATE);
        boolean fisrt_time = mPrefs.getBoolean("time_saved", false);
        if (!fisrt_time) {
            SharedPreferences.Editor edit = mPrefs.edit();
            edit.putLong("time", time_millis);
            edit.putBoolean("time_saved",true);
            edit.commit();
        }
    }

    /**
     * With persistence off, get() has no local cache to fall back on, so an offline device reaches
     * the else branch and the stored ads are read.
     */
    public void init_firestore(){
        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(false)
                .build();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.setFirestoreSettings(settings);
                db.collection("Ads").document("all_ads").get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            // The document's field map replaces the whole ad map, and Insert_ads
                            // then writes it to the table.
                            Ads_remaning =document.getData();
                            read_data_remainig=true;
                            new Insert_ads().execute();
                        }else {
                            new read_Ads().execute();
                        }
                    }
                });
    }



    /**
     * Sets one alarm for 02:00 seven calendar days ahead. A call at 15:30 fires 6 days 10 hours 30
     * minutes later, and Calendar.add carries past the end of the month. Request code 12345 with
     * FLAG_CANCEL_CURRENT cancels the pending intent from an earlier call, so only the newest
     * alarm delivers.
     */
    public void schedule_download(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH,7);
        calendar.set(Calendar.HOUR_OF_DAY,2);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        // DownloadData is the broadcast target when the alarm fires.
        Intent intent = new Intent(mcontext,DownloadData.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mcontext,12345,intent,PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) mcontext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),pendingIntent);
    }

    /**
     * Id 11 keeps a single finished notice, each call replacing the last; tapping it opens
     * activity_main, and auto-cancel removes it.
     */
    private void createFinishedNotification (){
        Intent resultIntent = new Intent(mcontext, activity_main.class);
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(mcontext, 0,
                        resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews collapsedView = new RemoteViews(mcontext.getPackageName(), R.layout.updated_notification);

        NotificationManager notificationManager = (NotificationManager) mcontext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Android O and later need a channel before posting; creating one with an existing id does
        // not make a second one.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    "default", "Channel name", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription("Channel description");
            notificationManager.createNotificationChannel(mChannel);
        }

        // Below JELLY_BEAN nothing is posted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            Notification noti;

            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                noti = new Notification.Builder(mcontext,"default")
                        .setSmallIcon(R.drawable.ic_done)
                        .setTicker("Download Completed")
                        .setContentIntent(resultPendingIntent)
                        .setAutoCancel(true).build();
            }else {
                noti = new Notification.Builder(mcontext)
                        .setSmallIcon(R.drawable.ic_done)
                        .setTicker("Download Completed")
                        .setContentIntent(resultPendingIntent)
                        .setAutoCancel(true).build();
            }
            // The custom layout fills both the normal and expanded views, so it is the layout, not
            // builder text, that the shade shows.
            noti.contentView = collapsedView;
            noti.bigContentView = collapsedView;
            notificationManager.notify(11, noti);
        }
    }

    /**
     * Posts the download notice under id 121 without auto-cancel, so it stays until cancelAll in
     * Insert_data removes it.
     */
    private void createNotification(Context context) {
        Intent notifyIntent = new Intent(context, activity_main.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                121  /* Request code */, notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.downloading_data_notofication);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    "default", "Channel name", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription("Channel description");
            notificationManager.createNotificationChannel(mChannel);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            Notification noti;

            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                noti = new Notification.Builder(context,"default")
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setAutoCancel(false)
                        .build();
            }else {
                noti = new Notification.Builder(context)
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setAutoCancel(false)
                        .build();
            }
            noti.contentView = remoteViews;
            noti.bigContentView = remoteViews;
            notificationManager.notify(121, noti);
        }
    }
    /**
     * Writes the whole map as the all_ads document, one field per ad key.
     */
    public void Ad_data(){
        // Entries go into the live map, so keys already loaded are written too, and set without
        // merge replaces the whole document with this map.
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        Ads_remaning.put("admob_native_allCam_1","YOUR_ADMOB_UNIT_ID_1");
        Ads_remaning.put("admob_native_allCam_2","YOUR_ADMOB_UNIT_ID_2");
        Ads_remaning.put("admob_native_allCam_3","YOUR_ADMOB_UNIT_ID_3");

        Ads_remaning.put("admob_native_cat_1","YOUR_ADMOB_UNIT_ID_4");
        Ads_remaning.put("admob_native_cat_2","YOUR_ADMOB_UNIT_ID_5");
        Ads_remaning.put("admob_native_cat_3","YOUR_ADMOB_UNIT_ID_6");

        Ads_remaning.put("admob_native_fav","YOUR_ADMOB_UNIT_ID_7");
        Ads_remaning.put("admob_native_category","YOUR_ADMOB_UNIT_ID_8");
        Ads_remaning.put("admob_native_player","YOUR_ADMOB_UNIT_ID_9");
        Ads_remaning.put("admob_native_exit","ca-app-pub-3940256099942544/2247696110");
        Ads_remaning.put("fb_native_allCam_1","YOUR_FB_PLACEMENT_ID_1");
        Ads_remaning.put("fb_native_allCam_2","YOUR_FB_PLACEMENT_ID_2");
        Ads_remaning.put("fb_native_allCam_3","YOUR_FB_PLACEMENT_ID_3");
        Ads_remaning.put("fb_native_cat_1","YOUR_FB_PLACEMENT_ID_4");
        Ads_remaning.put("fb_native_cat_2","YOUR_FB_PLACEMENT_ID_5");
        Ads_remaning.put("fb_native_cat_3","YOUR_FB_PLACEMENT_ID_6");
        Ads_remaning.put("fb_native_fav","YOUR_FB_PLACEMENT_ID_7");
        Ads_remaning.put("fb_native_category","YOUR_FB_PLACEMENT_ID_8");
        Ads_remaning.put("fb_native_player","YOUR_FB_PLACEMENT_ID_9");
        Ads_remaning.put("admob_inter_allCam_1","YOUR_ADMOB_UNIT_ID_10");
        Ads_remaning.put("admob_inter_allCam_2","YOUR_ADMOB_UNIT_ID_11");
        Ads_remaning.put("admob_inter_cat_1","YOUR_ADMOB_UNIT_ID_12");
        Ads_remaning.put("admob_inter_cat_2","YOUR_ADMOB_UNIT_ID_13");
        Ads_remaning.put("admob_inter_fav","YOUR_ADMOB_UNIT_ID_14");
        Ads_remaning.put("admob_inter_category","YOUR_ADMOB_UNIT_ID_15");
        Ads_remaning.put("admob_inter_splash","YOUR_ADMOB_UNIT_ID_16");

        Ads_remaning.put("fb_full_screen_native_allCam_1", "YOUR_FB_PLACEMENT_ID_10");
        Ads_remaning.put("fb_full_screen_native_allCam_2","YOUR_FB_PLACEMENT_ID_11");
        Ads_remaning.put("fb_full_screen_native_cat_1","YOUR_FB_PLACEMENT_ID_12");
        Ads_remaning.put("fb_full_screen_native_cat_2","YOUR_FB_PLACEMENT_ID_13");
        Ads_remaning.put("fb_full_screen_native_fav","YOUR_FB_PLACEMENT_ID_14");
        Ads_remaning.put("fb_full_screen_native_category","YOUR_FB_PLACEMENT_ID_15");
// Write the ad ids to the all_ads document
        db.collection("Ads").document("all_ads")
                .set(Ads_remaning)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Firestore listeners run on the main thread by default, which is where
                        // these toasts can be shown.
                        Log.d("", "DocumentSnapshot successfully written!");
                        Toast.makeText(mcontext,"written",Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w("", "Error writing document", e);
                        Toast.makeText(mcontext,"failed",Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
