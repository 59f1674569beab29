/*
 * Forwards location fixes to GetLngLatMapActivity. Both the library's AMapLocation and the
 * platform Location go to the activity's matching onLocationChanged overloads.
 */
package com.dranobex.chisha.ui.activity;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Hands the fixes of the location request of GetLngLatMapActivity on to the activity.
 */
class LocationCallback implements AMapLocationListener {
    final GetLngLatMapActivity activity;

    LocationCallback(GetLngLatMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Overload resolution picks the activity method by argument type, so each callback reaches
        // its own overload.
        activity.onLocationChanged(location);
    }

    @Override
    public void onLocationChanged(Location location) {
        activity.onLocationChanged(location);
    }

    /**
     * Provider status, enable and disable events are ignored.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
