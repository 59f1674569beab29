/*
 * A serializable profile-edit payload whose four String fields are filled by the four-argument
 * constructor or the setters, and written out by fastjson through its getters.
 */
package com.dranobex.model.person;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The profile fields a user edits, sent as {"gender", "birthday", "location", "signature"}.
 * UserInfoModel extends it, so the same fields are read from a person's JSON.
 */
public class UpdateUserInfoModel implements Serializable {
    String gender;
    String birthday;
    String location;
    String signature;

    /**
     * The no-argument constructor lets fastjson create the object before filling it through the
     * setters.
     */
    public UpdateUserInfoModel() {
    }

    public UpdateUserInfoModel(String gender, String birthday, String location, String signature) {
        this.gender = gender;
        this.birthday = birthday;
        this.location = location;
        this.signature = signature;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Without the annotation fastjson would name this property birthdate after the getter; the
     * annotation keeps the key as birthday, matching setBirthday, so writing and reading use the
     * same key.
     */
    @JSONField(name = "birthday")
    public String getBirthdate() {
        return birthday;
    }

    /**
     * Same reason: the key stays location rather than city.
     */
    @JSONField(name = "location")
    public String getCity() {
        return location;
    }

    /**
     * Same reason: the key stays signature rather than status.
     */
    @JSONField(name = "signature")
    public String getStatus() {
        return signature;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
