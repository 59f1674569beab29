/*
 * Body of a brand collection: the item through which the brand was collected.
 */
package com.dranobex.model.cherry_model;

public class ThroughCherryModel {

    ItemIdModel through;

    public ItemIdModel getThrough() {
        return through;
    }

    public void setThrough(ItemIdModel through) {
        this.through = through;
    }
}
