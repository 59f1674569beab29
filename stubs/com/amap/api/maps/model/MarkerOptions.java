/*
 * Plain stand-in for the AMap 3D map renderer (its native engine cannot load under Robolectric): keeps markers, camera and listeners.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;

/**
 * Snippet, draggable and period go unread here, so markers show no snippet and can't be dragged,
 * unlike the real SDK.
 */
public final class MarkerOptions {
    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;
    float anchorU = 0.5f;
    float anchorV = 1.0f;
    boolean draggable;
    int period = 20;

    public MarkerOptions position(LatLng latLng) {
        this.position = latLng;
        return this;
    }

    public MarkerOptions title(String string) {
        this.title = string;
        return this;
    }

    public MarkerOptions snippet(String string) {
        this.snippet = string;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor bitmapDescriptor) {
        this.icon = bitmapDescriptor;
        return this;
    }

    public MarkerOptions anchor(float f, float f2) {
        this.anchorU = f;
        this.anchorV = f2;
        return this;
    }

    public MarkerOptions draggable(boolean bl) {
        this.draggable = bl;
        return this;
    }

    public MarkerOptions period(int n) {
        this.period = n;
        return this;
    }
}
