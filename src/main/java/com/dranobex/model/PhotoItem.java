/*
 * Pairs a coordinate location string with a position index for a photo. Both are set in the
 * constructor and stay changeable through setters, and neither value is checked.
 */
package com.dranobex.model;

public class PhotoItem {
    String coodinateLoc;
    int position;

    public PhotoItem(String coodinateLoc, int position) {
        this.coodinateLoc = coodinateLoc;
        this.position = position;
    }


    public String getCoodinateLoc() {
        return coodinateLoc;
    }

    public void setCoodinateLoc(String coodinateLoc) {
        this.coodinateLoc = coodinateLoc;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
