/*
 * Plain stand-in for the AMap 3D map renderer (its native engine cannot load under Robolectric): keeps markers, camera and listeners.
 */
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds camera, markers, listeners and my-location state in plain fields and draws through
 * MapView.onDraw, with no native engine; each camera change applies at once and reaches the camera
 * listener as one posted onCameraChange, followed straight away by onCameraChangeFinish, with no
 * frames in between.
 */
public final class AMap
implements Marker.Host {
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_MAP_FOLLOW = 2;
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;
    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<Marker>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.924216, 116.3978653), 10.0f, 0.0f, 0.0f);
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    OnMapTouchListener mapTouchListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationActive;
    private int myLocationType = 1;
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    Location myLocation;
    Marker infoWindowMarker;
    private boolean loaded;

    AMap(MapView mapView) {
        this.view = mapView;
    }

    public UiSettings getUiSettings() {
        return this.uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return this.camera;
    }

    public Projection getProjection() {
        return this.view.projection(this.camera);
    }

    public void moveCamera(CameraUpdate cameraUpdate) {
        this.setCamera(cameraUpdate.apply(this.camera, this.getProjection()));
    }

    /**
     * Moves the camera at once with no animation, unlike the real animateCamera, which animates
     * over time; the camera listener still fires through the callback that setCamera posts.
     */
    public void animateCamera(CameraUpdate cameraUpdate) {
        this.moveCamera(cameraUpdate);
    }

    void setCamera(CameraPosition cameraPosition) {
        CameraPosition cameraPosition2;
        this.camera = cameraPosition2 = new CameraPosition(cameraPosition.target, Projection.clampZoom(cameraPosition.zoom), cameraPosition.tilt, cameraPosition.bearing);
        this.view.invalidate();
        final OnCameraChangeListener onCameraChangeListener = this.cameraChangeListener;
        if (onCameraChangeListener != null) {
            this.handler.post(new Runnable(){

                @Override
                public void run() {
                    onCameraChangeListener.onCameraChange(cameraPosition2);
                    onCameraChangeListener.onCameraChangeFinish(cameraPosition2);
                }
            });
        }
    }

    public Marker addMarker(MarkerOptions markerOptions) {
        Marker marker = new Marker(this, markerOptions);
        this.markers.add(marker);
        this.view.invalidate();
        return marker;
    }

    public void clear() {
        this.markers.clear();
        this.infoWindowMarker = null;
        this.view.invalidate();
    }

    @Override
    public void removeMarker(Marker marker) {
        this.markers.remove(marker);
        if (this.infoWindowMarker == marker) {
            this.infoWindowMarker = null;
        }
        this.view.invalidate();
    }

    @Override
    public LatLng fromScreenLocation(Point point) {
        return this.getProjection().fromScreenLocation(point);
    }

    @Override
    public void invalidateMarkers() {
        this.view.invalidate();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener onCameraChangeListener) {
        this.cameraChangeListener = onCameraChangeListener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener onMarkerClickListener) {
        this.markerClickListener = onMarkerClickListener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener onMapLoadedListener) {
        this.mapLoadedListener = onMapLoadedListener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener onInfoWindowClickListener) {
        this.infoWindowClickListener = onInfoWindowClickListener;
    }

    public void setOnMapTouchListener(OnMapTouchListener onMapTouchListener) {
        this.mapTouchListener = onMapTouchListener;
    }

    public void setLocationSource(LocationSource locationSource) {
        if (this.locationActive && this.locationSource != null) {
            this.locationSource.deactivate();
            this.locationActive = false;
        }
        this.locationSource = locationSource;
        this.updateLocationSource();
    }

    public void setMyLocationEnabled(boolean bl) {
        this.myLocationEnabled = bl;
        this.updateLocationSource();
    }

    public void setMyLocationType(int n) {
        this.myLocationType = n;
    }

    public void setMyLocationStyle(MyLocationStyle myLocationStyle) {
        this.myLocationStyle = myLocationStyle;
        this.view.invalidate();
    }

    private void updateLocationSource() {
        if (this.myLocationEnabled && !this.locationActive && this.locationSource != null) {
            this.locationActive = true;
            this.locationSource.activate(new LocationSource.OnLocationChangedListener(){

                @Override
                public void onLocationChanged(Location location) {
                    AMap.this.showMyLocation(location);
                }
            });
        } else if (!this.myLocationEnabled && this.locationActive) {
            this.locationActive = false;
            this.locationSource.deactivate();
        }
    }

    private void showMyLocation(Location location) {
        if (!this.locationActive || location == null) {
            return;
        }
        boolean bl = this.myLocation == null;
        this.myLocation = location;
        // Type LOCATE recenters only on the first fix, and every other type recenters on each fix;
        // LOCATION_TYPE_MAP_ROTATE never turns the map by device heading here, unlike the real
        // SDK.
        if (bl || this.myLocationType != 1) {
            this.setCamera(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), this.camera.zoom, this.camera.tilt, this.camera.bearing));
        } else {
            this.view.invalidate();
        }
    }

    void destroy() {
        this.myLocationEnabled = false;
        this.updateLocationSource();
    }

    void onLoaded() {
        if (this.loaded) {
            return;
        }
        this.loaded = true;
        this.handler.post(new Runnable(){

            @Override
            public void run() {
                if (AMap.this.mapLoadedListener != null) {
                    AMap.this.mapLoadedListener.onMapLoaded();
                }
            }
        });
    }

    void onMarkerTapped(Marker marker) {
        if (marker == this.infoWindowMarker) {
            if (this.infoWindowClickListener != null) {
                this.infoWindowClickListener.onInfoWindowClick(marker);
            }
            return;
        }
        if (this.markerClickListener != null && this.markerClickListener.onMarkerClick(marker)) {
            return;
        }
        this.infoWindowMarker = marker.getTitle() != null ? marker : null;
        this.view.invalidate();
    }

    void onMapTapped() {
        if (this.infoWindowMarker != null) {
            this.infoWindowMarker = null;
            this.view.invalidate();
        }
    }

    public static interface OnCameraChangeListener {
        public void onCameraChange(CameraPosition var1);

        public void onCameraChangeFinish(CameraPosition var1);
    }

    public static interface OnMarkerClickListener {
        public boolean onMarkerClick(Marker var1);
    }

    public static interface OnMapLoadedListener {
        public void onMapLoaded();
    }

    public static interface OnInfoWindowClickListener {
        public void onInfoWindowClick(Marker var1);
    }

    public static interface OnMapTouchListener {
        public void onTouch(MotionEvent var1);
    }
}
