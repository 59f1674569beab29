/*
 * The splash advert: an image shown for duration seconds that links to url.
 */
package com.dranobex.model.cherry_model.item;

public class SplashModel {

    String image;
    String url;
    int duration;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
