/*
 * A "list" card: a selected list of brands, shown by its banner.
 */
package com.dranobex.model.cherry_model.item;

/**
 * Inherits the shared card fields from BaseCardModel, so a ListModel can sit in a BundleModel's
 * models list beside the other card kinds.
 */
public class ListModel extends BaseCardModel {

    /**
     * Fields are package-private and named as the JSON keys, and the snake_case getters and
     * setters expose those names unchanged.
     */
    String banner;
    String display_name;
    String info;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
