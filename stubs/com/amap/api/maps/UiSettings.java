/*
 * Plain stand-in for the AMap 3D map renderer (its native engine cannot load under Robolectric): keeps markers, camera and listeners.
 */
package com.amap.api.maps;

public final class UiSettings {
    private int logoPosition;
    private boolean compassEnabled;
    private boolean zoomControlsEnabled = true;
    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setLogoPosition(int n) {
        this.logoPosition = n;
    }

    public void setCompassEnabled(boolean bl) {
        this.compassEnabled = bl;
    }

    public void setZoomControlsEnabled(boolean bl) {
        this.zoomControlsEnabled = bl;
    }

    public void setMyLocationButtonEnabled(boolean bl) {
        this.myLocationButtonEnabled = bl;
    }
}
