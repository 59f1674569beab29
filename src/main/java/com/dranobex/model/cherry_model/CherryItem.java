/*
 * A list item's place in its list.
 */
package com.dranobex.model.cherry_model;

public class CherryItem {

    int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
