/*
 * Handles AMap location updates for the repo map screen. It stores the new position, forwards the
 * update to the activity's own locationListener and moves the marker. While a place is pending, it
 * marks the repo once its location is known.
 */
package com.dranobex.chisha.ui.activity;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.dranobex.chisha.utils.location.AmapLocationListener;

class RepoMapLocationListener extends AmapLocationListener {

    final RepoMapActivity activity;

    RepoMapLocationListener(RepoMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Updates are ignored until the activity's locationListener is set, and null locations are
        // skipped.
        if (activity.locationListener != null && aMapLocation != null) {
            activity.latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            Log.i("langlat", "lat-->" + aMapLocation.getLatitude() + " long-->" + aMapLocation.getLongitude());
            activity.locationListener.onLocationChanged(aMapLocation);
            activity.marker.setPosition(activity.latLng);
            // pendingPlace is cleared before markRepo, so the repo is marked once. If chinaLoc is
            // still null, marking waits for a later update.
            if (activity.pendingPlace && activity.chinaLoc != null) {
                activity.pendingPlace = false;
                activity.markRepo(activity.repo.getDisplay_name(), activity.repo.getAddress(), activity.chinaLoc);
                activity.onMapLoaded();
            }
        }
    }
}
