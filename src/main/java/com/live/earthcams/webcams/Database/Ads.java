package com.live.earthcams.webcams.Database;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Room table of ad unit ids, one row per name; uid is the generated key.
 */
@Entity
public class Ads {
    @PrimaryKey(autoGenerate = true)
    private int uid;
    private String name;
    private String id;

    public Ads(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
