/*
 * Plain stand-in for the AMap 3D map renderer (its native engine cannot load under Robolectric): keeps markers, camera and listeners.
 */
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double d, double d2) {
        this.latitude = d;
        this.longitude = d2;
    }

    public boolean equals(Object object) {
        if (!(object instanceof LatLng)) {
            return false;
        }
        LatLng latLng = (LatLng)object;
        return Double.compare(this.latitude, latLng.latitude) == 0 && Double.compare(this.longitude, latLng.longitude) == 0;
    }

    public int hashCode() {
        return Double.valueOf(this.latitude).hashCode() * 31 + Double.valueOf(this.longitude).hashCode();
    }

    public String toString() {
        return "lat/lng: (" + this.latitude + "," + this.longitude + ")";
    }
}
