/*
 * Serializable summary of one repo: identity (id, type, display_name), location strings, average
 * price as a String, optional hold bounds and the creating user. ShareModel keeps one as its repo.
 * equals(RepeModel) decides sameness from display_name, type and id together.
 */
package com.dranobex.model.repo;

import com.dranobex.model.person.UserInfoModel;

import java.io.Serializable;

public class RepeModel implements Serializable {
    String china_loc, address;
    /**
     * These are boxed Integers, so an absent bound stays null rather than 0. Callers that unbox
     * them must check for null first.
     */
    Integer max_hold, min_hold;
    String type, display_name, avg_price;
    Integer id;
    UserInfoModel creator;

    public RepeModel() {
    }

    /**
     * Sets only the three identity fields that equals compares; every other field stays null.
     */
    public RepeModel(Integer id, String type, String display_name) {
        this.id = id;
        this.type = type;
        this.display_name = display_name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(String avg_price) {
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

    public UserInfoModel getCreator() {
        return creator;
    }

    public void setCreator(UserInfoModel creator) {
        this.creator = creator;
    }

    /**
     * All three of display_name, type and id must match. This instance's three fields and obj must
     * all be non-null, or a NullPointerException follows. Id is compared by value with
     * Integer.equals, so two ids of 1000 match even when they were boxed separately.
     */
    public boolean equals(RepeModel obj) {
        return display_name.equals(obj.display_name) && type.equals(obj.type) && id.equals(obj.id);
    }

    @Override
    public String toString() {
        return "RepeModel{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", display_name='" + display_name + '\'' +
                ", avg_price='" + avg_price + '\'' +
                ", china_loc='" + china_loc + '\'' +
                ", address='" + address + '\'' +
                ", max_hold=" + max_hold +
                ", min_hold=" + min_hold +
                ", creator=" + creator +
                '}';
    }
}
