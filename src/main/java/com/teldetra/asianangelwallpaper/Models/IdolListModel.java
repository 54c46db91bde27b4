/*
 * Holds one idol's name, thumbnail URL and image URLs, each set and read through its own accessor.
 */
package com.teldetra.asianangelwallpaper.Models;

import java.util.ArrayList;

public class IdolListModel {
    private String idolName;
    private String idolThumbnail;
    /**
     * Starts empty, so a model whose image URLs are never set gives an empty list rather than
     * null.
     */
    private ArrayList<String> imageList = new ArrayList<>();

    public String getIdolName() {
        return idolName;
    }

    public void setIdolName(String idolName) {
        this.idolName = idolName;
    }

    public String getIdolThumbnail() {
        return idolThumbnail;
    }

    public void setIdolThumbnail(String idolThumbnail) {
        this.idolThumbnail = idolThumbnail;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }
}
