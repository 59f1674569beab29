/*
 * Plain stand-in for the AMap 3D map renderer (its native engine cannot load under Robolectric): keeps markers, camera and listeners.
 */
package com.amap.api.maps;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * newLatLngBounds picks its zoom with the stub Projection's flat linear scale rather than the
 * Mercator projection of the real SDK, so fitted zoom levels can differ.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate(){

            @Override
            CameraPosition apply(CameraPosition cameraPosition2, Projection projection) {
                return cameraPosition;
            }
        };
    }

    public static CameraUpdate zoomTo(final float f) {
        return new CameraUpdate(){

            @Override
            CameraPosition apply(CameraPosition cameraPosition, Projection projection) {
                return new CameraPosition(cameraPosition.target, f, cameraPosition.tilt, cameraPosition.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float f) {
        return new CameraUpdate(){

            @Override
            CameraPosition apply(CameraPosition cameraPosition, Projection projection) {
                return new CameraPosition(latLng, f, cameraPosition.tilt, cameraPosition.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds latLngBounds, final int n) {
        return new CameraUpdate(){

            @Override
            CameraPosition apply(CameraPosition cameraPosition, Projection projection) {
                LatLng latLng = new LatLng((latLngBounds.southwest.latitude + latLngBounds.northeast.latitude) / 2.0, (latLngBounds.southwest.longitude + latLngBounds.northeast.longitude) / 2.0);
                float f = projection.zoomToFit(latLng, latLngBounds.northeast.latitude - latLngBounds.southwest.latitude, latLngBounds.northeast.longitude - latLngBounds.southwest.longitude, n);
                return new CameraPosition(latLng, f, 0.0f, 0.0f);
            }
        };
    }
}
