/*
 * Plain stand-in for the AMap 3D map renderer (its native engine cannot load under Robolectric): keeps markers, camera and listeners.
 */
package com.amap.api.maps;

import android.graphics.Point;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

/**
 * Maps coordinates with a flat scale of 256 times 2 to the zoom times density pixels per 360
 * degrees of longitude, stretching latitude by the cosine of the camera target's latitude, instead
 * of the Mercator projection of the real SDK; tilt and bearing are ignored.
 */
public final class Projection {
    static final float MIN_ZOOM = 3.0f;
    static final float MAX_ZOOM = 19.0f;
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition cameraPosition, int n, int n2, float f) {
        this.camera = cameraPosition;
        this.width = n;
        this.height = n2;
        this.density = f;
    }

    private double scale(double d) {
        return 256.0 * Math.pow(2.0, d) * (double)this.density / 360.0;
    }

    private double latitudeFactor(double d) {
        return Math.cos(Math.toRadians(d));
    }

    public Point toScreenLocation(LatLng latLng) {
        double d = this.scale(this.camera.zoom);
        double d2 = (double)this.width / 2.0 + (latLng.longitude - this.camera.target.longitude) * d;
        double d3 = (double)this.height / 2.0 - (latLng.latitude - this.camera.target.latitude) * d / this.latitudeFactor(this.camera.target.latitude);
        return new Point((int)Math.round(d2), (int)Math.round(d3));
    }

    public LatLng fromScreenLocation(Point point) {
        double d = this.scale(this.camera.zoom);
        double d2 = this.camera.target.longitude + ((double)point.x - (double)this.width / 2.0) / d;
        double d3 = this.camera.target.latitude - ((double)point.y - (double)this.height / 2.0) * this.latitudeFactor(this.camera.target.latitude) / d;
        return new LatLng(d3, d2);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng latLng = this.fromScreenLocation(new Point(0, 0));
        LatLng latLng2 = this.fromScreenLocation(new Point(this.width, 0));
        LatLng latLng3 = this.fromScreenLocation(new Point(0, this.height));
        LatLng latLng4 = this.fromScreenLocation(new Point(this.width, this.height));
        return new VisibleRegion(latLng3, latLng4, latLng, latLng2, new LatLngBounds(latLng3, latLng2));
    }

    float zoomToFit(LatLng latLng, double d, double d2, int n) {
        double d3 = Math.max(1, this.width - 2 * n);
        double d4 = Math.max(1, this.height - 2 * n);
        double d5 = 19.0;
        if (d2 > 0.0) {
            d5 = Math.min(d5, Projection.log2(d3 * 360.0 / ((double)(256.0f * this.density) * d2)));
        }
        if (d > 0.0) {
            d5 = Math.min(d5, Projection.log2(d4 * this.latitudeFactor(latLng.latitude) * 360.0 / ((double)(256.0f * this.density) * d)));
        }
        return Projection.clampZoom((float)d5);
    }

    static float clampZoom(float f) {
        return Math.max(3.0f, Math.min(19.0f, f));
    }

    private static double log2(double d) {
        return Math.log(d) / Math.log(2.0);
    }
}
