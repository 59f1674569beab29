/*
 * Stand-in for the AMap search SDK: reverse geocoding hands on to Android's Geocoder, POI search reads the small data file poi.json.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
