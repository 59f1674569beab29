/*
 * Serializable record of a place; RepoDetailModel extends it and ShareModel holds one as its repo.
 * Identity rests on id, type and display_name: the three-argument constructor sets exactly these,
 * and the overloaded equals compares exactly these. The other fields are filled one by one through
 * setters: price, location, address, banner, tags, counts, creator, reviews, holding limits, info
 * and extra requirements.
 */
package com.dranobex.model.repo;

import com.dranobex.model.newsfeed.ReviewModel;
import com.dranobex.model.newsfeed.TagModel;
import com.dranobex.model.person.UserInfoModel;

import java.io.Serializable;
import java.util.List;

public class RepoModel implements Serializable {

    /**
     * Boxed, so a place built with the empty constructor carries a null id.
     */
    Integer id;
    String type;
    String display_name;
    /**
     * Held as a string here, while QuestionModel and ShareModel keep their prices as Integer, so
     * values need conversion when moved between them.
     */
    String avg_price;
    String china_loc;
    String address;
    String banner;
    List<TagModel> tags;
    RepoCountModel count;
    UserInfoModel creator;
    /**
     * Uses the newsfeed ReviewModel, not the share package's class of the same name.
     */
    List<ReviewModel> reviews;

    /**
     * Boxed, so an unset upper or lower holding limit stays null; nothing here checks that
     * min_hold does not exceed max_hold.
     */
    Integer max_hold;
    Integer min_hold;
    String info;

    public RepoModel() {

    }

    /**
     * Sets only the id and leaves type and display_name null. For example, new RepoModel(5)
     * compared with new RepoModel(5, "a", "b") through equals returns false, because the null type
     * does not match "a".
     */
    public RepoModel(Integer id) {
        this.id = id;
    }

    public RepoModel(Integer id, String type, String display_name) {
        this.id = id;
        this.type = type;
        this.display_name = display_name;
    }

    public Integer getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getAvg_price() {
        return avg_price;
    }

    public String getChina_loc() {
        return china_loc;
    }

    public String getAddress() {
        return address;
    }

    public String getBanner() {
        return banner;
    }

    public List<TagModel> getTags() {
        return tags;
    }

    public RepoCountModel getCount() {
        return count;
    }

    public UserInfoModel getCreator() {
        return creator;
    }

    public Integer getMax_hold() {
        return max_hold;
    }

    public Integer getMin_hold() {
        return min_hold;
    }

    public List<ReviewModel> getReviews() {
        return reviews;
    }

    public String getInfo() {
        return info;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setAvg_price(String avg_price) {
        this.avg_price = avg_price;
    }

    public void setChina_loc(String china_loc) {
        this.china_loc = china_loc;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setTags(List<TagModel> tags) {
        this.tags = tags;
    }

    public void setCount(RepoCountModel count) {
        this.count = count;
    }

    public void setCreator(UserInfoModel creator) {
        this.creator = creator;
    }

    public void setMax_hold(Integer max_hold) {
        this.max_hold = max_hold;
    }

    public void setMin_hold(Integer min_hold) {
        this.min_hold = min_hold;
    }

    public void setReviews(List<ReviewModel> reviews) {
        this.reviews = reviews;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Overloads equals rather than overriding equals(Object), so collections and hashCode do not
     * use it. A null display_name, type or id matches only a null in the same field.
     */
    public boolean equals(RepoModel repoModel) {
        return repoModel != null && fieldEquals(this.display_name, repoModel.display_name) && fieldEquals(this.type, repoModel.type) && fieldEquals(this.id, repoModel.id);
    }

    /**
     * Calls the first value's equals, so two distinct Integer objects that both hold 7 still
     * match, as do two equal strings that are different objects.
     */
    private static boolean fieldEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public String toString() {
        return "RepoModel{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", display_name='" + display_name + '\'' +
                ", avg_price='" + avg_price + '\'' +
                ", china_loc='" + china_loc + '\'' +
                ", address='" + address + '\'' +
                ", banner='" + banner + '\'' +
                ", tags=" + tags +
                ", count=" + count +
                ", creator=" + creator +
                ", reviews=" + reviews +
                ", max_hold=" + max_hold +
                ", min_hold=" + min_hold +
                ", info='" + info + '\'' +
                '}';
    }

    /**
     * The array is stored and returned by reference and toString does not print it, so a caller
     * that changes the returned array changes the one this object holds.
     */
    String[] extra_requirements;

    public String[] getExtra_requirements() {
        return extra_requirements;
    }

    public void setExtra_requirements(String[] extra_requirements) {
        this.extra_requirements = extra_requirements;
    }
}
