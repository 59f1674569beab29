/*
 * Lets the user pick or create a restaurant on an AMap map, in one of two modes held in
 * isAddressMode. In search mode the typed name runs an AMap POI search, and the hits fill
 * repoList, the list adapter and the map markers. Tapping a row or an info window sends that place
 * to searchRepos. In address mode, entered through onLoadStart, the map grows, a draggable pin
 * sits at its center, and tv_sure sends the pin's position with the saved keyword. Server results
 * arrive in showRepos, dialog choices arrive as EventBus events, and every list change ends in
 * onMapLoaded to refit the camera.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.RepoSearchAdapter;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.DensityUtils;
import com.dranobex.chisha.utils.map.CoordinateListener;
import com.dranobex.chisha.utils.map.LocationHelper;
import com.dranobex.chisha.widget.dialog.RepoCityInputDialog;
import com.dranobex.chisha.widget.dialog.RepoPickDialog;
import com.dranobex.model.repo.RepoModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MapRepoFragment extends BaseChooseRepoFragment<RepoModel> implements AMap.OnInfoWindowClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, PoiSearch.OnPoiSearchListener, CoordinateListener {

    /**
     * Draggable pin used in address mode. Its position is what create sends, and it exists only
     * after saveRepoAndOpenEdit has run.
     */
    Marker pinnedMarker;
    AMap map;
    UiSettings uiSettings;
    /**
     * City given to the POI search. It stays empty until a saved repo city or a repo_city event
     * sets it.
     */
    String cityName = "";
    MenuItem changeCityItem;
    LocationHelper coordinateLocator;
    Marker myLocationMarker;
    /**
     * Set by the location fix in getCoordinate. While it is null, onMapLoaded moves no camera.
     */
    LatLng myLatLng;
    /**
     * Latest POI query. onPoiSearched drops any result whose query differs, so a slower older
     * search cannot overwrite newer hits.
     */
    private Query searchQuery;
    /**
     * Restaurant name captured when address mode starts, because the search box is then emptied
     * for the address.
     */
    String keyword = "";
    /**
     * Second argument of the last showRepos call. It is reused as the location of a repo created
     * from keyword.
     */
    String chinaLoc = "";
    /**
     * POI hits of the address search. They are kept apart from repoList, so the list adapter keeps
     * showing the restaurant hits.
     */
    List<RepoModel> poiRepos = new ArrayList<>();
    /**
     * Server results last given to showRepos. list_position events index into this list.
     */
    List<RepoModel> repos = new ArrayList<>();
    /**
     * Chooses which list onMapLoaded frames and which icon addRepoMarker uses.
     */
    boolean isAddressMode = false;

    @OnClick(R.id.tv_cancel)
    void cancle() {
        ToastUtils.hideSoftInput(etSearch, getActivity());
        isAddressMode = false;
        etSearch.setText(keyword);
        etSearch.setHint(getString(R.string.input_restaurant));
        map.clear();
        addRepoMarkers(repoList);
        hideBar.setVisibility(View.GONE);
        ViewGroup.LayoutParams mapParams = mapView.getLayoutParams();
        mapParams.height = DensityUtils.dp2px(200.0F);
        mapParams.width = AppPreferences.getScreenWidth();
        mapView.setLayoutParams(mapParams);
        onMapLoaded();
    }

    @OnClick(R.id.tv_sure)
    void create() {
        ToastUtils.hideSoftInput(etSearch, getActivity());
        LatLng addLatLng = pinnedMarker.getPosition();
        String loc = ToastUtils.attachCoordinate(addLatLng.longitude, addLatLng.latitude);
        searchRepos(loc, keyword, null, true);
    }

    @Override
    public void onActivityCreated(Bundle saved) {
        mapView.onCreate(saved);
        initBaseViews();
        // The city dialog is built on every creation, and no reference to it is kept.
        new RepoCityInputDialog(getActivity());
        if (!AppPreferences.getRepoCity().isEmpty()) {
            cityName = AppPreferences.getRepoCity();
        }
        super.onActivityCreated(saved);
    }

    private void initBaseViews() {
        // Guarded so that an existing map object is reused.
        if (map == null) {
            map = mapView.getMap();
        }
        loadLocationIcons();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit_city, menu);
        changeCityItem = menu.findItem(R.id.action_change_city);
        // The menu title shows the saved city. Later changes arrive through the repo_city event.
        if (!AppPreferences.getRepoCity().isEmpty()) {
            changeCityItem.setTitle(AppPreferences.getRepoCity());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_change_city:
                // The chosen city comes back as a repo_city event, handled by getCityName.
                new RepoCityInputDialog(getActivity());
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the map controls, then adds the location marker and style, starts locating and
     * registers the map callbacks. It runs once from initBaseViews, after map is set.
     */
    private void loadLocationIcons() {
        uiSettings = map.getUiSettings();

        // The button is turned on again a few lines below, and that later call is the one that
        // holds.
        uiSettings.setMyLocationButtonEnabled(false);

        uiSettings.setLogoPosition(0);
        uiSettings.setCompassEnabled(true);

        //设置默认缩放按钮是否显示
        uiSettings.setZoomControlsEnabled(false);

        //地图显示我的位置按钮
        uiSettings.setMyLocationButtonEnabled(true);

        //启用我的位置
        map.setMyLocationEnabled(true);

        bindSearchListeners();
        initCreateFooter();

        showThirdPartyDialog();
    }

    /**
     * Registers this fragment for marker clicks, map load and info window clicks. onMapLoaded is
     * also called directly after each list change.
     */
    private void showThirdPartyDialog() {
        map.setOnMarkerClickListener(this);
        map.setOnMapLoadedListener(this);
        map.setOnInfoWindowClickListener(this);
    }

    private void initCreateFooter() {
        map.setMyLocationEnabled(true);

        map.setMyLocationType(1);//设置定位模式
        // The helper reports through getCoordinate and is destroyed after the first fix.
        coordinateLocator = new LocationHelper();
        coordinateLocator.setCoordinateListener(this);
    }

    private void bindSearchListeners() {
        // The marker has no position yet; getCoordinate places it once a fix arrives.
        myLocationMarker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .period(50).title(getString(R.string.now_loction)));
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.BLUE);
        // A fill alpha of 50 out of 255 keeps the accuracy circle translucent.
        myLocationStyle.radiusFillColor(Color.argb(50, 77, 159, 255));
        myLocationStyle.strokeWidth(.1f);
        map.setMyLocationStyle(myLocationStyle);
    }

    private void addRepoMarker(String title, String snippet, LatLng latLng) {
        // Address-mode hits get a different icon from restaurant hits. The bitmap is decoded from
        // resources for each marker.
        MarkerOptions markerOption = new MarkerOptions().anchor(0.5f, 0.5f).position(latLng).title(title).snippet(snippet).draggable(true);
        if (isAddressMode) {
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_res_loc)));
        } else {
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_repo_loc)));
        }
        map.addMarker(markerOption);
    }

    private void addRepoMarkers(List<RepoModel> dataList) {
        for (RepoModel model : dataList) {
            // china_loc strings are turned back into LatLng to place each marker.
            addRepoMarker(model.getDisplay_name(), model.getAddress(), ToastUtils.getLatLngFromCoodinateLoc(model.getChina_loc()));
        }
    }

    @Override
    protected void setupContent() {
        // The adapter holds repoList itself, so results must be written into that list rather than
        // replacing it.
        repoAdapter = new RepoSearchAdapter(getActivity(), repoList);
        listView.setAdapter(repoAdapter);

        Drawable drawable = getResources().getDrawable(R.mipmap.ic_loc_alert);
        // setCompoundDrawables draws with the bounds already set, so they are set to the
        // drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvChoose.setText(R.string.loc_not_found_can_not_search);
        tvChoose.setCompoundDrawables(drawable, null, null, null);
        tvSolve.setVisibility(View.VISIBLE);

        mapView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadRepos() {
        searchQuery = new Query(getSearchText(), "", cityName);//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示搜索城市
        searchQuery.setPageSize(13);// 设置每页最多返回多少条poiitem
        searchQuery.setPageNum(0);//设置查询页码

        // Results arrive asynchronously in onPoiSearched. The query is the box text at call time,
        // in either mode.
        PoiSearch poiSearch = new PoiSearch(getActivity(), searchQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void showRepos(List<RepoModel> repoModels, String keyword) {
        repos = repoModels;
        chinaLoc = keyword;
        if (repos.size() != 0) {
            // 有同名的直接选中，否则让用户从结果中选择
            for (RepoModel model : repos) {
                // An exact, case-sensitive name match. For example, keyword "A" with results "A"
                // and "AB" confirms "A" without a dialog.
                if (this.keyword.equals(model.getDisplay_name())) {
                    selectedRepo = model;
                    onRepoConfirmed();
                    return;
                }
            }
            // The dialog reports back through list_position or all_not_right events.
            new RepoPickDialog(repos, getActivity(), this.keyword);
        } else {
            // With no server match, a new repo is built from the keyword and the last location.
            selectedRepo = new RepoModel(null, "restaurant", this.keyword);
            selectedRepo.setChina_loc(chinaLoc);
            onRepoConfirmed();
        }
    }

    @Subscriber(tag = "all_not_right")
    private void allNotRight(String all_not_right) {
        selectedRepo = new RepoModel(null, "restaurant", this.keyword);
        selectedRepo.setChina_loc(chinaLoc);
        onRepoConfirmed();
    }

    @Subscriber(tag = "list_position")
    private void getPosition(int position) {
        // position must index repos as they were shown in the pick dialog.
        selectedRepo = repos.get(position);
        onRepoConfirmed();
    }

    @Subscriber(tag = "repo_city")
    private void getCityName(String repoCity) {
        cityName = repoCity;
        // changeCityItem is set only once the options menu has been created.
        changeCityItem.setTitle(cityName);
    }

    @Override
    protected void onRepoClicked(int position) {
        // In search mode the row position indexes repoList, which holds the POI hits.
        RepoModel model = repoList.get(position);
        searchRepos(model.getChina_loc(), model.getDisplay_name(), null, true);
    }

    @Override
    protected void onLoadStart() {
        keyword = getSearchText();
        isAddressMode = true;
        map.clear();
        etSearch.setHint(getString(R.string.input_repo_address));
        etSearch.setText("");
        hideBar.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams mapParams = mapView.getLayoutParams();
        // The map takes the screen height left after the three bars. For example, 1920 - 150 - 120
        // - 150 = 1500 px.
        mapParams.height = AppPreferences.getScreenHeight() - hideBar.getHeight() - searchLayout.getHeight() - tvChoose.getHeight();
        mapParams.width = AppPreferences.getScreenWidth();
        mapView.setLayoutParams(mapParams);
        myLocationMarker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .period(50).title(getString(R.string.now_loction)));
        myLocationMarker.setPosition(myLatLng);
        saveRepoAndOpenEdit();
        onMapLoaded();
    }

    @Override
    protected void openCityPicker() {
        showPictureSourceDialog();
    }

    private void saveRepoAndOpenEdit() {
        // Adds the draggable pin and places it at the center of the enlarged map. For example, a
        // width of 1080 and a map height of 1500 give pixel (540, 750). It is called again after
        // each address search, because fillPoiResults clears the map.
        pinnedMarker = map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                getResources(), R.mipmap.ic_pinned_marker))).draggable(true));
        pinnedMarker.setPositionByPixels(AppPreferences.getScreenWidth() / 2, (AppPreferences.getScreenHeight() - hideBar.getHeight() - searchLayout.getHeight() - tvChoose.getHeight()) / 2);
    }

    @Override
    public void onMapLoaded() {
        if (myLatLng != null) {
            if (isAddressMode && poiRepos.size() == 0) {
                map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(myLatLng, 18, 0, 30)));
            } else if (!isAddressMode && repoList.size() == 0) {
                map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(myLatLng, 18, 0, 30)));
            } else {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                if (isAddressMode) {
                    for (RepoModel model : poiRepos) {
                        builder.include(ToastUtils.getLatLngFromCoodinateLoc(model.getChina_loc()));
                    }
                } else {
                    for (RepoModel model : repoList) {
                        builder.include(ToastUtils.getLatLngFromCoodinateLoc(model.getChina_loc()));
                    }
                }
                LatLngBounds bounds = builder.build();
                //显示包含所有Marker的区域
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 5));
            }
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default handling of marker clicks.
        return false;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Progress is hidden for every result, failures included. Nonzero codes end here with no
        // message.
        proBar.setVisibility(View.INVISIBLE);
        if (resultCode == 0) {
            if (poiResult == null || poiResult.getQuery() == null) {
                return;
            }
            if (isAddressMode) {
                if (poiResult.getQuery().equals(searchQuery)) {
                    fillPoiResults(poiRepos, poiResult);
                    saveRepoAndOpenEdit();
                }
            } else {
                // keyword follows the box only in search mode, because in address mode the box
                // holds the address.
                keyword = getSearchText();
                if (poiResult.getQuery().equals(searchQuery)) {
                    fillPoiResults(repoList, poiResult);
                    repoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void fillPoiResults(List<RepoModel> origin, PoiResult poiResult) {
        // Clearing the whole map also removes the pin and the location marker. Only the hit
        // markers are drawn back before the camera refit.
        origin.clear();
        map.clear();
        for (PoiItem item : poiResult.getPois()) {
            RepoModel model = new RepoModel();
            model.setDisplay_name(item.getTitle());
            model.setAddress(item.getSnippet());

            // The coordinate is stored as a string built longitude first and is parsed back for
            // the marker.
            String addres = ToastUtils.attachCoordinate(item.getLatLonPoint().getLongitude(), item.getLatLonPoint().getLatitude());
            model.setChina_loc(addres);
            origin.add(model);
            addRepoMarker(model.getDisplay_name(), model.getAddress(), ToastUtils.getLatLngFromCoodinateLoc(model.getChina_loc()));
        }
        onMapLoaded();
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Info windows do nothing in address mode, so only restaurant hits can be sent.
        if (!isAddressMode) {
            String address = ToastUtils.attachCoordinate(marker.getPosition().longitude, marker.getPosition().latitude);
            searchRepos(address, marker.getTitle(), null, true);
        }
    }

    @Override
    public void getCoordinate(double lat, double lng) {
        // Only the first fix is used, because the listener is destroyed right after it.
        myLatLng = new LatLng(lat, lng);
        myLocationMarker.setPosition(myLatLng);
        onMapLoaded();
        if (coordinateLocator != null) {
            coordinateLocator.destroyAMapLocationListener();
            coordinateLocator = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        // Registered before super builds the view, and unregistered in onDestroyView, so the
        // subscriber methods stop once the view is gone.
        EventBus.getDefault().register(this);
        View view = super.onCreateView(inflater, container, saved);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map view's lifecycle is forwarded by hand here and in the overrides below, as the
        // AMap MapView requires.
        mapView.onDestroy();
        if (coordinateLocator != null) {
            coordinateLocator.destroyAMapLocationListener();
            coordinateLocator = null;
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

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
