/*
 * Plain stand-in for the AMap 3D map renderer (its native engine cannot load under Robolectric): keeps markers, camera and listeners.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    public void activate(OnLocationChangedListener var1);

    public void deactivate();

    public static interface OnLocationChangedListener {
        public void onLocationChanged(Location var1);
    }
}
