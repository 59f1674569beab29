/*
 * Gives every listed AMap location callback an empty body; LocationUpdateListener extends it and
 * overrides only the AMapLocation callback.
 */
package com.dranobex.chisha.utils.location;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * AMap location listener whose callbacks do nothing; subclasses override the fixes they use.
 */
public class AmapLocationListener implements AMapLocationListener {

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
    }

    /**
     * These four come from the interface as declared, so they need bodies even when unused.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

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
