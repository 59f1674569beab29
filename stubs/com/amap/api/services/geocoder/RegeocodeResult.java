/*
 * Stand-in for the AMap search SDK: reverse geocoding hands on to Android's Geocoder, POI search reads the small data file poi.json.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.geocoder.RegeocodeAddress;

public class RegeocodeResult {
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress regeocodeAddress) {
        this.address = regeocodeAddress;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return this.address;
    }
}
