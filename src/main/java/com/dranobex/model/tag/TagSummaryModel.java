/*
 * Pairs a nullable Integer id with a display name. The one-argument constructor sets only the
 * name, so id stays null until setId is called.
 */
package com.dranobex.model.tag;

public class TagSummaryModel {

    Integer id;

    String displayName;

    public TagSummaryModel() {
    }

    public TagSummaryModel(String display_name) {
        this.displayName = display_name;
    }

    public String getDisplay_name() {
        return displayName;
    }

    public void setDisplay_name(String display_name) {
        this.displayName = display_name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
