/*
 * Shows the feed of the people the user follows in a pull-to-refresh list ordered by item score.
 * The list is seeded from MyApp.cachedFeedList, then refreshed from its top score. Loads go through
 * FetchDelicacyTask and return through handleResult; after the user follows someone, that person's
 * timeline is merged in through FollowDelicacyTask. MyApp.longitude keeps the top item's score.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.NewsFeedAdapter;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.FeedStateUpdater;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.RefreshListener;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.StateRefreshModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我关注的美味
 */
public class FollowDelicacyFragment extends BaseFragment implements RefreshListener {
    NewsFeedAdapter adapter;
    /**
     * Kept in descending score order, like DelicacyFragment's list.
     */
    List<BaseNewsFeedModel> delicacies = new ArrayList<BaseNewsFeedModel>();
    LMListView listView;
    SwipeRefreshLayout refreshLayout;
    boolean isRefreshing = false;
    boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_listview, container, false);
        listView = (LMListView) v.findViewById(R.id.lv);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refreshLayout);
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (MyApp.cachedFeedList != null) {
            delicacies.addAll(MyApp.cachedFeedList);
        }
        adapter = new NewsFeedAdapter(getActivity(), delicacies);
        adapter.setIsFollow(true);
        adapter.setNeedSaveCache(true);
        listView.setRefreshLayout(refreshLayout);
        listView.setDataChangeListener(this);
        listView.setFocusable(false);
        listView.setAdapter(adapter);
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (delicacies.size() > 0) {
            MyApp.longitude = delicacies.get(0).getScore();
        }
    }

    @Override
    public void refresh() {
        isRefreshing = true;
        if (delicacies.size() == 0) {
            requestFeed(-1, -1);
        } else {
            requestFeed(delicacies.get(0).getScore(), -1);
        }
    }

    @Override
    public void loadMore() {
        requestFeed(-1, delicacies.get(delicacies.size() - 1).getScore());
    }

    private void requestFeed(double latitude, double longitude) {
        new FetchDelicacyTask(this, getActivity(), false, refreshLayout, latitude, longitude).execute();
    }

    void handleResult(String resText) throws JSONException {
        String results = JsonUtils.getString(new JSONObject(resText), "results");
        List<BaseNewsFeedModel> models = JsonUtils.parseNewsFeedList(results);
        if (isRefreshing) {
            adapter.refreshItems(models);
        } else {
            adapter.addMoreItem(models);
        }
        if (firstLoad && delicacies.size() == 0) {
            AnimationUtils2.showListLayoutAnim(listView);
        }
        if (models.size() < 20 && !isRefreshing) {
            listView.noMore();
        } else {
            listView.loadComplete();
        }
        isRefreshing = false;
        if (delicacies.size() > 0) {
            MyApp.longitude = delicacies.get(0).getScore();
        }
    }

    /**
     * Inserts by descending score; an item whose id is already at that position is skipped.
     */
    void insertAll(List<BaseNewsFeedModel> items) {
        for (BaseNewsFeedModel item : items) {
            int i = 0;
            while (i < delicacies.size() && delicacies.get(i).getScore() > item.getScore()) {
                i++;
            }
            if (i == delicacies.size() || !delicacies.get(i).getId().equals(item.getId())) {
                delicacies.add(i, item);
            }
        }
    }

    @Subscriber(tag = "follow_newsfeed_refresh")
    private void refreshFollowNewsFeed(String result) {
        String results = "";
        try {
            results = JsonUtils.getString(new JSONObject(result), "results");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (results == null || results.isEmpty()) {
            return;
        }
        List<BaseNewsFeedModel> models = new ArrayList<BaseNewsFeedModel>();
        try {
            models = JsonUtils.parseNewsFeedList(results);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        models.removeAll(delicacies);
        if (models.size() > 0) {
            insertAll(models);
            adapter.notifyDataSetChanged();
        }
        MyApp.longitude = -1;
    }

    @Subscriber(tag = "refresh_action")
    private void refreshData(String currentTab) {
        refresh();
    }

    @Subscriber(tag = "update_state_data")
    private void updateState(StateRefreshModel model) {
        if (model.getType() == Preference.DELETE || !model.getFrom().equals(getActivity())) {
            FeedStateUpdater.updateDelicacyStateData(model, delicacies);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * After a follow, the new person's timeline is fetched and merged into this list.
     */
    @Subscriber(tag = "sync_relationship")
    private void syncRelationShip(StateRefreshModel model) {
        FeedStateUpdater.updateDelicacyRelationship(model.getUser(), delicacies);
        adapter.notifyDataSetChanged();
        if (model.getUser().getRelationship() != null) {
            new FollowDelicacyTask(this, getActivity(), false, model.getUser().getId(), null, null).execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
