/*
 * Plain stand-in for the AMap 3D map renderer (its native engine cannot load under Robolectric): keeps markers, camera and listeners.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.model.LatLng;

public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng latLng, LatLng latLng2) {
        this.southwest = latLng;
        this.northeast = latLng2;
    }

    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.POSITIVE_INFINITY;
        private double east = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng latLng) {
            this.south = Math.min(this.south, latLng.latitude);
            this.north = Math.max(this.north, latLng.latitude);
            this.west = Math.min(this.west, latLng.longitude);
            this.east = Math.max(this.east, latLng.longitude);
            return this;
        }

        public LatLngBounds build() {
            if (this.south > this.north) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(this.south, this.west), new LatLng(this.north, this.east));
        }
    }
}
