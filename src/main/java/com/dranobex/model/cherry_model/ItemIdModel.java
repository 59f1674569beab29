/*
 * The id of the item (a share) through which something is done, sent inside ThroughCherryModel.
 */
package com.dranobex.model.cherry_model;

public class ItemIdModel {

    Integer id;

    public ItemIdModel() {
    }

    public ItemIdModel(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
