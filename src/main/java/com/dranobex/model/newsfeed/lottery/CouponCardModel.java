/*
 * Carries the display data for one coupon card: name, summary, slogan and footer texts, image
 * references, three color strings, rule lines, lists of users and of RepoDetailModel entries, and
 * a CouponCountModel. Every accessor reads or replaces one field with no checks, defaults or
 * copies, so any field never set stays null.
 */
package com.dranobex.model.newsfeed.lottery;

import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.repo.RepoDetailModel;

import java.io.Serializable;
import java.util.List;

public class CouponCardModel implements Serializable {
    String display_name;
    String thumbnail;
    String icon;
    String footer;
    String summary;
    String slogan;
    /**
     * Rule lines are kept in the order given. The getter returns this same list object, so a
     * caller that changes it also changes this card's rules.
     */
    List<String> rules;
    /**
     * The three color fields are stored as raw strings; nothing in this class parses or checks
     * their format.
     */
    String background_color;
    String main_color;
    String button_color;
    /**
     * Both lists are stored by reference exactly as passed to setPeoples and setRestaurants, and
     * they stay null until set.
     */
    List<UserInfoModel> peoples;
    List<RepoDetailModel> restaurants;
    /**
     * Holds the person and restaurant totals as separate values. They are not derived from the
     * sizes of peoples or restaurants here, so the two can differ.
     */
    CouponCountModel count;


    public String getDisplay_name() {
        return display_name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getIcon() {
        return icon;
    }

    public String getFooter() {
        return footer;
    }

    public String getSummary() {
        return summary;
    }

    public String getSlogan() {
        return slogan;
    }

    public List<String> getRules() {
        return rules;
    }

    public String getBackground_color() {
        return background_color;
    }

    public String getMain_color() {
        return main_color;
    }

    public String getButton_color() {
        return button_color;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public void setMain_color(String main_color) {
        this.main_color = main_color;
    }

    public void setButton_color(String button_color) {
        this.button_color = button_color;
    }

    public List<UserInfoModel> getPeoples() {
        return peoples;
    }

    public void setPeoples(List<UserInfoModel> peoples) {
        this.peoples = peoples;
    }

    public List<RepoDetailModel> getRestaurants() {
        return restaurants;
    }

    public void setRestaurants(List<RepoDetailModel> restaurants) {
        this.restaurants = restaurants;
    }

    public CouponCountModel getCount() {
        return count;
    }

    public void setCount(CouponCountModel count) {
        this.count = count;
    }
}
