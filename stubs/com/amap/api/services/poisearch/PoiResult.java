/*
 * Stand-in for the AMap search SDK: reverse geocoding hands on to Android's Geocoder, POI search reads the small data file poi.json.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import java.util.ArrayList;

public class PoiResult {
    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> arrayList) {
        this.query = query;
        this.pois = arrayList;
    }

    public PoiSearch.Query getQuery() {
        return this.query;
    }

    public ArrayList<PoiItem> getPois() {
        return this.pois;
    }
}
