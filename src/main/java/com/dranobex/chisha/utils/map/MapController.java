/*
 * Runs a restaurant map on an AMap view: it supplies the user's location to the map, zooms in on
 * the first fix and shows markers for results handed back to it. Nothing is wired until
 * setLoadRepoMarkerListener calls setupMap, which registers this object as the location source and
 * as the camera and marker listener. Each finished map move is compared with the last recorded
 * far-left corner. A real move restarts an 800 ms RepoLoadTimer, and any further movement cancels
 * it, so loadRepoMarkers fires only once the map has settled.
 */
package com.dranobex.chisha.utils.map;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.model.map.MapParamsModel;
import com.dranobex.model.map.MapResultModel;
import com.dranobex.model.map.RegionModel;

import java.util.ArrayList;
import java.util.List;

public class MapController implements AMapLocationListener, OnCameraChangeListener, OnMarkerClickListener, LocationSource {
    AMap map;

    // 地图zoom等级资源
    UiSettings uiSettings;

    // 位置控制资源
    LocationSource.OnLocationChangedListener locationChangedListener;
    LocationManagerProxy locationManager;
    /**
     * Last fix as map coordinates; it is null until the first AMapLocation arrives, which keeps
     * zoomCamera from moving before then.
     */
    LatLng currentLocation;

    // 上下文环境
    Context context;

    // 缩放或移动地图的延时器，避免频繁调接口
    RepoLoadTimer refreshTimer = new RepoLoadTimer(this, 800, 200);

    // 餐馆标志
    List<MapResultModel> repos = new ArrayList<>();
    /**
     * Markers currently on the map, kept so clearMarkers can remove them; each carries its
     * MapResultModel as its object.
     */
    List<Marker> markers = new ArrayList<>();

    // 地图显示的区域
    LatLng lastFarLeft;

    // 视图填充
    LayoutInflater inflater;

    // 是否首次定位
    boolean firstLocate = true;

    // 监听接口
    RepoMarkerListener repoMarkerListener;

    public MapController(Context context, AMap map) {
        this.context = context;
        this.map = map;
        inflater = LayoutInflater.from(context);
    }

    // 加载map的各项设置
    private void setupMap() {
        // 设置或取地图设置项
        uiSettings = map.getUiSettings();

        // 隐藏zoom控件和定位按钮
        uiSettings.setLogoPosition(2);
        uiSettings.setCompassEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);

        // 监听
        map.setOnCameraChangeListener(this);
        map.setOnMarkerClickListener(this);
        // 自定义定位符号
        map.setLocationSource(this);
        //设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        map.setMyLocationEnabled(true);
        //设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
        map.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        // Reported here because enabling the location layer above is what leads the map to call
        // activate and start locating.
        if (repoMarkerListener != null) {
            repoMarkerListener.locateStart();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        if (locationChangedListener != null && aLocation != null) {
            // Fixes are used only while the map has an active listener, that is, between activate
            // and deactivate.
            currentLocation = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
            // ToastUtils.attachCoordinate takes longitude before latitude, the reverse of LatLng.
            MyApp.lastLocation = ToastUtils.attachCoordinate(aLocation.getLongitude(), aLocation.getLatitude());
            locationChangedListener.onLocationChanged(aLocation);

            // firstLocate makes the zoom and locateFinish happen once per controller; later fixes
            // are only forwarded to the map.
            if (firstLocate && currentLocation != null) {
                firstLocate = false;
                zoomCamera();
                if (repoMarkerListener != null) {
                    repoMarkerListener.locateFinish();
                }
            }
        }
    }

