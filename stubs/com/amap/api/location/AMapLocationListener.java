/*
 * Stand-in for the AMap location SDK: hands on to Android's own LocationManager.
 */
package com.amap.api.location;

import android.location.LocationListener;
import com.amap.api.location.AMapLocation;

public interface AMapLocationListener
extends LocationListener {
    public void onLocationChanged(AMapLocation var1);
}
