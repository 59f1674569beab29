/*
 * Bundles what loading a picture produces: the scaled bitmap, its filtered version and the filter
 * list. getCurrentFilterBitmap returns the filtered bitmap, not the unfiltered one.
 */
package com.dranobex.chisha.utils.effect;

import android.graphics.Bitmap;

import java.util.List;

public class FilterState {

    Bitmap currentBitmap;
    List<FilterItem> filterEffects;
    Bitmap filterBitmap;

    public FilterState(Bitmap currentBitmap, Bitmap filterBitmap, List<FilterItem> filterEffects) {
        this.currentBitmap = currentBitmap;
        this.filterEffects = filterEffects;
        this.filterBitmap = filterBitmap;
    }

    public Bitmap getCurrentFilterBitmap() {
        return filterBitmap;
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public List<FilterItem> getFilterEffects() {
        return filterEffects;
    }
}
