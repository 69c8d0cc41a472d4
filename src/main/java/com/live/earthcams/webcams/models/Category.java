/*
 * Pairs a category's id and display name with the cameras filed under it; Frag_categories shows
 * the name and parses the id to an int.
 */
package com.live.earthcams.webcams.models;

import java.util.List;

/**
 * A category of cameras. The camera list is null until a caller sets one.
 */
public class Category {
    /**
     * Text, though Frag_categories sends it on as an int, so it needs to hold a decimal number.
     */
    private String id;
    private String name;
    private List<CameraInfo> cameraInfoList;

    public Category() {
    }

    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }

    /**
     * The list is kept by reference, so later changes to the list passed in show through the
     * getter.
     */
    public void setCameraInfoList(List<CameraInfo> cameraInfoList) {
        this.cameraInfoList = cameraInfoList;
    }
}
