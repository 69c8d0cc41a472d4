/*
 * Plain holder of a camera's string fields, read and written through these getters and setters
 * when Room flattens it into the Cameras table. Every column is nullable TEXT, and Cameras fills
 * the fields directly because they are package-private.
 */
package com.live.earthcams.webcams.Database;

public class Cameras_inner {
    /**
     * Field names double as column names in the Cameras table, so renaming one changes the schema
     * and the checks in MyDatabase_Impl.
     */
    String mName;
    String id;
    String latLng;
    String country;
    String cat_id;
    String mImageUrl;
    String mLink;
    String image;

    public String getmName() {
        return mName;
    }

    public String getId() {
        return id;
    }

    public String getLatLng() {
        return latLng;
    }

    public String getCountry() {
        return country;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getmImageUrl() {
        return mImageUrl;
    }

    public String getmLink() {
        return mLink;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatLng(String latLng) {
        this.latLng = latLng;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setmImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public void setmLink(String mLink) {
        this.mLink = mLink;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
