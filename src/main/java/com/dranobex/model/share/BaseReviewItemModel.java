/*
 * Serializable pair of type and display_name, the same two fields RepoModel holds, with empty and
 * full constructors and plain accessors. It defines no equals, so instances compare by identity.
 */
package com.dranobex.model.share;

import java.io.Serializable;

public class BaseReviewItemModel implements Serializable {
    String type;
    String display_name;

    public BaseReviewItemModel() {
    }

    public BaseReviewItemModel(String type, String display_name) {
        this.type = type;
        this.display_name = display_name;
    }

    public String getType() {
        return type;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }
}
