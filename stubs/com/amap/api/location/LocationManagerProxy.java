/*
 * Stand-in for the AMap location SDK: hands on to Android's own LocationManager.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, Forwarder> forwarders = new HashMap<AMapLocationListener, Forwarder>();

    private LocationManagerProxy(Context context) {
        this.locationManager = (LocationManager)context.getApplicationContext().getSystemService("location");
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void requestLocationData(String string, long l, float f, AMapLocationListener aMapLocationListener) {
        this.removeUpdates(aMapLocationListener);
        // Here "lbs" is served by Android's network provider, whereas the AMap SDK locates "lbs"
        // through its own positioning service.
        String string2 = "lbs".equals(string) ? "network" : string;
        Forwarder forwarder = new Forwarder(aMapLocationListener, l < 0L);
        this.forwarders.put(aMapLocationListener, forwarder);
        Location location = this.locationManager.getLastKnownLocation(string2);
        if (location != null) {
            forwarder.post(location);
            if (forwarder.single) {
                return;
            }
        }
        if (forwarder.single) {
            this.locationManager.requestSingleUpdate(string2, (LocationListener)forwarder, Looper.getMainLooper());
        } else {
            this.locationManager.requestLocationUpdates(string2, l, f, (LocationListener)forwarder, Looper.getMainLooper());
        }
    }

    public void removeUpdates(AMapLocationListener aMapLocationListener) {
        Forwarder forwarder = this.forwarders.remove(aMapLocationListener);
        if (forwarder != null) {
            forwarder.stopped = true;
            this.locationManager.removeUpdates(forwarder);
        }
    }

    public void destroy() {
        for (Forwarder forwarder : this.forwarders.values()) {
            forwarder.stopped = true;
            this.locationManager.removeUpdates(forwarder);
        }
        this.forwarders.clear();
    }

    private final class Forwarder
    implements LocationListener {
        final AMapLocationListener listener;
        final boolean single;
        boolean stopped;

        Forwarder(AMapLocationListener aMapLocationListener, boolean bl) {
            this.listener = aMapLocationListener;
            this.single = bl;
        }

        void post(final Location location) {
            LocationManagerProxy.this.handler.post(new Runnable(){

                @Override
                public void run() {
                    Forwarder.this.onLocationChanged(location);
                }
            });
        }

        @Override
        public void onLocationChanged(Location location) {
            if (!this.stopped) {
                this.listener.onLocationChanged(new AMapLocation(location));
            }
        }

        @Override
        public void onStatusChanged(String string, int n, Bundle bundle) {
            if (!this.stopped) {
                this.listener.onStatusChanged(string, n, bundle);
            }
        }

        @Override
        public void onProviderEnabled(String string) {
            if (!this.stopped) {
                this.listener.onProviderEnabled(string);
            }
        }

        @Override
        public void onProviderDisabled(String string) {
            if (!this.stopped) {
                this.listener.onProviderDisabled(string);
            }
        }
    }
}
