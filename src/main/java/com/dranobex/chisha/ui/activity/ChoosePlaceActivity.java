/*
 * Lets the user pick a place or a topic, in one of two modes set by the FILTER_TYPE extra:
 * FILTER_SET_PLACE shows the city label and location icon, and FILTER_SET_TOPIC shows a back
 * control and its own title. onCreate builds the blurred layout, binds the views and registers on
 * the EventBus. onResume then shows one SetPlaceFragment per mode, tagged with the mode string.
 * Tapping the city opens ChooseCityActivity; its result updates the global MyApp.selectedCity and
 * posts CHANGE_CITY. The search bar passes the same mode on to UniversalSearchActivity and closes
 * this screen.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.store.CityStore;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.main.SetPlaceFragment;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.model.country.BaseAddressModel;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ChoosePlaceActivity extends BaseActivity {

    private BlurGlassBuilder glassBuilder;
    @Bind(R.id.iv_location)
    ImageView ivLocation;
    @Bind(R.id.tv_city_name)
    TextView tvCityName;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_source)
    TextView tvSource;
    @Bind(R.id.tv_actionbar_title)
    TextView tvTitle;
    @Bind(R.id.tv_hint_tag)
    TextView tvSearchHint;


    /**
     * Only gets a new value when showFragment creates a fragment; every other path resets it to
     * null.
     */
    Fragment currentFragment;
    /**
     * Mode string read from the FILTER_TYPE extra. It chooses the header setup, the fragment tag
     * and the search filter.
     */
    String filterType;
    BaseAddressModel selectedCity;

    /**
     * The icon and the city label both open the city picker with the request code that
     * onActivityResult matches.
     */
    @OnClick(R.id.iv_location)
    void ivChangeCity() {
        Intent intent = new Intent(ChoosePlaceActivity.this, ChooseCityActivity.class);
        startActivityForResult(intent, 2017);
        currentFragment = null;
    }

    @OnClick(R.id.tv_city_name)
    void tvChangeCity() {
        Intent intent = new Intent(ChoosePlaceActivity.this, ChooseCityActivity.class);
        startActivityForResult(intent, 2017);
        currentFragment = null;
    }

    /**
     * In topic mode these back controls swap this screen for a new instance in place mode. This
     * one is finished before the new one is started.
     */
    @OnClick(R.id.iv_back)
    void ivBack() {
        MyApp.reloadPlaces = true;
        this.finish();
        Intent intent = new Intent(ChoosePlaceActivity.this, ChoosePlaceActivity.class);
        intent.putExtra("FILTER_TYPE", "FILTER_SET_PLACE");
        startActivity(intent);
    }

    @OnClick(R.id.tv_source)
    void tvBack() {
        MyApp.reloadPlaces = true;
        this.finish();
        Intent intent = new Intent(ChoosePlaceActivity.this, ChoosePlaceActivity.class);
        intent.putExtra("FILTER_TYPE", "FILTER_SET_PLACE");
        startActivity(intent);
    }

    @OnClick(R.id.rl_search)
    void doSearch() {
        // Passes the current mode on as SEARCH_FILTER and then closes this screen; any other mode
        // value makes the tap do nothing.
        switch (filterType) {
            case "FILTER_SET_PLACE":
                Intent intent1 = new Intent(ChoosePlaceActivity.this, com.dranobex.chisha.ui.activity.UniversalSearchActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("SEARCH_FILTER", "FILTER_SET_PLACE");
                intent1.putExtras(bundle1);
                startActivity(intent1);
                this.finish();
                break;
            case "FILTER_SET_TOPIC":
                Intent intent2 = new Intent(ChoosePlaceActivity.this, com.dranobex.chisha.ui.activity.UniversalSearchActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("SEARCH_FILTER", "FILTER_SET_TOPIC");
                intent2.putExtras(bundle2);
                startActivity(intent2);
                this.finish();
                break;

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glassBuilder = new BlurGlassBuilder().contentLayout(R.layout.content_choose_channel);

        // The view tree must exist before ButterKnife.bind, which looks up every bound id in it.
        setContentView(glassBuilder.createView(this, R.layout.header_search, true));

        ButterKnife.bind(this);

        // Registration lets finishActivity receive FINISH_FILTER; onDestroy undoes it.
        EventBus.getDefault().register(this);
        filterType = getIntent().getStringExtra("FILTER_TYPE");
        switch (filterType) {
            case "FILTER_SET_PLACE":
                // An explicitly chosen city wins. The stored CURRENT_CITY is used only when a
                // location is known; otherwise the label keeps its layout text.
                if (MyApp.selectedCity != null) {
                    tvCityName.setText(MyApp.selectedCity.getDisplay_name());
                } else if (MyApp.location != null) {
                    tvCityName.setText(CityStore.getCity("CURRENT_CITY").getDisplay_name());
                }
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
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the city picker, so the fragment for the
        // current mode is shown again.
        currentFragment = null;
        showFragment();
    }

    private void showFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        ToastUtils.hideFragment(manager, transaction);

        // The mode string doubles as the fragment tag, so each mode has at most one
        // SetPlaceFragment, and later resumes show it instead of adding another.
        if (manager.findFragmentByTag(filterType) == null) {
            currentFragment = SetPlaceFragment.newInstance(this.filterType);
            transaction.add(R.id.container, currentFragment, filterType);
        } else {

            transaction.show(manager.findFragmentByTag(filterType));
        }

        transaction.commit();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 2017:
                    // The chosen city is also written to MyApp.selectedCity, so code that reads
                    // that field, including the next onCreate, sees it.
                    if ((selectedCity = (BaseAddressModel) data.getSerializableExtra("city")) != null) {
                        MyApp.selectedCity = selectedCity;
                        tvCityName.setText(selectedCity.getDisplay_name());
                        currentFragment = null;
                        // The list of the new city loads on the resume that follows.
                        MyApp.reloadPlaces = true;
                    }
                    // Posted for any OK result, even when no city extra came back.
                    EventBus.getDefault().post(1, "CHANGE_CITY");
                    break;
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Lets other screens close this one by posting to the FINISH_FILTER tag; the bus delivers only
     * to subscribers that take the posted value.
     */
    @Subscriber(tag = "FINISH_FILTER")
    void finishActivity(Integer value) {
        this.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Tells subscribers the screen was left without choosing a filter.
        EventBus.getDefault().post(1, "CANCEL_SET_FILTER");
        finish();
    }
}
