package com.dranobex.chisha.utils.map;

import com.amap.api.location.AMapLocation;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.location.AmapLocationListener;

/**
 * Hands each location fix of a LocationHelper to its coordinate listener, latitude first.
 */
class LocationUpdateListener extends AmapLocationListener {

    final LocationHelper helper;

    LocationUpdateListener(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // The device is located: the place picker and the brand page read these.
            MyApp.location = aMapLocation;
            MyApp.locationFound = true;
        }
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0 && helper.coordinateListener != null) {
            helper.coordinateListener.getCoordinate(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        }
    }
}
