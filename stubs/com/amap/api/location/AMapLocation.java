/*
 * Stand-in for the AMap location SDK: hands on to Android's own LocationManager.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation
extends Location {
    public AMapLocation(Location location) {
        super(location);
    }

    // Android's LocationManager hands on only the fixes that it found, so each is a success.
    public int getErrorCode() {
        return 0;
    }
}
