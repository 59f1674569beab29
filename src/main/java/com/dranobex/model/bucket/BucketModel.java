/*
 * Serializable bucket record with an id, display name, type, selection and containment flags, a
 * count object and a creator. The displayName accessors use the display_name spelling, and
 * toString writes the same key. Apart from count, every reference field starts null.
 */
package com.dranobex.model.bucket;

import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.repo.RepoModel;

import java.io.Serializable;
import java.util.List;

public class BucketModel implements Serializable {

    /**
     * Integer rather than int, so an unknown id reads as null instead of 0. The no-argument
     * constructor leaves it null.
     */
    Integer id;
    String displayName;
    String type;
    /**
     * selected and contain are separate flags that both start false, and nothing here keeps them
     * consistent with each other.
     */
    boolean selected;
    boolean contain;

    /**
     * Created eagerly, so a new bucket's getCount().getRestaurant() returns 0 instead of throwing.
     * setCount can still replace it with null.
     */
    BucketCountModel count = new BucketCountModel();
    UserInfoModel creator;

    public BucketModel() {
    }

    public BucketModel(Integer id) {
        this.id = id;
    }

    public BucketModel(Integer id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDisplay_name() {
        return displayName;
    }

    public void setDisplay_name(String displayName) {
        this.displayName = displayName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public BucketCountModel getCount() {
        return count;
    }

    public void setCount(BucketCountModel count) {
        this.count = count;
    }

    public UserInfoModel getCreator() {
        return creator;
    }

    public void setCreator(UserInfoModel creator) {
        this.creator = creator;
    }

    public boolean isContain() {
        return contain;
    }

    public void setContain(boolean contain) {
        this.contain = contain;
    }

    @Override
    public String toString() {
        return "BucketModel{" +
                "id=" + id +
                ", display_name='" + displayName + '\'' +
                ", type='" + type + '\'' +
                ", selected=" + selected +
                ", contain=" + contain +
                ", count=" + count +
                ", creator=" + creator +
                '}';
    }

    /**
     * The restaurants of the bucket and a line about it, as a bucket's JSON carries them.
     */
    List<RepoModel> restaurants;
    String info;

    public List<RepoModel> getRestaurants() {
        return restaurants;
    }

    public void setRestaurants(List<RepoModel> restaurants) {
        this.restaurants = restaurants;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
