/*
 * Pairs a coordinate string with an int position, both set by the only constructor and replaceable
 * through setters; the accessors spell Coodinate while the field is coordinateLoc.
 */
package com.dranobex.model;

public class LocationModel {

    String coordinateLoc;
    int position;

    public LocationModel(String coordinateLoc, int position) {
        this.coordinateLoc = coordinateLoc;
        this.position = position;
    }

    public String getCoodinateLoc() {
        return coordinateLoc;
    }

    public void setCoodinateLoc(String coodinateLoc) {
        this.coordinateLoc = coodinateLoc;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
