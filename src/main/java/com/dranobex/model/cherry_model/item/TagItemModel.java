/*
 * A tag (topic or channel) by id and display name, with whether the current user follows it.
 */
package com.dranobex.model.cherry_model.item;

import java.io.Serializable;

public class TagItemModel implements Serializable {

    int id;
    String display_name;
    boolean is_followed;

    public TagItemModel() {
    }

    public TagItemModel(int id, String display_name, boolean is_followed) {
        this.id = id;
        this.display_name = display_name;
        this.is_followed = is_followed;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public boolean getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(boolean is_followed) {
        this.is_followed = is_followed;
    }
}
