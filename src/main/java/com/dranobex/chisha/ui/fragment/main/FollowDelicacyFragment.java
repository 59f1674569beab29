/*
 * Shows the feed of followed users. initList reads the follow-feed cache, starts a latest or newer
 * load through FollowDelicacyLoadTask, then builds a follow NewsFeedAdapter on feeds. Paging uses score
 * bounds from the first and last items. handleResponse fills the adapter and writes the top score
 * into MyApp.followTopScore. Pushes on follow_newsfeed_refresh merge new feeds by score, and
 * relationship events may start a FollowTimelineLoadTask for that user.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.NewsFeedAdapter;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.FeedStateUpdater;
import com.dranobex.chisha.widget.listview.DataChangeListener;
import com.dranobex.chisha.widget.listview.LMListView;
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
public class FollowDelicacyFragment extends BaseFragment implements DataChangeListener {

    @Bind(R.id.lv)
    LMListView listView;

    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    NewsFeedAdapter adapter;

    List<BaseNewsFeedModel> feeds = new ArrayList<>();
    boolean refreshing = false;

    boolean showAnim = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_listview, container, false);
        ButterKnife.bind(this, view);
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
        initList();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Guarded against an empty list; publishes the top score to MyApp.followTopScore.
        if (feeds.size() > 0) {
            MyApp.followTopScore = feeds.get(0).getScore();
        }
    }

    private void initList() {
        if (AppPreferences.getFollowNewsFeedCache() != null) {
            try {
                feeds = JsonUtils.parseNewsFeedList(AppPreferences.getFollowNewsFeedCache());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The load starts before the adapter and list view are set up. refreshing is set only
        // after loadNewer is called, unlike refresh, which sets it first.
        if (feeds.size() == 0)
            loadLatest();
        else {
            loadNewer();
            refreshing = true;
        }
        adapter = new NewsFeedAdapter(getActivity(), feeds);
        adapter.setIsFollow(true);
        adapter.setNeedSaveCache(true);
        listView.setRefreshLayout(refreshLayout);
        listView.setDataChangeListener(this);
        listView.setFocusable(false);
        listView.setAdapter(adapter);
    }

    private void loadLatest() {
        loadFeeds(-1, -1);
    }

    private void loadOlder() {
        loadFeeds(-1, feeds.get(feeds.size() - 1).getScore());
    }

    private void loadNewer() {
        loadFeeds(feeds.get(0).getScore(), -1);
    }

    private void loadFeeds(double since_id, double max_id) {
        new FollowDelicacyLoadTask(this, getActivity(), false, refreshLayout, since_id, max_id).execute();
    }

    void handleResponse(String result) throws JSONException {
        // Logs the raw response under className.
        Log.d(tag, "result---->" + result);
        JSONObject jo = new JSONObject(result);
        String results = JsonUtils.getString(jo, "results");
        // This local list shadows the feeds field, which the code below reaches as this.feeds.
        List<BaseNewsFeedModel> feeds = JsonUtils.parseNewsFeedList(results);
        boolean wasEmpty = this.feeds.size() == 0;
        if (refreshing)
            adapter.refreshItems(feeds);
        else
            adapter.addMoreItem(feeds);

        if (showAnim && wasEmpty)
            AnimationUtils2.showListLayoutAnim(listView);

        // Unlike DelicacyFragment, a refresh returning fewer than 20 items, e.g. 5, also calls
        // noMore.
        if (feeds.size() < 20)
            listView.noMore();
        else
            listView.loadComplete();
        refreshing = false;
        if (this.feeds.size() > 0) {
            MyApp.followTopScore = this.feeds.get(0).getScore();
        }
    }

    @Subscriber(tag = "show_focus")
    private void showFocus(String action) {
        listView.requestDisallowInterceptTouchEvent(false);
    }

    @Subscriber(tag = "hide_focus")
    private void hideFocus(String action) {
        listView.requestDisallowInterceptTouchEvent(true);
    }

    @Subscriber(tag = "refresh_action")
    private void refreshData(String notifyRefresh) {
        refresh();
    }

    /**
     * Non-DELETE updates from this activity are ignored; DELETE updates are always applied.
     */
    @Subscriber(tag = "update_state_data")
    private void updateState(StateRefreshModel stateRefreshModel) {
        if (stateRefreshModel.getType() != Preference.DELETE) {
            if (stateRefreshModel.getFrom().equals(getActivity())) return;
        }
        FeedStateUpdater.updateDelicacyStateData(stateRefreshModel, feeds);
        adapter.notifyDataSetChanged();
    }


    @Subscriber(tag = "sync_relationship")
    private void syncRelationShip(StateRefreshModel stateRefreshModel) {
        // Redraws even when the event came from this activity. Then, if the user carries a
        // relationship, it loads that user's feeds with no time bounds.
        FeedStateUpdater.updateDelicacyRelationship(stateRefreshModel.getUser(), feeds);
        adapter.notifyDataSetChanged();
        // relationship 不为空时，重新加载该用户的美味
       if (stateRefreshModel.getUser().getRelationship() != null){
            loadRelationship(stateRefreshModel.getUser().getId(), null, null);
       }
    }

    //收到通知，更新美味列表（关注界面）
    @Subscriber(tag = "follow_newsfeed_refresh")
    private void refreshFollowNewsFeed(String result) {
        String results = "";
        try {
            JSONObject jo = new JSONObject(result);
            results = JsonUtils.getString(jo, "results");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (results != null && !results.isEmpty()) {
            List<BaseNewsFeedModel> feedModels = new ArrayList<>();
            try {
                feedModels = JsonUtils.parseNewsFeedList(results);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            feedModels.removeAll(feeds);
            if (feedModels.size() > 0) {
                insertFeeds(feedModels);
                adapter.notifyDataSetChanged();
            }

            // Reset whenever results is non-empty, even if nothing new was inserted.
            MyApp.followTopScore = -1;
        }
    }

    /**
     * Unlike loadFeeds, this task gets no refreshLayout but does get the user id and time bounds.
     */
    private void loadRelationship(int uid, String sinceTime, String maxTime) {
        new FollowTimelineLoadTask(this, getActivity(), false, uid, sinceTime, maxTime).execute();
    }

    /**
     * Inserts before the first item whose score is not greater. For scores [8,6] a new score 7
     * lands at index 1, while a score 5 falls through and is appended. A matching id at that spot
     * means it is not inserted.
     */
    private void insertFeed(BaseNewsFeedModel feed) {
        for (int i = 0; i < feeds.size(); i++) {
            if (feeds.get(i).getScore() > feed.getScore())
                continue;
            else {
                if (feeds.get(i).getId() != feed.getId())
                    feeds.add(i, feed);
                return;
            }
        }
        feeds.add(feed);
    }

    /**
     * The parameter shadows the field; insertFeed always writes into the field.
     */
    void insertFeeds(List<BaseNewsFeedModel> feeds) {
        for (BaseNewsFeedModel feed : feeds)
            insertFeed(feed);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refresh() {
        // Set first so the response replaces items; the empty check avoids reading index 0 in
        // loadNewer.
        refreshing = true;
        if (feeds.size() == 0)
            loadLatest();
        else
            loadNewer();
    }

    @Override
    public void loadMore() {
        loadOlder();
    }
}
