/*
 * Serializable pair of a nullable Integer id and a display name, filled by the two-argument
 * constructor or the setters; the no-argument constructor leaves both null.
 */
package com.dranobex.model;

import java.io.Serializable;

public class TopicModel implements Serializable{

    Integer id;

    String displayName;

    public TopicModel() {

    }

    public TopicModel(Integer id, String displayName) {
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

    public void setDisplay_name(String display_name) {
        this.displayName = display_name;
    }
}
