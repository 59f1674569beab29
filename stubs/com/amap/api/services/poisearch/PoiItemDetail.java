/*
 * Stand-in for the AMap search SDK: reverse geocoding hands on to Android's Geocoder, POI search reads the small data file poi.json.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiItemDetail
extends PoiItem {
    public PoiItemDetail(LatLonPoint latLonPoint, String string, String string2, String string3, String string4, String string5) {
        super(latLonPoint, string, string2, string3, string4, string5);
    }
}
