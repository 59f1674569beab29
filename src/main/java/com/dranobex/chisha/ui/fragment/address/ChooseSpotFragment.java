/*
 * Lets the user pick a city and then a spot in that city, and passes both to QuestionActivity (or
 * back to the card search, when that opened this screen). A
 * location fix arrives in getCoordinate, CityByLocTask turns it into the current city, and
 * SpotSearchTask fills repoList from the server; the city can also be replaced through
 * ChooseCityActivity. onLoadStart switches to nearby mode, which shows the AMap view and runs an
 * AMap POI search, and sure() then builds a spot from the centre pin. Every selection path ends in
 * saveRepoAndOpenEdit, and the MapView must have the fragment's lifecycle calls forwarded to it.
 */
package com.dranobex.chisha.ui.fragment.address;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.AddressAdapter;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.activity.ChooseCityActivity;
import com.dranobex.chisha.ui.activity.QuestionActivity;
import com.dranobex.chisha.ui.fragment.choose_repo.BaseChooseRepoFragment;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.map.CoordinateListener;
import com.dranobex.chisha.utils.map.LocationHelper;
import com.dranobex.model.country.BaseAddressModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ChooseSpotFragment extends BaseChooseRepoFragment<BaseAddressModel> implements
        PoiSearch.OnPoiSearchListener, CoordinateListener {
    /**
     * Positions of the latest POI results; showPoiResults refills this list and
     * moveCameraToResults fits the camera around it.
     */
    List<LatLng> poiLatLngs = new ArrayList<>();

    /**
     * Leaves nearby mode, so loadRepos goes back to the server spot search, and puts back the
     * keyword that onLoadStart saved in place of the city-prefixed text.
     */
    @OnClick(R.id.tv_cancel)
    void cancle() {
        nearbySearch = false;
        etSearch.setText(keyword);
        etSearch.setHint("输入地点名称...");
        mapView.setVisibility(View.GONE);
        hideBar.setVisibility(View.GONE);
    }

    /**
     * Builds a new spot named by the saved keyword and placed at the centre pin, passing longitude
     * before latitude. pinMarker is assigned only in addCenterPin, so this depends on nearby mode
     * having been entered.
     */
    @OnClick(R.id.tv_sure)
    void sure() {
        spot = new BaseAddressModel();
        spot.setDisplay_name(keyword);
        spot.setChina_loc(ToastUtils.attachCoordinate(pinMarker.getPosition().longitude, pinMarker.getPosition().latitude));
        saveRepoAndOpenEdit();
        Log.d("debuglog", "currentSpot--->" + spot.toString());
    }

    /**
     * The last POI query sent; onPoiSearched compares each reply against it to drop replies to
     * older queries.
     */
    PoiSearch.Query poiQuery;
    AMap map;
    UiSettings uiSettings;
    LocationHelper locationHelper;
    LatLng currentLatLng;
    String currentCoordinate;
    Marker currentMarker;
    Marker pinMarker;
    BaseAddressModel city;
    BaseAddressModel spot;
    String cityName;
    AddressAdapter spotAdapter;
    /**
     * Chooses the branch in loadRepos: false runs the server spot search by city id, true runs the
     * AMap POI search.
     */
    boolean nearbySearch = false;
    /**
     * Search text captured when nearby mode starts; sure() uses it as the spot name and cancle()
     * restores it.
     */
    String keyword;

    @Override
    protected void setupContent() {
        spotAdapter = new AddressAdapter(getActivity(), repoList);
        listView.setAdapter(spotAdapter);
        initBaseViews();
        tvChoose.setText(" 正在搜索中...");
        tvSolve.setText("选择城市");
        // Typing stays off until a city is known; CityByLocTask and onActivityResult turn it back
        // on.
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        etSearch.setHint("输入地点名称...");
        tvSolve.setVisibility(View.VISIBLE);
    }

    private void initBaseViews() {
        ViewGroup.LayoutParams lp = mapView.getLayoutParams();
        // The map height is the screen height minus the three bars, for example 1920 - 100 - 150 -
        // 120 = 1550 px.
        lp.height = AppPreferences.getScreenHeight() - hideBar.getHeight() - searchLayout.getHeight() - tvChoose.getHeight();
        lp.width = AppPreferences.getScreenWidth();
        mapView.setLayoutParams(lp);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The MapView needs onCreate with the saved state before getMap is used. The calls after
        // it must keep this order, because the UI settings and the markers all read map.
        mapView.onCreate(savedInstanceState);
        loadLocationIcons();
        showThirdPartyDialog();
        initCreateFooter();
        bindSearchListeners();
    }

    private void loadLocationIcons() {
        // locationHelper reports each location fix to getCoordinate through the CoordinateListener
        // interface.
        locationHelper = new LocationHelper();
        locationHelper.setCoordinateListener(this);
    }

    private void showThirdPartyDialog() {
        // Later calls reuse the AMap that is already held.
        if (map == null) {
            map = mapView.getMap();
        }
    }

    private void initCreateFooter() {
        // Hides the my-location button and the zoom controls, and shows the compass.
        uiSettings = map.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setLogoPosition(0);
        uiSettings.setCompassEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
    }

    private void bindSearchListeners() {
        // Adds the current-location marker without a position; onLoadStart and showPoiResults set
        // its position from currentLatLng.
        currentMarker = map.addMarker(new MarkerOptions().anchor(0.5F, 0.5F).period(50).title(getString(R.string.now_loction)));
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.BLUE);
        myLocationStyle.radiusFillColor(Color.argb(50, 77, 159, 255));
        myLocationStyle.strokeWidth(0.1f);
        map.setMyLocationStyle(myLocationStyle);
    }

    private void addPinMarkerAt(LatLng latLng) {
        // One draggable marker per POI, centred on its point by the 0.5 anchors.
        MarkerOptions options = new MarkerOptions().anchor(0.5F, 0.5F).position(latLng).draggable(true);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_res_loc));
        options.icon(bitmapDescriptor);
        map.addMarker(options);
    }

    @Override
    protected void loadRepos() {
        // Outside nearby mode the server search needs city to be set, because city.getId() is
        // read.
        if (!nearbySearch) {
            loadSpots(city.getId(), getSearchText());
        } else {
            // Asks AMap for POIs that match the text inside cityName, at most 13 per page and only
            // the first page; the reply arrives asynchronously in onPoiSearched.
            poiQuery = new PoiSearch.Query(getSearchText(), "", cityName);
            poiQuery.setPageSize(13);// 设置每页最多返回多少条poiItem
            poiQuery.setPageNum(0);// 设置查第一页
            PoiSearch poiSearch = new PoiSearch(getActivity(), poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    protected void onRepoClicked(int i) {
        spot = repoList.get(i);
        saveRepoAndOpenEdit();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_choose_spot, menu);
    }

    /**
     * The city item sends the city alone, with spot set to null. When city is missing it only
     * shows a toast and returns true; otherwise it opens the next screen and falls through, so the
     * superclass result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = false;
        switch (item.getItemId()) {
            case R.id.action_city:
                spot = null;
                if (null == city) {
                    ToastUtils.showToast(getActivity(), "当前城市不能为空");
                    isHandled = true;
                    break;
                }
                saveRepoAndOpenEdit();
                // falls through to the default handling
            default:
                isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    private void saveRepoAndOpenEdit() {
        // Passes city and spot (spot may be null) to QuestionActivity, or back to the card search
        // that opened this screen as CHANGE_SPOT, and finishes this screen.
        if (getActivity().getIntent().getBooleanExtra("FROM_SEARCH_PAGE", false)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("city", city);
            bundle.putSerializable("spot", spot);
            EventBus.getDefault().post(bundle, "CHANGE_SPOT");
        } else {
            Intent intent = new Intent(getActivity(), QuestionActivity.class);
            intent.putExtra("city", city);
            intent.putExtra("spot", spot);
            startActivity(intent);
        }
        getActivity().finish();
    }

    @Override
    protected void onLoadStart() {
        // Without a city only the toast appears. Otherwise the search box shows the city name in
        // front of the typed text, so city "A" and keyword "B" give "AB", and loadRepos then runs
        // the POI search.
        ToastUtils.hideSoftInput(etSearch, getActivity());
        if (city == null) {
            ToastUtils.showToast(getActivity(), "当前城市不能为空");
        } else {
            nearbySearch = true;
            keyword = getSearchText();
            etSearch.setText(city.getDisplay_name() + keyword);
            etSearch.setHint("输入大致地址（如“上海南京东路”）");
            hideBar.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.VISIBLE);
            // A fresh current-location marker, placed at the last location fix.
            currentMarker = map.addMarker(new MarkerOptions().anchor(0.5F, 0.5F).period(50).title(getString(R.string.now_loction)));
            currentMarker.setPosition(currentLatLng);
            addCenterPin();
            moveCameraToResults();
            loadRepos();
        }
    }

    /**
     * Places the pin at the middle of the map area in screen pixels. x is half the screen width
     * and y is half the map height from initBaseViews, so 1080 and 1550 give (540, 775). It is
     * added again after each POI result because map.clear() removes every marker.
     */
    private void addCenterPin() {
        pinMarker = map.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_pinned_marker))).draggable(true));
        pinMarker.setPositionByPixels(AppPreferences.getScreenWidth() / 2,
                (AppPreferences.getScreenHeight() - hideBar.getHeight() - searchLayout.getHeight() - tvChoose.getHeight()) / 2);
    }

    @Override
    protected void openCityPicker() {
        // Request code 1 is the one that onActivityResult handles.
        Intent intent = new Intent(getActivity(), ChooseCityActivity.class);
        startActivityForResult(intent, 1);
    }

    void loadSpots(int cityId, String keyword) {
        // Shows progress; SpotSearchTask hides it on success or failure.
        proBar.setVisibility(View.VISIBLE);
        new SpotSearchTask(this, getActivity(), false, cityId, keyword).execute();
    }

    private void showKnowItDialog(String coordinate) {
        // CityByLocTask resolves the city for this coordinate and then calls loadSpots or
        // onCityLocateFailed.
        new CityByLocTask(this, getActivity(), false, coordinate).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Only RESULT_OK is handled. The "city" extra, which ChooseCityFragment sets,
                    // is stored even when it is null, but the label update and the reload run only
                    // for a non-null city.
                    city = (BaseAddressModel) data.getSerializableExtra("city");
                    if (city != null) {
                        cityName = city.getDisplay_name();
                        setCityLabel(cityName);
                        etSearch.setFocusableInTouchMode(true);
                        loadSpots(city.getId(), getSearchText());
                    }
                }
                break;
        }
    }

    @Override
    public void getCoordinate(double latitude, double longitude) {
        // LatLng takes latitude first, while the coordinate string is built with longitude first.
        currentLatLng = new LatLng(latitude, longitude);
        currentCoordinate = ToastUtils.attachCoordinate(longitude, latitude);
        locationHelper.destroyAMapLocationListener();
        showKnowItDialog(currentCoordinate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the event bus keeps no reference
        // once the view is gone.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The AMap MapView gets the fragment's destroy, resume, pause and save-state calls
        // forwarded here and in the methods below.
        mapView.onDestroy();
        if (locationHelper != null) {
            locationHelper.destroyAMapLocationListener();
        }
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // The progress bar is hidden in every case, but only result code 0 is handled.
        proBar.setVisibility(View.INVISIBLE);
        if (rcode == 0) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Drops replies to any query that is no longer poiQuery.
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    showPoiResults(result);
                    addCenterPin();
                }
            }
        }
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rcode) {
    }

    private void showPoiResults(PoiResult result) {
        // map.clear() removes all markers, so the current-location marker is created again after
        // the POI pins.
        poiLatLngs.clear();
        map.clear();
        for (PoiItem poi : result.getPois()) {
            LatLng poiLatLng = new LatLng(poi.getLatLonPoint().getLatitude(),
                    poi.getLatLonPoint().getLongitude());
            poiLatLngs.add(poiLatLng);
            addPinMarkerAt(poiLatLng);
        }
        currentMarker = map.addMarker(new MarkerOptions().anchor(0.5F, 0.5F).period(50).title(getString(R.string.now_loction)));
        currentMarker.setPosition(currentLatLng);
        moveCameraToResults();
    }

    // 如果搜索结果为空则跳到当前位置
    private void moveCameraToResults() {
        // With POIs present, the camera fits all of them with 5 px padding; otherwise it centres
        // on the last fix at zoom 18, tilt 0 and bearing 30. With neither, the camera does not
        // move.
        if (currentLatLng != null || poiLatLngs.size() != 0) {
            if (poiLatLngs.size() != 0) {
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                for (LatLng latLng : poiLatLngs) {
                    boundsBuilder.include(latLng);
                }
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 5));
            } else {
                map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        currentLatLng, 18, 0, 30)));
            }
        }
    }
}
