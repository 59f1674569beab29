/*
 * Serializable record of a feature review with an id, display name, agree flag, agree count and
 * creator. Setters fill all of these, or the one-argument constructor fills only the name, leaving
 * count and creator null and agree false.
 */
package com.dranobex.model.question;

import com.dranobex.model.person.UserInfoModel;

import java.io.Serializable;

/**
 * 特色评论
 */
public class FeatureModel implements Serializable {

    /**
     * Boxed, so a feature built from a name alone keeps a null id rather than 0.
     */
    Integer id;
    String display_name;
    boolean agree;
    FeatureCountModel count;
    UserInfoModel creator;

    public FeatureModel(){}
    public FeatureModel(String display_name){
        this.display_name = display_name;
    }
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public boolean isAgree() {
        return agree;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }

    public FeatureCountModel getCount() {
        return count;
    }

    public void setCount(FeatureCountModel count) {
        this.count = count;
    }

    public UserInfoModel getCreator() {
        return creator;
    }

    public void setCreator(UserInfoModel creator) {
        this.creator = creator;
    }
}
