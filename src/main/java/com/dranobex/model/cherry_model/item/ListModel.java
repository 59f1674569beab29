/*
 * A "list" card: a selected list of brands, shown by its banner.
 */
package com.dranobex.model.cherry_model.item;

public class ListModel extends BaseCardModel {

    String banner;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
