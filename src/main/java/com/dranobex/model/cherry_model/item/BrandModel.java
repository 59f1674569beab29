/*
 * A brand (a restaurant under one name), shown as a "brand" card and on the brand page. Its
 * branch is the nearest or main shop; bundles are the cards of the brand page.
 */
package com.dranobex.model.cherry_model.item;

import com.dranobex.model.cherry_model.BranchModel;
import com.dranobex.model.cherry_model.LevelModel;
import com.dranobex.model.cherry_model.UserSummaryModel;

import java.util.List;

/**
 * A card subclass whose id and type come from BaseCardModel. Its nested LevelModel, BranchModel
 * and UserSummaryModel are Serializable, and the runtime class of the bundles list must be too.
 */
public class BrandModel extends BaseCardModel {

    String display_name;
    String banner;
    String info;
    String summary;
    LevelModel level;
    /**
     * The user who first opened the brand up; null while nobody has.
     */
    UserSummaryModel owner;
    /**
     * Null when the server does not say.
     */
    Boolean is_collected;
    String collected_at;
    /**
     * A single branch, even when branch_count is larger.
     */
    BranchModel branch;
    /**
     * Boxed, like avg_price, so null means the value is absent; unboxing a null into an int
     * throws.
     */
    Integer branch_count;
    Integer avg_price;
    String tags_description;
    /**
     * Cards of mixed kinds held as the base type; check getType before casting each one, since a
     * wrong cast throws ClassCastException.
     */
    List<BaseCardModel> bundles;

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public LevelModel getLevel() {
        return level;
    }

    public void setLevel(LevelModel level) {
        this.level = level;
    }

    public UserSummaryModel getOwner() {
        return owner;
    }

    public void setOwner(UserSummaryModel owner) {
        this.owner = owner;
    }

    /**
     * Returns the boxed value; using it directly in a condition throws when it is null.
     */
    public Boolean getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(Boolean is_collected) {
        this.is_collected = is_collected;
    }

    public String getCollected_at() {
        return collected_at;
    }

    public void setCollected_at(String collected_at) {
        this.collected_at = collected_at;
    }

    public BranchModel getBranch() {
        return branch;
    }

    public void setBranch(BranchModel branch) {
        this.branch = branch;
    }

    public Integer getBranch_count() {
        return branch_count;
    }

    public void setBranch_count(Integer branch_count) {
        this.branch_count = branch_count;
    }

    public Integer getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(Integer avg_price) {
        this.avg_price = avg_price;
    }

    public String getTags_description() {
        return tags_description;
    }

    public void setTags_description(String tags_description) {
        this.tags_description = tags_description;
    }

    public List<BaseCardModel> getBundles() {
        return bundles;
    }

    public void setBundles(List<BaseCardModel> bundles) {
        this.bundles = bundles;
    }
}
