/*
 * Room entity for one saved camera: an auto-numbered uId plus a Cameras_inner whose fields
 * @Embedded flattens into columns of the same Cameras table, as the schema in MyDatabase_Impl
 * shows.
 */
package com.live.earthcams.webcams.Database;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity
public class Cameras {
    @PrimaryKey(autoGenerate = true)
    public int uId;
    @Embedded
    private Cameras_inner camera=new Cameras_inner();

    public Cameras() {
    }

    /**
     * Writes straight into the holder's package-private fields; uId stays 0, so Room assigns one
     * on insert.
     */
    public Cameras(String mName, String mLink, String mImageUrl, String country, String latLng, String id, String cat_id, String image) {
        camera.mName=mName;
        camera.mLink=mLink;
        camera.mImageUrl=mImageUrl;
        camera.country=country;
        camera.latLng=latLng;
        camera.id=id;
        camera.cat_id=cat_id;
        camera.image=image;
    }

    public Cameras_inner getCamera() {
        return camera;
    }

    public void setCamera(Cameras_inner camera) {
        this.camera = camera;
    }

    public int getuId() {
        return uId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }
}
