/*
 * Declares the Room database over four entity tables at schema version 1, with ProductDao as its
 * only access object and no schema file exported.
 */
package com.live.earthcams.webcams.Database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

@Database(entities = {Entity_Table.class, Categories.class, Cameras.class, Ads.class}, version = 1, exportSchema = false)

public abstract  class MyDatabase extends RoomDatabase {
    public  abstract ProductDao productDao();
}
