/*
 * Concrete restaurant picker with two modes chosen in getInstance. Nearby mode searches at once,
 * around nearbyAddress or else within city. The other mode waits for LocationHelper to report a
 * coordinate, turns it into a city name and matches it with SearchCityTask. The user can also pick
 * a city through ChooseCityActivity, and that city is then searched. Tapping a result returns it
 * to the caller or opens ChooseDishActivity, depending on isCreateDish and isFromDish, and then
 * finishes the activity.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.dranobex.chisha.adapter.RepoSearchAdapter;
import com.dranobex.chisha.ui.activity.ChooseCityActivity;
import com.dranobex.chisha.ui.activity.ChooseDishActivity;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.map.CoordinateListener;
import com.dranobex.chisha.utils.map.LocationHelper;
import com.dranobex.model.country.BaseAddressModel;
import com.dranobex.model.repo.RepoModel;

import java.util.List;

public class ChooseRepoFragment extends BaseChooseRepoFragment<RepoModel> implements CoordinateListener {
    boolean isCreateDish = false;
    boolean isFromDish = false;

    String cityName;
    BaseAddressModel city;
    BaseAddressModel nearbyAddress = null;
    LatLng currentLatLng;
    String currentCoordinateCity;
    LocationHelper locationHelper;
    boolean isNearbySearch = false;

    /**
     * In nearby mode with a null nearbyAddress, city must be non-null, because setupContent and
     * loadRepos read its display name and id.
     */
    public static ChooseRepoFragment getInstance(BaseAddressModel city, BaseAddressModel nearbyAddress,
                                                 boolean isNearbySearch) {
        ChooseRepoFragment f = new ChooseRepoFragment();
        f.city = city;
        f.nearbyAddress = nearbyAddress;
        f.isNearbySearch = isNearbySearch;
        return f;
    }

    @Override
    protected void setupContent() {
        // The map view is not used in this picker, so it is hidden below.
        autoLoad = false;
        repoAdapter = new RepoSearchAdapter(getActivity(), repoList);
        listView.setAdapter(repoAdapter);
        etSearch.setHint("输入餐馆名称...");
        mapView.setVisibility(View.GONE);
        // Outside nearby mode, the label shows a searching state and typing stays disabled until a
        // coordinate or a picked city arrives.
        if (!isNearbySearch) {
            tvChoose.setText(" 正在搜索中...");
            tvSolve.setText("选择城市");
            etSearch.setFocusable(false);
            etSearch.setFocusableInTouchMode(false);
            tvSolve.setVisibility(View.VISIBLE);
            initLocationHelper();
        } else {
            tvSolve.setVisibility(View.GONE);
            etSearch.setFocusable(false);
            // setFocusableInTouchMode(true) also makes the view focusable, so the box ends up
            // focusable despite the line above.
            etSearch.setFocusableInTouchMode(true);

            if (nearbyAddress != null) {
                tvChoose.setText(" 在 " + nearbyAddress.getDisplay_name() + " 附近搜索");
            } else {
                tvChoose.setText(" 当前城市: " + city.getDisplay_name());
            }
            loadRepos();
        }
    }

    private void initLocationHelper() {
        locationHelper = new LocationHelper();
        locationHelper.setCoordinateListener(this);
    }

    @Override
    protected void loadRepos() {
        // Only nearby mode with an address searches by coordinate, with no category and not
        // recently visited. Every other case searches by city id.
        if (isNearbySearch) {
            if (nearbyAddress != null) {
                // Shown here by hand because searchRepos does not show it, while searchReposInCity
                // does.
                proBar.setVisibility(View.VISIBLE);
                searchRepos(nearbyAddress.getChina_loc(), getSearchText(), null, false);
            } else {
                searchReposInCity(city.getId(), getSearchText());
            }
        } else {
            searchReposInCity(city.getId(), getSearchText());
        }
    }

    @Override
    protected void showRepos(List<RepoModel> repoModelList, String footerText) {
        // footerText is ignored. The list is refilled in place so the adapter, which holds
        // repoList, sees the new items.
        repoList.clear();
        for (RepoModel model : repoModelList) {
            repoList.add(model);
        }
        repoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRepoClicked(int position) {
        // With isCreateDish and isFromDish, city and repo go back as the result. With isCreateDish
        // alone, they go to ChooseDishActivity. Otherwise only the repo goes back.
        if (isCreateDish) {
            if (isFromDish) {
                Intent intent = new Intent();
                intent.putExtra("city", city);
                intent.putExtra("repo", repoList.get(position));
                getActivity().setResult(Activity.RESULT_OK, intent);
            } else {
                Intent intent = new Intent(getActivity(), ChooseDishActivity.class);
                intent.putExtra("city", city);
                intent.putExtra("repo", repoList.get(position));
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("repo", repoList.get(position));
            getActivity().setResult(Activity.RESULT_OK, intent);
        }

        // Runs in every branch, including after starting ChooseDishActivity, so the picker never
        // stays on the back stack.
        getActivity().finish();
    }

    @Override
    protected void openCityPicker() {
        // Request code 1 is the code onActivityResult checks.
        startActivityForResult(new Intent(getActivity(), ChooseCityActivity.class), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored. With RESULT_OK, data is read
        // without a null check.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            city = (BaseAddressModel) data.getSerializableExtra("city");

            if (city != null) {
                cityName = city.getDisplay_name();
                setCityLabel(city.getDisplay_name());
                // Re-enables typing, which was disabled in setupContent or after a failed location
                // lookup.
                etSearch.setFocusableInTouchMode(true);
                searchReposInCity(city.getId(), getSearchText());
            }
        }
    }

    @Override
    public void getCoordinate(double latitude, double longitude) {
        currentLatLng = new LatLng(latitude, longitude);
        currentCoordinateCity = ToastUtils.attachCoordinate(longitude, latitude);
        if (TextUtils.isEmpty(currentCoordinateCity)) {
            ToastUtils.showToast(getActivity(), "无法获取当前城市，请先手动选择");
            etSearch.setFocusable(false);
            etSearch.setFocusableInTouchMode(false);
            tvChoose.setText(" 获取当前城市失败");
            tvChoose.setCompoundDrawables(locationAlertIcon, null, null, null);
        } else {
            etSearch.setFocusableInTouchMode(true);
            matchCurrentCity(currentCoordinateCity);
        }
    }

    private void matchCurrentCity(String address) {
        new SearchCityTask(this, getActivity(), false, address).execute();
    }

    /**
     * Shows the progress bar before the task starts.
     */
    void searchReposInCity(int city_id, String search_key) {
        proBar.setVisibility(View.VISIBLE);
        new RepoSearchTask(this, getActivity(), false, city_id, search_key).execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the non-nearby mode creates locationHelper, so it can be null here.
        if (locationHelper != null) {
            locationHelper.destroyAMapLocationListener();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Both flags are read only in onRepoClicked, so they must be set before the user taps a
     * result.
     */
    public void setIsCreateDish(boolean isCreateDish) {
        this.isCreateDish = isCreateDish;
    }

    public void setIsFromDish(boolean isFromDish) {
        this.isFromDish = isFromDish;
    }

}
