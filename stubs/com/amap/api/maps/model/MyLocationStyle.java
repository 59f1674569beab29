/*
 * Plain stand-in for the AMap 3D map renderer (its native engine cannot load under Robolectric): keeps markers, camera and listeners.
 */
package com.amap.api.maps.model;

import android.graphics.Color;

public class MyLocationStyle {
    private int strokeColor = -16776961;
    private int radiusFillColor = Color.argb(100, 0, 0, 180);
    private float strokeWidth = 1.0f;

    public MyLocationStyle strokeColor(int n) {
        this.strokeColor = n;
        return this;
    }

    public MyLocationStyle radiusFillColor(int n) {
        this.radiusFillColor = n;
        return this;
    }

    public MyLocationStyle strokeWidth(float f) {
        this.strokeWidth = f;
        return this;
    }

    public int getStrokeColor() {
        return this.strokeColor;
    }

    public int getRadiusFillColor() {
        return this.radiusFillColor;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }
}
