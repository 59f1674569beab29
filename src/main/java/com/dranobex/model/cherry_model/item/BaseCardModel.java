/*
 * Common base of the cards in a card list. The "type" string names the kind of card ("brand",
 * "share", "item", "list", "bundle", "person"), and the adapters cast to the matching subclass.
 */
package com.dranobex.model.cherry_model.item;

import java.io.Serializable;

public class BaseCardModel implements Serializable {

    Integer id;
    String type;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
