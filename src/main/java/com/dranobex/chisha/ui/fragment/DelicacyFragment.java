/*
 * Shows the main feed list. On start it fills the list from the cached feed JSON in
 * AppPreferences. It then waits for a location fix from LocationHelper and reverse-geocodes it
 * through GeocodeSearch to a city. Only after saving the coordinate and city does it ask a
 * NewsFeedTask for the latest or newer feeds. Paging goes through loadFeeds, with score bounds
 * taken from the first or last entry of newsFeeds. EventBus posts trigger refreshes, merge pushed
 * feeds by score, and copy state and relationship changes into newsFeeds.
 */
package com.dranobex.chisha.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.a_2;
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
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.DelicacyStateSync;
import com.dranobex.chisha.utils.location.CoordinateListener;
import com.dranobex.chisha.utils.location.LocationHelper;
import com.dranobex.chisha.widget.listview.DataChangeListener;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.model.newsfeed.NewsFeedModel;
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

/**
 * 美味界面
 */
public class DelicacyFragment extends BaseFragment implements GeocodeSearch.OnGeocodeSearchListener, CoordinateListener,
        DataChangeListener {

    @Bind(R.id.lv)
    LMListView listView;

    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Built in initList from the newsFeeds list as it stands after the cache is read.
     */
    NewsFeedAdapter adapter;

    //定位工具类
    LocationHelper locationUtil;
    GeocodeSearch geocodeSearch;
    /**
     * insertFeed and the paging methods treat this list as ordered by descending score: loadNewer
     * reads index 0 and loadOlder the last index.
     */
    List<NewsFeedModel> newsFeeds = new ArrayList<>();

    /**
     * Set by refresh and by the geocode callback before a newer load, so handleResponse replaces
     * items instead of appending; handleResponse clears it.
     */
    boolean refreshing = false;

    /**
     * Gates the list layout animation in handleResponse, which also requires newsFeeds to be
     * empty.
     */
    boolean showAnim = true;

    /**
     * Holds the string from ToastUtils.attachCoordinate between the location fix and the
     * reverse-geocode result, where it is saved.
     */
    String coordinate;
    String city;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_listview, container, false);
        ButterKnife.bind(this, view);
        // Registering lets the @Subscriber methods below receive posts; the matching unregister is
        // in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initList runs first so cached items show while the location lookup is pending, and so
        // the adapter exists before onRegeocodeSearched starts a load.
        initList();
        initLocation();
    }

    private void initLocation() {
        locationUtil = new LocationHelper();
        // LocationHelper calls getCoordinate on a fix, which starts the reverse geocode whose
        // answer comes back through onRegeocodeSearched.
        locationUtil.setCoordinateListener(this);
        geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    private void initList() {
        // When the cache getter returns null, the empty initial list is kept.
        if (AppPreferences.getNewsFeedCache() != null) {
            newsFeeds = a_2.parseArray(AppPreferences.getNewsFeedCache(), NewsFeedModel.class);
        }
        adapter = new NewsFeedAdapter(getActivity(), newsFeeds);
        // The list view calls refresh and loadMore on this fragment through DataChangeListener.
        listView.setRefreshLayout(refreshLayout);
        listView.setDataChangeListener(this);
        listView.setFocusable(false);
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Guarded because get(0) on an empty list throws; the top item's score goes into
        // MyApp.feedTopScore.
        if (newsFeeds.size() > 0) {
            MyApp.feedTopScore = newsFeeds.get(0).getScore();
        }
    }

    @Subscriber(tag = "show_focus")
    private void showFocus(String action) {
        // show_focus lets parent views intercept the list's touches again; hide_focus blocks them.
        listView.requestDisallowInterceptTouchEvent(false);
    }

    @Subscriber(tag = "hide_focus")
    private void hideFocus(String action) {
        listView.requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Takes a pushed JSON string, reads its results field, drops entries already in newsFeeds
     * (removeAll relies on NewsFeedModel.equals), and merges the rest in by score. On a
     * JSONException results stays empty and nothing changes. notify_show is posted only when at
     * least one new feed is left.
     */
    @Subscriber(tag = "newsfeed_refresh")
    private void getRefreshData(String result) {
        String results = "";
        try {
            JSONObject jo = new JSONObject(result);
            results = JsonUtils.getString(jo, "results");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (results != null && !results.isEmpty()) {
            List<NewsFeedModel> feedModels = a_2.parseArray(results, NewsFeedModel.class);
            feedModels.removeAll(newsFeeds);
            if (feedModels.size() > 0) {
                EventBus.getDefault().post("newsfeed notify", "notify_show");
                insertFeeds(feedModels);
                adapter.notifyDataSetChanged();
            }

            // Reset whenever results is non-empty, even when every pushed feed was a duplicate.
            MyApp.feedTopScore = -1;
        }
    }

    /**
     * Walks to the first item whose score is not greater than the new one and inserts there. With
     * scores [9,7,4] and a new score 5, the walk skips 9 and 7 and inserts at index 2, giving
     * [9,7,5,4].
     */
    private void insertFeed(NewsFeedModel feed) {
        for (int i = 0; i < newsFeeds.size(); i++) {
            if (newsFeeds.get(i).getScore() > feed.getScore())
                continue;
            else {
                // If the item at that spot has the same id, nothing is inserted and the method
                // still returns.
                if (newsFeeds.get(i).getId() != feed.getId())
                    newsFeeds.add(i, feed);
                return;
            }
        }
        // Reached only when the list is empty or every existing score is greater, e.g. a new score
        // 3 against [9,7,4].
        newsFeeds.add(feed);
    }

    private void insertFeeds(List<NewsFeedModel> feeds) {
        for (NewsFeedModel feed : feeds)
            insertFeed(feed);
    }

    @Subscriber(tag = "refresh_action")
    private void refreshData(String notifyRefresh) {
        refresh();
    }

    @Subscriber(tag = "update_state_data")
    private void updateState(StateRefreshModel stateRefreshModel) {
        // Non-DELETE updates posted from this same activity are ignored; DELETE updates always
        // apply.
        if (stateRefreshModel.getType() != Preference.DELETE) {
            if (stateRefreshModel.getFrom().equals(getActivity()))
                return;
        }
        DelicacyStateSync.updateStateData(stateRefreshModel, newsFeeds);
        adapter.notifyDataSetChanged();
    }

    @Subscriber(tag = "sync_relationship")
    private void syncRelationShip(StateRefreshModel stateRefreshModel) {
        // The data is always synced; only the redraw is skipped when the event came from this
        // activity.
        DelicacyStateSync.syncDelicacyRelationship(stateRefreshModel.getUser(), newsFeeds);
        if (stateRefreshModel.getFrom().equals(getActivity()))
            return;
        adapter.notifyDataSetChanged();
    }

    private void loadLatest() {
        loadFeeds(-1, -1);
    }

    /**
     * Assumes newsFeeds is non-empty, because get on an empty list throws; refresh checks this
     * before calling loadNewer.
     */
    private void loadOlder() {
        loadFeeds(-1, newsFeeds.get(newsFeeds.size() - 1).getScore());
    }

    private void loadNewer() {
        loadFeeds(newsFeeds.get(0).getScore(), -1);
    }

    /**
     * loadLatest passes -1 for both bounds, loadNewer sets only since_id to the top score, and
     * loadOlder sets only max_id to the bottom score; every call creates a new task.
     */
    private void loadFeeds(double since_id, double max_id) {
        new NewsFeedTask(this, getActivity(), false, refreshLayout, since_id, max_id).execute();
    }

    /**
     * Throws JSONException if the result or its metadata object cannot be parsed. When
     * metadata.global is the string "true", it shows a snackbar whose action goes to
     * DelicacySnackbarActionListener.
     */
    private void handleResponse(String result) throws JSONException {
        String results = JsonUtils.getString(new JSONObject(result), "results");
        String metadata = JsonUtils.getString(new JSONObject(result), "metadata");
        String isGlobal = JsonUtils.getString(new JSONObject(metadata), "global");
        if (isGlobal != null && isGlobal.equals("true"))
            SnackbarManager.show(Snackbar.with(getActivity())
                    .text(R.string.cur_loc_no_share)
                    .actionLabel(R.string.post_share)
                    .color(getActivity().getResources().getColor(R.color.blue))
                    .textColor(getActivity().getResources().getColor(R.color.white))
                    .actionListener(new DelicacySnackbarActionListener(this)));

        List<NewsFeedModel> feeds = a_2.parseArray(results, NewsFeedModel.class);
        // A refresh replaces the items; otherwise the page is appended.
        if (refreshing)
            adapter.refreshItems(feeds);
        else
            adapter.addMoreItem(feeds);

        // Animates only when the list was empty before this page, i.e. on its first fill.
        if (showAnim && newsFeeds.size() == 0)
            AnimationUtils2.showListLayoutAnim(listView);

        // A load-more page of 12 items calls noMore, one of 20 calls loadComplete, and a refresh
        // always calls loadComplete whatever its size.
        if (feeds.size() < 20 && !refreshing)
            listView.noMore();
        else
            listView.loadComplete();
        // Cleared here so a later loadMore appends again.
        refreshing = false;
        if (newsFeeds.size() > 0) {
            MyApp.feedTopScore = newsFeeds.get(0).getScore();
        }
    }

    @Override
    public void refresh() {
        // Set before the load so the response replaces items; the size check chooses a full load
        // over a since-bounded one.
        refreshing = true;
        if (newsFeeds.size() == 0)
            loadLatest();
        else
            loadNewer();
    }

    @Override
    public void loadMore() {
        loadOlder();
    }

    /**
     * 地址转换
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    @Override
    public void getCoordinate(double latitude, double longitude) {
        // attachCoordinate takes longitude first, while LatLonPoint takes latitude first.
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        coordinate = ToastUtils.attachCoordinate(longitude, latitude);
        // The query uses radius 200 and the autonavi coordinate type; the result arrives later in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
        //销毁定位监听
        locationUtil.destroyAMapLocationListener();
    }

    /**
     * Forward geocoding is not used here, so this callback is left empty.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
    }

    /**
     * 高德地图
     *
     * @param result   数据
     * @param rCode    代码
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (result == null || result.getRegeocodeAddress() == null)
            return;
        // An empty city name falls back to the province.
        if (TextUtils.isEmpty(result.getRegeocodeAddress().getCity()))
            city = result.getRegeocodeAddress().getProvince();
        else
            city = result.getRegeocodeAddress().getCity();

        // The coordinate and city are stored in MyApp and AppPreferences before any feed load
        // starts.
        MyApp.lastLocation = coordinate;
        AppPreferences.saveLastLoc(coordinate);
        AppPreferences.saveRepoCity(city);
        MyApp.address = city;

        // An empty list loads the latest page; otherwise refreshing is set right after loadNewer
        // starts, so the response replaces items.
        if (newsFeeds.size() == 0)
            loadLatest();
        else {
            loadNewer();
            refreshing = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
