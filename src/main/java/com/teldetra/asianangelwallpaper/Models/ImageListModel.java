/*
 * Wraps one image URL; it is Serializable so that a list of these fits a Bundle argument.
 */
package com.teldetra.asianangelwallpaper.Models;

import java.io.Serializable;

public class ImageListModel implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
