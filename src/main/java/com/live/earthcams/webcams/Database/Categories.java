/*
 * Room entity for a category: an auto-numbered uid plus an embedded cat whose mId and mName become
 * columns of the Categories table.
 */
package com.live.earthcams.webcams.Database;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity
public class Categories {
    @PrimaryKey(autoGenerate = true)
    private int uid;
    @Embedded
    private cat category=new cat();

    public Categories() {
    }

    public Categories(String mId, String mName) {
        category.setmId(mId);
        category.setmName(mName);
    }

    public cat getCategory() {
        return category;
    }

    public void setCategory(cat category) {
        this.category = category;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
