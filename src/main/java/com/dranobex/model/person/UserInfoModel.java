/*
 * Describes a user: name, level, avatar and banner images, id, type, relationship text, info text,
 * action counts and a list of reviews. These sit on top of the profile fields inherited from
 * UpdateUserInfoModel. setUpdateInfoModel copies four of those inherited fields from another
 * instance, and getGenderMap supplies display labels for gender codes.
 */
package com.dranobex.model.person;

import com.dranobex.model.newsfeed.ReviewModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class UserInfoModel extends UpdateUserInfoModel implements Serializable {
    String display_name;
    String level;
    String avatar;
    String banner;
    int id;
    String type;
    String relationship;
    String info;
    UserActionCount count;
    List<ReviewModel> reviews;
    /**
     * Builds a new map on each call, so changes made by one caller never reach another. For
     * example, get("n") returns an empty string, while any code other than m, f or n returns null.
     */
    public static HashMap<String,Object> getGenderMap(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("m","男");
        map.put("f","女");
        map.put("n","");
        return map;
    }
    public UserInfoModel() {
        super();
    }


    /**
     * Copies gender, birthday, signature and location from the given model by reference and leaves
     * this object's own fields, such as id and display_name, unchanged. A null model throws
     * NullPointerException.
     */
    public void setUpdateInfoModel(UpdateUserInfoModel model){
        gender = model.gender;
        birthday = model.birthday;
        signature = model.signature;
        location = model.location;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setCount(UserActionCount count) {
        this.count = count;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getLevel() {
        return level;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBanner() {
        return banner;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getRelationship() {
        return relationship;
    }

    public UserActionCount getCount() {
        return count;
    }


    public List<ReviewModel> getReviews() {
        return reviews;
    }

    public void setReviews(List<ReviewModel> reviews) {
        this.reviews = reviews;
    }

    /**
     * Omits info, reviews and the inherited profile fields. UserActionCount does not override
     * toString, so count appears as its class name and hash code.
     */
    @Override
    public String toString() {
        return "UserInfoModel{" +
                "display_name='" + display_name + '\'' +
                ", level='" + level + '\'' +
                ", avatar='" + avatar + '\'' +
                ", banner='" + banner + '\'' +
                ", id=" + id +
                ", type='" + type + '\'' +
                ", relationship='" + relationship + '\'' +
                ", count=" + count +
                '}';
    }
}
