/*
 * Holds the basic fields of a user: an int id, a type, a display name, and avatar and banner
 * strings, with plain getters and setters and no validation. Being Serializable, it can travel
 * whole wherever Java serialization is used. The display-name accessors are named getDisplay_name
 * and setDisplay_name while the field is displayName.
 */
package com.dranobex.model;

import java.io.Serializable;

public class BaseUserModel implements Serializable{

    int id;
    String type;

    String displayName;

    String avatar;
    String banner;


    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDisplay_name() {
        return displayName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBanner() {
        return banner;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDisplay_name(String display_name) {
        this.displayName = display_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }


    @Override
    public String toString() {
        // The text reports display name, type, id and avatar; banner is left out.
        return "BaseUserModel{" +
                "dislplay_name='" + displayName + '\'' +
                ", type='" + type + '\'' +
                ", id=" + id +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
