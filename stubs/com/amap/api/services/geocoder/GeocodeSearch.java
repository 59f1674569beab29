/*
 * Stand-in for the AMap search SDK: reverse geocoding hands on to Android's Geocoder, POI search reads the small data file poi.json.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import java.io.IOException;
import java.util.List;

public class GeocodeSearch {
    static final int ERROR_IO = 27;
    private static Geocoder geocoder;
    private static Context geocoderContext;
    private final Context context;
    private OnGeocodeSearchListener listener;

    public static synchronized Geocoder getGeocoder(Context context) {
        Context context2 = context.getApplicationContext();
        if (geocoder == null || geocoderContext != context2) {
            geocoder = new Geocoder(context2);
            geocoderContext = context2;
        }
        return geocoder;
    }

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener onGeocodeSearchListener) {
        this.listener = onGeocodeSearchListener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery regeocodeQuery) {
        final OnGeocodeSearchListener onGeocodeSearchListener = this.listener;
        new Handler(Looper.getMainLooper()).post(new Runnable(){

            @Override
            public void run() {
                if (onGeocodeSearchListener == null) {
                    return;
                }
                String string = "";
                String string2 = "";
                int n = 0;
                try {
                    // The blocking Geocoder lookup runs inside the task posted to the main looper,
                    // so it runs on the main thread. The AMap SDK searches off the main thread and
                    // posts only the result. Only the province and the city are filled in.
                    List<Address> list = GeocodeSearch.getGeocoder(GeocodeSearch.this.context).getFromLocation(regeocodeQuery.getPoint().getLatitude(), regeocodeQuery.getPoint().getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        Address address = list.get(0);
                        string = address.getAdminArea() == null ? "" : address.getAdminArea();
                        string2 = address.getLocality() == null ? "" : address.getLocality();
                    }
                }
                catch (IOException iOException) {
                    n = 27;
                }
                onGeocodeSearchListener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(string, string2)), n);
            }
        });
    }

    public static interface OnGeocodeSearchListener {
        public void onRegeocodeSearched(RegeocodeResult var1, int var2);

        public void onGeocodeSearched(GeocodeResult var1, int var2);
    }
}
