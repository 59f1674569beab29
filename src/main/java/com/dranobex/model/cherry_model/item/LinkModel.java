/*
 * One banner of the carousel above a tag's card list.
 */
package com.dranobex.model.cherry_model.item;

public class LinkModel {

    String banner;
    String url;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
