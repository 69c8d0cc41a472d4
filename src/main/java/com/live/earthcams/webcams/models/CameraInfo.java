/*
 * Mutable bean that carries one camera's values between storage, lists and the player. The empty
 * constructor suits filling by setters and the full one fills everything at once; every getter
 * returns the stored reference as it is.
 */
package com.live.earthcams.webcams.models;

import com.google.android.gms.maps.model.LatLng;

/**
 * One camera as the screens show it. category holds the id of the category it belongs to, and
 * image holds the thumbnail as Base64 JPEG text.
 */
public class CameraInfo {
    private String name;
    private String link;
    /**
     * Address of a remote preview, kept apart from image, which holds the picture itself as text.
     */
    private String imageUrl;
    private String country;
    private String id;
    private String category;
    /**
     * Map position from the Google Maps model; it stays null when the empty constructor is used
     * and no setter fills it.
     */
    private LatLng latLng;
    private String image;

    /**
     * Leaves every field null for callers that fill it through the setters.
     */
    public CameraInfo() {
    }

    /**
     * Positional and mostly plain strings, so swapped arguments such as id and category compile
     * without any error and must follow this exact order.
     */
    public CameraInfo(String name, String link, String imageUrl, String country, String id, String category, LatLng latLng, String image) {
        this.name = name;
        this.link = link;
        this.imageUrl = imageUrl;
        this.country = country;
        this.id = id;
        this.category = category;
        this.latLng = latLng;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
