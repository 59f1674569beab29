/*
 * Starts a location request on construction through the AMap location manager, using the "lbs"
 * provider and a distance setting of 10. Results go to a LocationUpdateListener bound to this
 * helper. A CoordinateListener can be attached to receive coordinates.
 */
package com.dranobex.chisha.utils.map;

import com.amap.api.location.LocationManagerProxy;
import com.dranobex.chisha.MyApp;

public class LocationHelper {

    private LocationManagerProxy	locationManager	= null;
    private LocationUpdateListener	locationListener;

    CoordinateListener coordinateListener;

    public LocationHelper() {
        locationManager = LocationManagerProxy.getInstance(MyApp.getContext());
        locationListener = new LocationUpdateListener(this);
        locationManager.requestLocationData("lbs", -1, 10, locationListener);

    }

    public void setCoordinateListener(CoordinateListener listener){
        coordinateListener = listener;
    }

    /**
     * A second call finds the manager already null and does nothing.
     */
    public void destroyAMapLocationListener() {
        if (locationManager != null) {
            locationManager.destroy();
        }
        locationManager = null;
    }
}
