/*
 * Shows a restaurant and the user's position on an AMap map. onCreate reads the "repo" extra,
 * turns its china_loc into chinaLoc, adds a marker for the user and centres the camera on the
 * restaurant at zoom 16. Turning on the my-location layer makes the map call activate, which
 * starts location updates through locationCallback; onPause calls deactivate, which stops them and
 * drops the manager. onMapLoaded frames chinaLoc together with latLng if that is set. Each
 * lifecycle override forwards its call to the MapView, which needs them all.
 */
package com.dranobex.chisha.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.model.repo.RepoModel;

/**
 * Shows where the restaurant of the "repo" extra is, beside the user's own position. The repo's
 * marker is placed on the first location fix (RepoMapLocationListener), and the camera then frames
 * both points.
 */
public class RepoMapActivity extends BaseActivity implements LocationSource, AMap.OnMapLoadedListener {

    MapView mapView;
    AMap aMap;

    RepoModel repo;

    /**
     * The repo's position, from its "lng,lat" china_loc.
     */
    LatLng chinaLoc;

    /**
     * Last position of the user; null until the first fix.
     */
    LatLng latLng;

    /**
     * Marker of the user's position.
     */
    Marker marker;

    boolean pendingPlace = true;

    /**
     * Listener the map passed to activate; it is null after deactivate.
     */
    LocationSource.OnLocationChangedListener locationListener;
    /**
     * Created lazily in activate, so a second activate does not request updates twice; deactivate
     * sets it back to null so the next activate creates a fresh one.
     */
    LocationManagerProxy locationManager;
    RepoMapLocationListener locationCallback = new RepoMapLocationListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repo_map);
        mapView = (MapView) findViewById(R.id.mapView);
        // The MapView needs onCreate with the saved state before getMap can return its map.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        // The intent must carry a RepoModel under "repo", because the next two lines dereference
        // it.
        repo = (RepoModel) getIntent().getSerializableExtra("repo");
        setTitle(repo.getDisplay_name());
        chinaLoc = ToastUtils.getLatLngFromCoodinateLoc(repo.getChina_loc());

        aMap.getUiSettings().setZoomControlsEnabled(false);
        marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).title(getString(R.string.now_loction)));
        aMap.setLocationSource(this);
        // Enabling the my-location layer makes the map call activate on this LocationSource.
        aMap.setMyLocationEnabled(true);
        aMap.setOnMapLoadedListener(this);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(chinaLoc, 16));
    }

    /**
     * Adds a marker centred on the given point, drawn from ic_repo_loc; the parameter latLng hides
     * the field of the same name.
     */
    final void markRepo(String title, String snippet, LatLng latLng) {
        aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(latLng).title(title).snippet(snippet)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_repo_loc))));
    }

    @Override
    public void onMapLoaded() {
        // The bounds always contain chinaLoc; the user's position joins them only when latLng is
        // already set, so an early load frames the restaurant alone.
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        bounds.include(chinaLoc);
        if (latLng != null) {
            bounds.include(latLng);
        }
        // 50 is the padding in pixels kept around the bounds.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        locationListener = listener;
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            // Asks for "lbs" fixes at most every 2000 ms and after 10 m of movement.
            locationManager.requestLocationData("lbs", 2000, 10, locationCallback);
        }
    }

    @Override
    public void deactivate() {
        locationListener = null;
        // A second call finds locationManager null and only clears the fields.
        if (locationManager != null) {
            locationManager.removeUpdates(locationCallback);
            locationManager.destroy();
        }
        locationManager = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen, and the call still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops location updates while the screen is not in front.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
