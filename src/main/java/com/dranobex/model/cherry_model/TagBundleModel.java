/*
 * A group of tags (places or topics) to choose from.
 */
package com.dranobex.model.cherry_model;

import com.dranobex.model.cherry_model.item.TagItemModel;

import java.util.List;

/**
 * Not Serializable, so it cannot be stored as Serializable in a Bundle or Intent.
 */
public class TagBundleModel {

    /**
     * Null until set; check it before iterating.
     */
    List<TagItemModel> tags;
    String display_name;
    /**
     * Boxed, so it may be null; compare it with equals, not ==.
     */
    Integer type;

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<TagItemModel> getTags() {
        return tags;
    }

    public void setTags(List<TagItemModel> tags) {
        this.tags = tags;
    }
}
