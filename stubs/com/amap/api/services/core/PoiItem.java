/*
 * Stand-in for the AMap search SDK: reverse geocoding hands on to Android's Geocoder, POI search reads the small data file poi.json.
 */
package com.amap.api.services.core;

import com.amap.api.services.core.LatLonPoint;

public class PoiItem {
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final String cityName;
    private final String adName;
    private final String provinceName;

    /**
     * Takes the city, district and province names here, while the AMap class is built from a POI
     * id, point, title and snippet.
     */
    public PoiItem(LatLonPoint latLonPoint, String string, String string2, String string3, String string4, String string5) {
        this.latLonPoint = latLonPoint;
        this.title = string;
        this.snippet = string2;
        this.cityName = string3;
        this.adName = string4;
        this.provinceName = string5;
    }

    public LatLonPoint getLatLonPoint() {
        return this.latLonPoint;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSnippet() {
        return this.snippet;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getAdName() {
        return this.adName;
    }

    public String getProvinceName() {
        return this.provinceName;
    }

    public String toString() {
        return this.title;
    }
}
