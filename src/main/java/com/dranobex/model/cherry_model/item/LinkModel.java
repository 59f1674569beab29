/*
 * One banner of the carousel above a tag's card list.
 */
package com.dranobex.model.cherry_model.item;

public class LinkModel {

    String banner;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
