/*
 * Header page for choosing either a place or a topic, chosen by a static filter type string.
 * newInstance and the constructor set that type. onCreateView builds a blurred header, binds its
 * views, registers on the event bus, and adjusts the header for the type. onResume either posts a
 * FILTER_TYPE event, when a ranked place or topic already exists, or shows a SetPlaceFragment
 * child for the type. Picking a city, whether through ChooseCityActivity or the
 * SET_TO_CURRENT_CITY event, saves the city, updates the label, sets cityPicked so later resumes
 * skip that logic, and posts CHANGE_CITY. The fragment stays registered on the bus from
 * onCreateView until onDestroy.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.store.CityStore;
import com.dranobex.chisha.ui.activity.ChooseCityActivity;
import com.dranobex.chisha.ui.activity.UniversalSearchActivity;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.model.country.BaseAddressModel;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 选择地点或分类的页面, 根据筛选类型切换头部显示
 */


public class ChoosePlaceFragment extends BaseFragment {
    /**
     * Static, so the type from the last newInstance or constructor call applies to every instance.
     * Re-creation through the no-argument constructor keeps whatever value is already there.
     */
    static String filterType;
    BaseAddressModel selectedCity;
    Fragment childFragment;

    /**
     * Set in updateHeader. onResume clears it after posting, so in place mode the FILTER_TYPE
     * event goes out once per header setup.
     */
    boolean needsRefresh = true;
    /**
     * Once true, onResume no longer posts filter events or changes the child fragment.
     */
    boolean cityPicked = false;
    View headerView;

    static String LOG_TAG = "===ChoosePlaceFragment===";

    @Bind(R.id.iv_location)
    ImageView ivLocation;

    @Bind(R.id.tv_city_name)
    TextView tvCityName;

    @Bind(R.id.iv_back)
    ImageView ivBack;

    @OnClick(R.id.iv_location)
    void ivChangeCity() {
        Intent intent = new Intent(getActivity(), ChooseCityActivity.class);
        // Uses the same request code as tvChangeCity; onActivityResult handles only this code.
        startActivityForResult(intent, 2017);
    }

    @OnClick(R.id.tv_city_name)
    void tvChangeCity() {
        Intent intent = new Intent(getActivity(), ChooseCityActivity.class);
        startActivityForResult(intent, 2017);
    }


    @OnClick(R.id.iv_back)
    void ivBack() {
        // The back icon and the source label share this behavior: mark places for reload, clear
        // the ranked place, and post 0 on FILTER_TYPE.
        MyApp.reloadPlaces = true;
        MyApp.rankPlace = null;
        EventBus.getDefault().post(0, "FILTER_TYPE");
    }

    @Bind(R.id.tv_source)
    TextView tvSource;

    @OnClick(R.id.tv_source)
    void tvBack() {
        MyApp.reloadPlaces = true;
        MyApp.rankPlace = null;
        EventBus.getDefault().post(0, "FILTER_TYPE");
    }

    @Bind(R.id.tv_actionbar_title)
    TextView tvTitle;

    @Bind(R.id.tv_hint_tag)
    TextView tvSearchHint;

    @OnClick(R.id.rl_search)
    void doSearch() {
        // Does nothing if filterType is null, since a switch on a null String is not allowed.
        if (filterType == null) {
            return;
        }
        // Both known types open the same search screen, passing the type string as SEARCH_FILTER;
        // any other type does nothing.
        switch (filterType) {
            case "FILTER_SET_PLACE":
                Intent restIntent = new Intent(getActivity(), UniversalSearchActivity.class);
                Bundle restBundle = new Bundle();
                restBundle.putString("SEARCH_FILTER", "FILTER_SET_PLACE");
                restIntent.putExtras(restBundle);
                startActivity(restIntent);
                break;
            case "FILTER_SET_TOPIC":
                Intent channelIntent = new Intent(getActivity(), UniversalSearchActivity.class);
                Bundle channelBundle = new Bundle();
                channelBundle.putString("SEARCH_FILTER", "FILTER_SET_TOPIC");
                channelIntent.putExtras(channelBundle);
                startActivity(channelIntent);
                break;
            default:
                break;
        }
    }

    private BlurGlassBuilder blurContent;

    /**
     * The framework re-creates fragments through this constructor, which leaves the static
     * filterType unchanged.
     */
    public ChoosePlaceFragment() {
    }

    public static Fragment newInstance(String choosePlaceTag) {
        filterType = choosePlaceTag;
        return new ChoosePlaceFragment(choosePlaceTag);
    }

    /**
     * Sets the static type as a side effect, so newInstance ends up assigning it twice with the
     * same value.
     */
    public ChoosePlaceFragment(String choosePlaceTag) {
        super();
        filterType = choosePlaceTag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header layout is created by the builder around the content layout, and that header
        // view becomes this fragment's root.
        blurContent = new BlurGlassBuilder().contentLayout(R.layout.content_choose_channel);
        headerView = blurContent.createView(getActivity(), R.layout.header_search, false);
        // Binds against the header view, so every bound id has to exist inside it.
        ButterKnife.bind(this, headerView);

        // Registering before updateHeader means events can reach this fragment from now until
        // onDestroy, including the time after onDestroyView.
        EventBus.getDefault().register(this);
        updateHeader();
        return headerView;
    }

