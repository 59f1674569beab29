/*
 * Callback interface receiving a position as latitude and longitude.
 */
package com.dranobex.chisha.utils.map;

public interface CoordinateListener {
    public void getCoordinate(double lat, double lon);
}
