/*
 * Plain stand-in for the AMap 3D map renderer (its native engine cannot load under Robolectric): keeps markers, camera and listeners.
 */
package com.amap.api.maps.model;

import android.graphics.Point;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

/**
 * Title, icon and anchor are fixed when the marker is built, unlike the real Marker, which has
 * setters for them.
 */
public final class Marker {
    private final Host host;
    private LatLng position;
    private Point pixels;
    private final String title;
    private final BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private Object object;

    public Marker(Host host, MarkerOptions markerOptions) {
        this.host = host;
        this.position = markerOptions.position;
        this.title = markerOptions.title;
        this.icon = markerOptions.icon;
        this.anchorU = markerOptions.anchorU;
        this.anchorV = markerOptions.anchorV;
    }

    public LatLng getPosition() {
        return this.pixels != null ? this.host.fromScreenLocation(this.pixels) : this.position;
    }

    public void setPosition(LatLng latLng) {
        this.position = latLng;
        this.pixels = null;
        this.host.invalidateMarkers();
    }

    public void setPositionByPixels(int n, int n2) {
        this.pixels = new Point(n, n2);
        this.host.invalidateMarkers();
    }

    public String getTitle() {
        return this.title;
    }

    public BitmapDescriptor getIcon() {
        return this.icon;
    }

    public float getAnchorU() {
        return this.anchorU;
    }

    public float getAnchorV() {
        return this.anchorV;
    }

    public Object getObject() {
        return this.object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void remove() {
        this.host.removeMarker(this);
    }

    public static interface Host {
        public void removeMarker(Marker var1);

        public LatLng fromScreenLocation(Point var1);

        public void invalidateMarkers();
    }
}
