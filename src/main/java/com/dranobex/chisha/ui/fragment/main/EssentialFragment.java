/*
 * Shows a score-ordered news feed with pull-to-refresh and paging, and loads as soon as the
 * activity is created, with no location step. Requests go through EssentialFeedTask and return
 * through handleFeedResponse, where isRefreshing picks between replacing and appending. EventBus
 * events trigger refreshes and patch item state. MyApp.followTopScore keeps the top item's score.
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

public class EssentialFragment extends BaseFragment implements RefreshListener {
    NewsFeedAdapter feedAdapter;
    List<BaseNewsFeedModel> feedItems=new ArrayList<BaseNewsFeedModel>();
    @Bind(R.id.lv)
    LMListView listView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    boolean isRefreshing = false;
    boolean firstLoad=true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v=inflater.inflate(R.layout.layout_listview, container, false);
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
        initList();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the top item's score to MyApp.followTopScore when the fragment stops.
        if(feedItems.size()>0){
            MyApp.followTopScore=feedItems.get(0).getScore();
        }

    }
    private void initList() {
        feedAdapter = new NewsFeedAdapter(getActivity(),feedItems);

        listView.setRefreshLayout(refreshLayout);
        listView.setDataChangeListener(this);
        listView.setFocusable(false);
        listView.setAdapter(feedAdapter);
       // A fresh instance has an empty list and loads from scratch. A list that is kept asks only
       // for items above its top score, and the call is marked as a refresh so the response goes
       // to refreshItems.
       if(feedItems.size()==0){
           loadLatest();
       }else{
           loadNewer();
           isRefreshing = true;
       }
    }
    private void loadLatest() {
        requestFeed(-1, -1);
    }

    /**
     * Pages down from the last item's score, so the list must not be empty.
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
     * The pair carries feed scores rather than coordinates: the top score is the first bound for
     * newer items, the bottom score is the second bound for older ones, and -1 fills a side with
     * no bound.
     */
    private void requestFeed(double latitude, double longitude) {
        new EssentialFeedTask(this,getActivity(), false, refreshLayout, latitude, longitude).execute();
    }

    final void handleFeedResponse(String resText) throws JSONException {
        Log.d(tag, "result---->" + resText);

        String results = JsonUtils.getString(new JSONObject(resText), "results");
        List<BaseNewsFeedModel> models = JsonUtils.parseNewsFeedList(results);
        boolean wasEmpty = feedItems.size() == 0;
        if (isRefreshing) {
            feedAdapter.refreshItems(models);
        } else {
            feedAdapter.addMoreItem(models);
        }
        if(firstLoad&&wasEmpty){
            AnimationUtils2.showListLayoutAnim(listView);
        }

        // Any response under 20 items calls noMore, refreshes included; for example, a refresh
        // that returns 5 items also marks the list as exhausted.
        if (models.size() < 20) {
            listView.noMore();
        } else {
            listView.loadComplete();
        }
        isRefreshing = false;
        // MyApp.followTopScore tracks the top score, as onStop does.
        if (feedItems.size() > 0) {
            MyApp.followTopScore = feedItems.get(0).getScore();
        }
    }

    @Subscriber(tag = "refresh_action")
    private void refreshData(String currentTab) {
        refresh();
    }

    @Subscriber(tag = "update_state_data")
    private void updateState(StateRefreshModel model) {
        // Deletes always apply; other state changes apply only when model.getFrom() is a different
        // activity.
        if (model.getType() == Preference.DELETE || !model.getFrom().equals(getActivity()))  {
            FeedStateUpdater.updateDelicacyStateData(model, feedItems);
            feedAdapter.notifyDataSetChanged();
        }
    }

    @Subscriber(tag = "sync_relationship")
    private void syncRelationShip(StateRefreshModel model) {
        FeedStateUpdater.updateDelicacyRelationship(model
                .getUser(), feedItems);
        // Unlike the state handler, relationship updates always redraw the list, whatever activity
        // sent them.
        feedAdapter.notifyDataSetChanged();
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
        // With items present, a refresh fetches only those above the top score; with none, it
        // loads from scratch.
        isRefreshing=true;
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
}
