/*
 * A group of tags (places or topics) to choose from.
 */
package com.dranobex.model.cherry_model;

import com.dranobex.model.cherry_model.item.TagItemModel;

import java.util.List;

public class TagBundleModel {

    List<TagItemModel> tags;

    public List<TagItemModel> getTags() {
        return tags;
    }

    public void setTags(List<TagItemModel> tags) {
        this.tags = tags;
    }
}
