package com.live.earthcams.webcams.Database;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Room table of favourites. id is the camera id and type the category id of that camera; uid is
 * the generated key.
 */
@Entity
public class Entity_Table {
    @PrimaryKey(autoGenerate = true)
    private int uid;
    private String id;
    private String type;

    public Entity_Table(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