    /**
     * Only the AMapLocation overload acts on a fix; this method and the provider callbacks below
     * are interface members left empty.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // The manager is created only when absent, so a repeated activate just replaces the map's
        // listener without making a second request.
        locationChangedListener = onLocationChangedListener;
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(context);
            //此方法为每2000毫秒更新一次定位，10米的距离内定位更新有效
            locationManager.requestLocationData(
                    "lbs", 2000, 10, this);
        }
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }

    // 重新定位
    public void zoomCamera() {
        if (currentLocation != null) {
            map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLocation, 18, 0, 30)));
            // 放大地图

            // 需要再次记录一下当前视图的值，来避免不必要的更新
            checkViewportChange();
        }
    }

    // 点击椭圆餐馆标志
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers from addRepoMarker carry a MapResultModel; for a marker without one, false is
        // returned so the map handles the tap itself.
        if (marker.getObject() != null) {
            MapResultModel repoMapModel = (MapResultModel) marker.getObject();

            // Without a listener, a tap on a marker holding restaurants falls back to zooming, as
            // for a marker with an empty list.
            if (repoMapModel.getRepos() != null && repoMapModel.getRepos().size() != 0 && repoMarkerListener != null) {
                // 标志中带有餐馆列表时
                repoMarkerListener.fetchRepos(repoMapModel);
            } else {
                // 否则放大到该标志的区域
                zoomToRepo(repoMapModel);
            }

            return true;
        } else {
            return false;
        }
    }

    // 拖动地图时取消延时刷新
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Any camera movement, including one started by zoomCamera or zoomToRepo, cancels a
        // pending load until the move finishes.
        refreshTimer.cancel();
    }

    // 拖拽完毕
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        checkViewportChange();
    }

    private void checkViewportChange() {
        VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
        LatLng farLeft = visibleRegion.farLeft;

        // 如果经度或纬度的变化超过0.00003，延时刷新视图
        if (lastFarLeft != null &&
                (Math.abs(lastFarLeft.latitude - farLeft.latitude) > 0.00003 || Math.abs(lastFarLeft.longitude - farLeft.longitude) > 0.00003)) {
            restartRefreshTimer();
        }

        lastFarLeft = farLeft;
    }

    // 获取视图各项参数值
    public MapParamsModel getValues() {
        MapParamsModel result = new MapParamsModel();
        RegionModel region = new RegionModel();
        VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
        LatLng mapCentre = map.getCameraPosition().target;

        // The longitude span runs across the top edge and the latitude span from the top-right to
        // the bottom-left corner, both as absolute values; the zoom is truncated, so 15.7 is sent
        // as 15.
        double spanLng = Math.abs(visibleRegion.farRight.longitude - visibleRegion.farLeft.longitude);
        double spanLat = Math.abs(visibleRegion.farRight.latitude - visibleRegion.nearLeft.latitude);
        region.setCenter(ToastUtils.attachCoordinate(mapCentre.longitude, mapCentre.latitude));
        region.setSpan(ToastUtils.attachSpan(spanLng, spanLat));

        result.setRegion(region);
        result.setZoom_level((int) map.getCameraPosition().zoom);

        return result;
    }

    public void refreshMarkers(List<MapResultModel> result) {
        // Old markers are removed before the list is replaced, so after this call the map holds
        // markers for exactly the given results.
        clearMarkers();
        repos.clear();
        repos.addAll(result);

        for (MapResultModel repoMapModel : result) {
            addRepoMarker(repoMapModel);
        }
    }

    // 清空marker
    private void clearMarkers() {
        for (Marker marker: markers) {
            marker.remove();
        }
        markers.clear();
    }

    private void addRepoMarker(MapResultModel repoMapModel) {
        MarkerOptions markerOption = new MarkerOptions().anchor(0.5F, 0.5F)
                .position(ToastUtils.getLatLngFromCoodinateLoc(repoMapModel.getRegion().getCenter()));

        // A count of 1 gets the plain marker bitmap; larger counts get an inflated view showing
        // the number, capped so 120 shows as "99+" and 45 as "45".
        if (repoMapModel.getCount().intValue() == 1) {
            // 如果只有一个餐馆，仅显示marker图标
            markerOption.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_map_marker)));
        } else {
            // 如果有多个餐馆，显示包含餐馆数量的view
            View repoMarker = inflater.inflate(R.layout.view_repo_marker, null);
            TextView tvNumber = (TextView) repoMarker.findViewById(R.id.tv_number);
            if (repoMapModel.getCount() > 99) {
                tvNumber.setText("99+");
            } else {
                tvNumber.setText("" + repoMapModel.getCount());
            }

            markerOption.icon(BitmapDescriptorFactory.fromView(repoMarker));
        }

        // The model is attached so onMarkerClick can read it back.
        Marker marker = map.addMarker(markerOption);
        marker.setObject(repoMapModel);
        markers.add(marker);
    }

    // 将地图缩放到标志所覆盖的区域
    private void zoomToRepo(MapResultModel repoMapModel) {
        LatLng centre = ToastUtils.getLatLngFromCoodinateLoc(repoMapModel.getRegion().getCenter());
        // The span string is read as "longitude,latitude"; centre (39.90, 116.40) with span
        // "0.02,0.01" gives corners (39.895, 116.39) and (39.905, 116.41).
        String[] span = repoMapModel.getRegion().getSpan().split(",");

        double lng = Double.parseDouble(span[0]);
        double lat = Double.parseDouble(span[1]);

        LatLng farleft = new LatLng(centre.latitude - lat / 2, centre.longitude - lng / 2);
        LatLng farright = new LatLng(centre.latitude + lat / 2, centre.longitude + lng / 2);

        LatLngBounds bounds = new LatLngBounds(farleft, farright);
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
    }

    /**
     * Calling this is what configures the map, so it must come before any location or marker
     * behaviour; a later call runs setupMap again.
     */
    public void setLoadRepoMarkerListener(RepoMarkerListener repoMarkerListener) {
        this.repoMarkerListener = repoMarkerListener;
        setupMap();
    }

    private void restartRefreshTimer() {
        // Cancelling before starting makes a restart count the full 800 ms again.
        refreshTimer.cancel();
        refreshTimer.start();
    }
}
