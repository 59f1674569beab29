/*
 * Shows a location-aware news feed in a pull-to-refresh list ordered by item score. After the list
 * is seeded from MyApp.newsFeedList, one location fix is reverse-geocoded, its city and location
 * code are saved, and the first load follows. Loads go through requestFeed to DelicacyFeedTask and
 * return through handleFeedResponse, where isRefreshing picks between replacing and extending the
 * list. EventBus events merge pushed items, trigger refreshes and patch item state, and
 * MyApp.feedTopScore keeps the top item's score.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.NewsFeedAdapter;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.FeedStateUpdater;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.map.CoordinateListener;
import com.dranobex.chisha.utils.map.LocationHelper;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.RefreshListener;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.StateRefreshModel;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DelicacyFragment extends BaseFragment implements GeocodeSearch.OnGeocodeSearchListener, CoordinateListener, RefreshListener {
    NewsFeedAdapter feedAdapter;
    /**
     * This list is kept in descending score order, so loadNewer reads index 0 and loadOlder reads
     * the last index as paging bounds.
     */
    List<BaseNewsFeedModel> feedItems = new ArrayList<BaseNewsFeedModel>();
    @Bind(R.id.lv)
    LMListView listView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Refresh paths set this before a request and handleFeedResponse clears it, so the response
     * can tell a refresh from a page load.
     */
    boolean isRefreshing = false;
    boolean firstLoad = true;
    LocationHelper locationHelper;
    GeocodeSearch geocodeSearch;
    /**
     * Built from the latest fix in getCoordinate and saved only once the reverse geocode returns.
     */
    String locationCode;
    String city;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.layout_listview, container, false);
        ButterKnife.bind(this, v);
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListView();
        initLocation();
    }

    private void initLocation() {
        locationHelper = new LocationHelper();
        locationHelper.setCoordinateListener(this);
        geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    private void initListView() {
        if (MyApp.newsFeedList != null) {
            feedItems.addAll(MyApp.newsFeedList);
        }
        feedAdapter = new NewsFeedAdapter(getActivity(), feedItems);
        feedAdapter.setNeedSaveCache(true);
        listView.setRefreshLayout(refreshLayout);
        listView.setDataChangeListener(this);
        listView.setFocusable(false);
        listView.setAdapter(feedAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the top item's score to MyApp.feedTopScore so the value is kept after this fragment
        // stops.
        if (feedItems.size() > 0) {
            MyApp.feedTopScore = feedItems.get(0).getScore();
        }
    }

    @Subscriber(tag = "newsfeed_refresh")
    private void getRefreshData(String result) {
        String results = "";
        try {
            results = JsonUtils.getString(new JSONObject(result), "results");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A result that is not JSON leaves results empty. A missing or empty "results" ends the
        // handler here and leaves MyApp.feedTopScore untouched.
        if (null==results||results.isEmpty()) {
            return;
        }
        List<BaseNewsFeedModel> models = new ArrayList<BaseNewsFeedModel>();
        try {
            models = JsonUtils.parseNewsFeedList(results);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Items already in the list, by their equals, are dropped, so only new ones announce
        // "notify_show" and get merged.
        models.removeAll(feedItems);
        if (models.size() > 0) {
            EventBus.getDefault().post("newsfeed notify", "notify_show");
            insertFeedItems(models);
            feedAdapter.notifyDataSetChanged();
        }
        // This reset happens after every non-empty push, whether or not anything new was merged.
        MyApp.feedTopScore = -1.0;

    }

    // Inserts by descending score; an item whose id is already at that position is skipped.
    private void insertFeedItem(BaseNewsFeedModel item) {
        // Example: with scores 9, 7, 5, a new item scored 6 passes index 0 and 1 and stops at
        // index 2 (5 ≤ 6), giving 9, 7, 6, 5. A new item scored below every other one is appended.
        for (int i = 0; i < feedItems.size(); i++) {
            if (feedItems.get(i).getScore() > item.getScore()) {
                continue;
            }
            if(!feedItems.get(i).getId().equals(item.getId())) {
                feedItems.add(i, item);
            }
            return;
        }
        feedItems.add(item);
    }

    private void insertFeedItems(List<BaseNewsFeedModel> items) {
        for (BaseNewsFeedModel i : items) {
            insertFeedItem(i);
        }
    }

    @Subscriber(tag = "refresh_action")
    private void refreshData(String currentTab) {
        refresh();
    }

    @Subscriber(tag = "update_state_data")
    private void updateState(StateRefreshModel model) {
        // Deletes always apply; other changes apply only when model.getFrom() is not this
        // fragment's activity.
        if (model.getType() == Preference.DELETE || !model.getFrom().equals(getActivity())) {
            FeedStateUpdater.updateDelicacyStateData(model, feedItems);
            feedAdapter.notifyDataSetChanged();
        }
    }

    @Subscriber(tag = "sync_relationship")
    private void syncRelationShip(StateRefreshModel model) {
        // The relationship data is always patched, but the list is redrawn only for events from
        // another activity.
        FeedStateUpdater.updateDelicacyRelationship(model
                .getUser(), feedItems);
        if (!model.getFrom().equals(getActivity())) {
            feedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refresh() {
        isRefreshing = true;
        // An empty list has no score to page from, so it loads from scratch; otherwise it asks
        // only for items above the top score.
        if (feedItems.size() == 0) {
            loadLatest();
        } else {
            loadNewer();
        }
    }

    @Override
    public void loadMore() {
        loadOlder();
    }

    private void loadLatest() {
        requestFeed(-1f, -1f);
    }

    /**
     * Uses the last, lowest-scored item's score as the bound, so the list must not be empty.
     */
    private void loadOlder() {
        final int lastIndex = feedItems.size() - 1;
        BaseNewsFeedModel target = feedItems.get(lastIndex);
        requestFeed(-1f, target.getScore());
    }

    private void loadNewer() {
        BaseNewsFeedModel target = feedItems.get(0);
        requestFeed(target.getScore(), -1f);
    }

    /**
     * The pair carries feed scores rather than coordinates: loadNewer passes the top score first,
     * loadOlder passes the bottom score second, and -1 fills the side with no bound.
     */
    private void requestFeed(double latitude, double longitude) {
        new DelicacyFeedTask(this, getActivity(), false, refreshLayout, latitude, longitude).execute();
    }

    void handleFeedResponse(String resText) throws JSONException {
        String results = JsonUtils.getString(new JSONObject(resText), "results");
        String metadata = JsonUtils.getString(new JSONObject(resText), "metadata");
        String global = JsonUtils.getString(new JSONObject(metadata), "global");
        // When metadata.global is "true", a snackbar offers the post_share action through
        // SnackbarActionHandler.
        if (null != global && global.equals("true")) {
            SnackbarManager.show(Snackbar.with(getActivity())
                    .text(R.string.cur_loc_no_share)
                    .actionLabel(R.string.post_share)
                    .color(getActivity().getResources().getColor(R.color.blue))
                    .textColor(getActivity().getResources().getColor(R.color.white))
                    .actionListener(new SnackbarActionHandler(this)));
        }
        List<BaseNewsFeedModel> models = JsonUtils.parseNewsFeedList(results);
        boolean wasEmpty = feedItems.size() == 0;
        if (isRefreshing) {
            feedAdapter.refreshItems(models);
        } else {
            feedAdapter.addMoreItem(models);
        }

        if (firstLoad && wasEmpty) {
            AnimationUtils2.showListLayoutAnim(listView);
        }

        // Example: 12 items from a load-more mark the list as exhausted, while 12 items from a
        // refresh only end the refresh.
        if (models.size() < 20 && !isRefreshing) {
            listView.noMore();
        } else {
            listView.loadComplete();
        }
        isRefreshing = false;
        // MyApp.feedTopScore keeps the top item's score, the same value onStop saves.
        if (feedItems.size() > 0) {
            MyApp.feedTopScore = feedItems.get(0).getScore();
        }
    }

    @Override
    public void getCoordinate(double latitude, double longitude) {
        // One fix becomes a reverse-geocode query with a 200 m radius in the "autonavi" coordinate
        // system. The location listener is then stopped, so later fixes do not start more loads.
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        locationCode = ToastUtils.attachCoordinate(longitude, latitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
        this.locationHelper.destroyAMapLocationListener();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
            // When the address has no city, the province is used instead.
            if (TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getCity())) {
                city = regeocodeResult.getRegeocodeAddress().getProvince();
            } else {
                city = regeocodeResult.getRegeocodeAddress().getCity();
            }
            MyApp.lastLocation = locationCode;
            AppPreferences.saveLastLoc(locationCode);
            AppPreferences.saveRepoCity(city);
            MyApp.address = city;
            // The located position and city, for the discovery screens; the server's city at that
            // position is stored as CURRENT_CITY.
            MyApp.locatedCity = locationCode;
            MyApp.locatedAddress = city;
            new LocatedCityTask(this, getActivity(), locationCode).execute();
        }
        // Geocoding is what starts the first load; a list already seeded from the cache is
        // refreshed from its top score.
        if(feedItems.size() == 0) {
            loadLatest();
        }else {
            loadNewer();
            isRefreshing =true;
        }
    }

    /**
     * Only reverse geocoding is requested, so this forward-geocoding callback has nothing to
     * handle.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
