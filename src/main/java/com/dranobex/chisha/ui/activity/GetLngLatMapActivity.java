/*
 * Shows a map on which the user sees a branch's location and their own position, and records the
 * centre of the visible map as a "lng,lat" string on MyApp.selectedBranch. onCreate reads the
 * BRAND extra and sets up the AMap view with this activity as its location source. Location fixes
 * then reach onLocationChanged, which moves the "now location" marker, adds a pending branch
 * marker once and stores the map centre. onNewIntent takes a BRANCH extra, restarts locating with
 * the activity itself as listener and redraws the branch marker. Confirm sends the brand id and
 * branch to BranchDetailActivity, and a FINISH_EDIT_BRANCH event closes the screen.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.DebugUtils;
import com.dranobex.chisha.utils.map.MapController;
import com.dranobex.chisha.utils.map.RepoMarkerListener;
import com.dranobex.model.cherry_model.BranchModel;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.model.map.MapResultModel;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GetLngLatMapActivity extends BaseActivity implements
        AMap.OnMapLoadedListener,  AMap.OnMapTouchListener,
         OnMarkerClickListener, LocationSource, OnLocationChangedListener, RepoMarkerListener{

    final String logTag = "===GetLngLatMapActivity===";

    @Bind(R.id.mapView) MapView mapView;
    /**
     * Two fixed pin images over the map; showBranchLocation hides the default pin and shows the
     * blue one once a branch point or a device fix is known.
     */
    @Bind(R.id.iv_fixed) ImageView ivFixedMark;
    @Bind(R.id.iv_fixed_blue) ImageView ivFixedMarkBlue;

    @OnClick(R.id.iv_my_location)
    void myLocation(){
        mapHelper.zoomCamera();
    }

    @OnClick(R.id.iv_search)
    void search(){
        Intent intent = new Intent().setClassName(this, "com.dranobex.chisha.ui.activity.UniversalSearchActivity");
        Bundle bundle = new Bundle();
        bundle.putString("SEARCH_FILTER", "AMAP_SEARCH");
        bundle.putSerializable("BRAND", brand);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.tv_confirm)
    void confirm(){

        Intent intent = new Intent(this, BranchDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("BRANCH_DETAIL_TYPE", "BRANCH_DETAIL_TYPE_EDIT");
        // BRANCH is only added once a branch has arrived through onNewIntent; otherwise the detail
        // screen opens in edit mode with just the brand id.
        if (branch != null){
            bundle.putSerializable("BRANCH", branch);
        }
        if (brand != null) {
            bundle.putInt("ID", brand.getId());
        }
        intent.putExtras(bundle);
        startActivity(intent);

    }


    /**
     * Last device position, set in onLocationChanged; null until the first fix arrives.
     */
    LatLng currentLatLng;

    MapController mapHelper;
    AMap aMap;
    UiSettings uiSettings;
    /**
     * Listener passed to startLocating: either the map's own listener from activate, or this
     * activity after onNewIntent; deactivate nulls it, and while it is null onLocationChanged
     * skips the marker update.
     */
    OnLocationChangedListener locationListener;
    /**
     * Created lazily by startLocating and destroyed and nulled in deactivate, so at most one
     * location request is live at a time.
     */
    private LocationManagerProxy locationManager;
    private Marker locationMarker;
    LocationCallback locationCallback = new LocationCallback(this);

    LatLng branchLatLng;
    BranchModel branch;
    /**
     * Lets onLocationChanged add the branch marker only once; nothing here sets it back to true.
     */
    boolean pendingBranchMarker = true;

    BrandModel brand;
    boolean hasBranch = false;

    /**
     * Re-entry guard for onLocationChanged: it is false while a fix is being handled and true
     * again afterwards, so a nested call made during handling returns at once.
     */
    boolean processingLocation = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_lnglat_map);
        // Binding must come before initMap, because initMap reads the bound mapView.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // brand stays null when the launch intent has no BRAND extra.
        if (getIntent().getExtras().getSerializable("BRAND") != null) {
            brand = (BrandModel) getIntent().getExtras().getSerializable("BRAND");
        }

        initMap(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("sssss", logTag + DebugUtils.getLineNumber(new Exception()));
        android.os.Bundle bundle = intent.getExtras();
        if(bundle != null) {
            branch = (BranchModel) bundle.getSerializable("BRANCH");
        }
        // Passing this makes the activity its own location listener; if locating is already
        // running, only the listener is swapped.
        startLocating(this);
        showBranchLocation();
    }

    /**
     * Parses the branch location, then clears the map, swaps the pins, adds the branch marker and
     * animates to the branch at zoom level 18.
     */
    private void showBranchLocation() {
        Log.e("sssss", logTag + DebugUtils.getLineNumber(new Exception()));
        if (branch != null){
            hasBranch = true;
            if (branch.getChina_loc() != null) {
                // china_loc is stored as "lng,lat"
                String lng = branch.getChina_loc().split(",")[0];
                String lat = branch.getChina_loc().split(",")[1];
                branchLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));

            }
        }

        // branchLatLng survives from earlier intents, so a branch without china_loc leaves the
        // previous point in place.
        if (branch != null && (branchLatLng != null || currentLatLng != null)) {
            // Removes every marker, including locationMarker, before the location and branch
            // markers are added again below.
            aMap.clear();
            addMyLocationMarker();
            if (currentLatLng != null) {
                locationMarker.setPosition(currentLatLng);
            }
            LatLngBounds.Builder bounds = new LatLngBounds.Builder();
            if (branchLatLng != null) {
                bounds.include(branchLatLng);
            }

            ivFixedMark.setVisibility(View.GONE);
            ivFixedMarkBlue.setVisibility(View.VISIBLE);
            addBranchMarker(branch.getDisplay_name(), branch.getAddress(), branchLatLng);
            pendingBranchMarker = false;
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(ToastUtils.getLatLngFromCoodinateLoc(branch.getChina_loc()),18, 0, 30)));
        }

    }


    private void initMap(Bundle savedInstanceState) {
        // The saved state goes to the MapView before its map is read, as MapView needs its
        // lifecycle calls forwarded.
        mapView.onCreate(savedInstanceState);
        initMapHelper();
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        setupMap();
    }


    private void initMapHelper() {

        if (mapHelper == null) {
            mapHelper = new MapController(MyApp.getContext(),mapView.getMap());
        }

        mapHelper.setLoadRepoMarkerListener(this);
    }

    private void setupMap() {

        // Starts far zoomed out (level 3) until a branch point or a device fix moves the camera.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(3));
        uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。
        uiSettings.setLogoPosition(0);
        uiSettings.setCompassEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);//设置是否执行定位操作，非必需设置。
        addMyLocationMarker();
        enableLocationSource();

        setMapListeners();
    }



    private void setMapListeners() {

        aMap.setOnMapTouchListener(this);
        aMap.setOnMarkerClickListener(this);

        aMap.setOnMapLoadedListener(this);

    }


    private void enableLocationSource() {

        aMap.setLocationSource(this);

        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(1);

    }

    /**
     * The marker gets no position here; onLocationChanged places it on each handled fix. The style
     * draws a blue outline and a fill with alpha 50 of 255.
     */
    private void addMyLocationMarker() {

        locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).period(50).title(getString(R.string.now_loction)));
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.strokeColor(Color.BLUE);
        locationStyle.radiusFillColor(Color.argb(50, 77, 159, 255));
        locationStyle.strokeWidth(0.1f);
        aMap.setMyLocationStyle(locationStyle);
    }


    /**
     * Draggable marker centred on latLng, using the ic_repo_loc icon; latLng must be non-null for
     * the marker to have a position.
     */
    final void addBranchMarker(String title, String snippet, LatLng latLng) {
        MarkerOptions options = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(latLng).title(title).snippet(snippet).icon(
                        BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                .decodeResource(getResources(), R.mipmap.ic_repo_loc)))
                .draggable(true);

        aMap.addMarker(options);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_repo_map, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home: {
                finish();
                break;
            }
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
        // Stops location updates whenever the screen leaves the foreground.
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
        // Unregistering here stops FINISH_EDIT_BRANCH events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);

    }

    @Subscriber(tag = "FINISH_EDIT_BRANCH")
    private void finishEdit(int finish){
        finish();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        startLocating(listener);
    }

    /**
     * Only the first call, or the first after deactivate, creates the manager and requests
     * updates; later calls only replace the listener.
     */
    private void startLocating(OnLocationChangedListener listener) {
        locationListener = listener;
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            locationManager.requestLocationData("lbs", 2000, 10, locationCallback);

        }
    }

    @Override
    public void deactivate() {
        locationListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(locationCallback);
            locationManager.destroy();
        }
        // Setting the field to null lets the next startLocating create a new manager.
        locationManager = null;
    }


    @Override
    public void onMapLoaded() {

        if (branchLatLng != null || currentLatLng != null) {
            LatLngBounds.Builder bounds = new LatLngBounds.Builder();
            if (branchLatLng != null) {
                bounds.include(branchLatLng);
            }
            if (currentLatLng != null) {
                bounds.include(currentLatLng);
            }
            aMap.animateCamera(CameraUpdateFactory
                    .newLatLngBounds(bounds.build(), 10));

        }

    }

    @Override
    public void onTouch(MotionEvent motionEvent) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void loadRepoMarkers() {

    }

    @Override
    public void fetchRepos(MapResultModel repoMapParams) {

    }

    @Override
    public void locateStart() {

    }

    @Override
    public void locateFinish() {

    }

    @Override
    public void onLocationChanged(Location location) {
        if (processingLocation) {
            Log.e("sssss", logTag + DebugUtils.getLineNumber(new Exception()));
            processingLocation = false;
            if (locationListener != null && location != null) {
                currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                Log.i("langlat", "lat-->" + location.getLatitude() + " long-->" + location.getLongitude());

                // When the listener is this activity, this call re-enters onLocationChanged, and
                // the processingLocation flag makes that nested call return at once.
                locationListener.onLocationChanged(location);
                locationMarker.setPosition(currentLatLng);
                if (pendingBranchMarker && branchLatLng != null) {
                    pendingBranchMarker = false;
                    this.addBranchMarker(branch.getDisplay_name(), branch.getAddress(), branchLatLng);
                }
            }
            // store the center of the visible map as "lng,lat"
            LatLngBounds latLngBounds = aMap.getProjection().getVisibleRegion().latLngBounds;
            double lng = (latLngBounds.northeast.longitude + latLngBounds.southwest.longitude) / 2.0;
            double lat = (latLngBounds.northeast.latitude + latLngBounds.southwest.latitude) / 2.0;
            // The shared selected branch is created on first use, so later screens can read
            // china_loc from it.
            if (MyApp.selectedBranch == null) {
                MyApp.selectedBranch = new BranchModel();
            }
            MyApp.selectedBranch.setChina_loc(lng + "," + lat);
            processingLocation = true;
        }
    }
}
