/*
 * Plain stand-in for the AMap 3D map renderer (its native engine cannot load under Robolectric): keeps markers, camera and listeners.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.model.LatLng;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng latLng, float f, float f2, float f3) {
        this.target = latLng;
        this.zoom = f;
        this.tilt = f2;
        this.bearing = f3;
    }

    public String toString() {
        return "target=" + String.valueOf(this.target) + ",zoom=" + this.zoom + ",tilt=" + this.tilt + ",bearing=" + this.bearing;
    }
}