    private void updateHeader() {
        // Resets the once-per-setup flag so the next onResume in place mode may post again.
        needsRefresh = true;
        if (filterType != null) {
            switch (filterType) {
                case "FILTER_SET_PLACE":
                    // Without a stored city name, the label keeps its layout text.
                    if (MyApp.getCityName() != null)
                        tvCityName.setText(MyApp.getCityName());
                    ivLocation.setVisibility(View.VISIBLE);
                    tvCityName.setVisibility(View.VISIBLE);
                    ivBack.setVisibility(View.GONE);
                    tvSource.setVisibility(View.GONE);
                    tvSearchHint.setText("搜索更多地点");
                    break;
                case "FILTER_SET_TOPIC":
                    ivLocation.setVisibility(View.GONE);
                    tvCityName.setVisibility(View.GONE);
                    ivBack.setVisibility(View.VISIBLE);
                    tvSource.setVisibility(View.VISIBLE);
                    tvTitle.setText("选择分类");
                    tvSearchHint.setText("搜索更多分类");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: in place mode with a ranked place and needsRefresh true, the first resume posts
        // 1 and returns, and later resumes return without posting. With no ranked place, the code
        // falls through to setFragment.
        if (!cityPicked && filterType != null) {
            switch (filterType) {
                case "FILTER_SET_PLACE":
                    if (MyApp.rankPlace != null) {
                        if (needsRefresh) {
                            EventBus.getDefault().post(1, "FILTER_TYPE");
                            needsRefresh = false;
                        }
                        return;
                    }
                    break;
                case "FILTER_SET_TOPIC":
                    // Unlike place mode, topic mode has no once-only flag, so it posts 2 on every
                    // resume while a ranked topic exists.
                    if (MyApp.rankTopic != null) {
                        EventBus.getDefault().post(2, "FILTER_TYPE");
                        return;
                    }
                    break;
                default:
                    break;
            }
            // Also reached for any unknown type, since the default case only breaks.
            setFragment();
        }
    }

    @Subscriber(tag = "CHANGE_CITY_REFRESH")
    private void setFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        ToastUtils.hideFragment(fragmentManager, fragmentTransaction);
        // Child fragments are tagged with the filter type, so each type gets one child that is
        // reused rather than created again.
        if (fragmentManager.findFragmentByTag(filterType) == null) {
            childFragment = SetPlaceFragment.newInstance(filterType);
            fragmentTransaction.replace(R.id.container, childFragment, filterType);
        } else {
            fragmentTransaction.show(fragmentManager.findFragmentByTag(filterType));
        }
        // Other fragments are hidden and the tagged one is shown or replaced in a single commit.
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2017:
                    selectedCity = (BaseAddressModel) data.getSerializableExtra("city");
                    if (selectedCity != null) {
                        CityStore.saveCity("SETED_CITY", selectedCity);
                        MyApp.rankCity = selectedCity;
                        tvCityName.setText(selectedCity.getDisplay_name());
                    }
                    // Set even when no city came back, so onResume stops switching after any
                    // successful return from the picker.
                    cityPicked = true;

                    MyApp.cityChanged = true;
                    MyApp.reloadPlaces = true;
                    // This fragment is itself registered for CHANGE_CITY, so changeCity refreshes
                    // the label here as well as in other subscribers.
                    EventBus.getDefault().post(1, "CHANGE_CITY");
                    break;
                default:
                    break;
            }
        }
    }

    @Subscriber(tag = "CHANGE_CITY")
    private void changeCity(int flag) {
        // Null checks are needed because the fragment stays registered after onDestroyView, when
        // ButterKnife.unbind has cleared tvCityName.
        if (tvCityName != null && MyApp.getCityName() != null) {
            tvCityName.setText(MyApp.getCityName());
        }

        if (tvCityName != null && MyApp.getCityName() != null) {
            tvCityName.setText(MyApp.getCityName());
        }
    }

    @Subscriber(tag = "SET_TO_CURRENT_CITY")
    private void changeToCurrentCity(int flag) {
        // Copies the stored current city into the chosen-city slot, then follows the same path as
        // a picker result.
        selectedCity = CityStore.getCity("CURRENT_CITY");
        if (selectedCity != null) {
            CityStore.saveCity("SETED_CITY", selectedCity);
            MyApp.rankCity = selectedCity;
            if (tvCityName != null)
                tvCityName.setText(selectedCity.getDisplay_name());
        }
        // Set even when no current city is stored, and CHANGE_CITY is still posted.
        cityPicked = true;
        EventBus.getDefault().post(1, "CHANGE_CITY");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; event handlers that run after this point find tvCityName
        // null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreateView, and it is the last point at
        // which bus events reach this fragment.
        EventBus.getDefault().unregister(this);
    }
}
