/*
 * Editable view of a repo, gathering identity, creator, average price, location, hold bounds and
 * attached reviews behind getters and setters. Unlike RepeModel it keeps avg_price as an Integer.
 * Unlike the other repo models it is not Serializable.
 */
package com.dranobex.model.repo;

import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.share.ReviewModel;

import java.util.List;

public class RepoEditModel {
    /**
     * Every numeric field is boxed, so each stays null until set, and callers that unbox them must
     * check for null.
     */
    Integer id;
    /**
     * Holds the full UserInfoModel, including its RelationshipCount, rather than just an id.
     */
    UserInfoModel creator;
    String type;
    String display_name;
    Integer avg_price;
    String china_loc;
    String address;
    Integer max_hold;
    Integer min_hold;
    /**
     * The setter stores the caller's list reference itself, so later changes to that list show up
     * here.
     */
    List<ReviewModel> reviews;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public UserInfoModel getCreator() {
        return creator;
    }

    public void setCreator(UserInfoModel creator) {
        this.creator = creator;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public Integer getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(Integer avg_price) {
        this.avg_price = avg_price;
    }

    public String getChina_loc() {
        return china_loc;
    }

    public void setChina_loc(String china_loc) {
        this.china_loc = china_loc;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getMax_hold() {
        return max_hold;
    }

    public void setMax_hold(Integer max_hold) {
        this.max_hold = max_hold;
    }

    public Integer getMin_hold() {
        return min_hold;
    }

    public void setMin_hold(Integer min_hold) {
        this.min_hold = min_hold;
    }

    public List<ReviewModel> getReviews() {
        return reviews;
    }

    public void setReviews(List<ReviewModel> reviews) {
        this.reviews = reviews;
    }
}
