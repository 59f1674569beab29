/*
 * Stand-in for the AMap search SDK: reverse geocoding hands on to Android's Geocoder, POI search reads the small data file poi.json.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String province;
    private final String city;

    RegeocodeAddress(String string, String string2) {
        this.province = string;
        this.city = string2;
    }

    public String getProvince() {
        return this.province;
    }

    public String getCity() {
        return this.city;
    }
}
