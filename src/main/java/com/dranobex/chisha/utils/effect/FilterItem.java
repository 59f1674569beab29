/*
 * Holds one entry of the filter list: a display title, the GPUImage filter type it maps to, an
 * integer degree, and a bitmap slot that stays null until setBitmap is called.
 */
package com.dranobex.chisha.utils.effect;

import android.graphics.Bitmap;

public class FilterItem {
    private GPUImageFilterTools.FilterType type;
    private int degree;
    private String title;
    private Bitmap bitmap;

    public FilterItem(String title, GPUImageFilterTools.FilterType type, int degree) {
        this.type = type;
        this.degree = degree;
        this.title = title;
    }

    public GPUImageFilterTools.FilterType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public int getDegree() {
        return degree;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
