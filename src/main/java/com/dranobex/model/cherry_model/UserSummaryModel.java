/*
 * A user as shown on a "person" card and the person page: name, avatar, signature, level, a few
 * recent images and the follow relation with the current user.
 */
package com.dranobex.model.cherry_model;

import com.dranobex.model.cherry_model.item.BaseCardModel;

import java.util.List;

/**
 * A card subclass whose id and type come from BaseCardModel; every field must stay Serializable
 * for the card to serialize.
 */
public class UserSummaryModel extends BaseCardModel {

    String display_name;
    String avatar;
    String info;
    /**
     * LevelModel is Serializable, as this card requires; null when not set.
     */
    LevelModel level;
    List<String> images;
    /**
     * Primitive booleans default to false, so a missing value reads as not followed and not
     * following.
     */
    boolean is_followed_by_me;
    boolean is_following_me;

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public LevelModel getLevel() {
        return level;
    }

    public void setLevel(LevelModel level) {
        this.level = level;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Not named in the JavaBean isX pattern, so bean-based tools will not see it as the getter of
     * is_followed_by_me.
     */
    public boolean is_followed_by_me() {
        return is_followed_by_me;
    }

    public void setIs_followed_by_me(boolean is_followed_by_me) {
        this.is_followed_by_me = is_followed_by_me;
    }

    public boolean is_following_me() {
        return is_following_me;
    }

    public void setIs_following_me(boolean is_following_me) {
        this.is_following_me = is_following_me;
    }
}
