/*
 * One shop of a brand. china_loc is the position as "lng,lat"; open_date is the opening date as
 * text.
 */
package com.dranobex.model.cherry_model;

import java.io.Serializable;

/**
 * Serializable, and every field must stay so for serialization to work; the nested WorkTimeModel
 * is Serializable too.
 */
public class BranchModel implements Serializable {

    String display_name;
    String address;
    String china_loc;
    String phone;
    String open_date;
    /**
     * Kept as a separate string from open_date, so each can be set without the other.
     */
    String open_date_description;
    /**
     * Null until set; WorkTimeModel.toString turns a set value into its display text.
     */
    WorkTimeModel work_time;

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the raw string; a reader must split it at the comma and parse both numbers.
     */
    public String getChina_loc() {
        return china_loc;
    }

    public void setChina_loc(String china_loc) {
        this.china_loc = china_loc;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOpen_date() {
        return open_date;
    }

    public void setOpen_date(String open_date) {
        this.open_date = open_date;
    }

    public String getOpen_date_description() {
        return open_date_description;
    }

    public void setOpen_date_description(String open_date_description) {
        this.open_date_description = open_date_description;
    }

    public WorkTimeModel getWork_time() {
        return work_time;
    }

    public void setWork_time(WorkTimeModel work_time) {
        this.work_time = work_time;
    }
}
