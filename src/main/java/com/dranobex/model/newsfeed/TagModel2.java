/*
 * Pairs a tag id with its display name for NewsFeedModel's tag list; its accessors use
 * display_name while the field is displayName.
 */
package com.dranobex.model.newsfeed;

public class TagModel2 {
    int id;
    String displayName;

    public int getId() {
        return id;
    }

    public String getDisplay_name() {
        return displayName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDisplay_name(String display_name) {
        this.displayName = display_name;
    }
}
