/*
 * Shows a feed of delicacy posts for a target id and keyword, fetched page by page through
 * DelicacyTimelineTask. Instances come from getInstance, which stores the id and isMeasure flag as
 * arguments. Nothing loads until updateData sets the id and keyword and requests the first page.
 * Scrolling for more uses the last item's created_at as the cursor. Between onCreateView and
 * onDestroy, EventBus subscribers patch the shared feeds list in place and redraw the adapter.
 */
package com.dranobex.chisha.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.NewsFeedAdapter;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.FeedStateUpdater;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.RefreshListener;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.StateRefreshModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DelicacyTimelineFragment extends BaseFragment implements RefreshListener {

    public static DelicacyTimelineFragment getInstance(int targetId, boolean isMeasure) {
        DelicacyTimelineFragment delicacyTimelineFragment = new DelicacyTimelineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", targetId);
        bundle.putBoolean("isMeasure", isMeasure);
        delicacyTimelineFragment.setArguments(bundle);
        return delicacyTimelineFragment;
    }

    @Bind(R.id.lv)
    LMListView listView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    NewsFeedAdapter adapter;
    int targetId;
    boolean isMeasure;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_listview, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        // Without arguments, targetId stays 0 and isMeasure stays false.
        if (getArguments() != null) {
            targetId = getArguments().getInt("id");
            isMeasure = getArguments().getBoolean("isMeasure");
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
    }

    private void setupList() {
        // The adapter wraps the feeds list itself, so in-place edits by the loaders and
        // subscribers show after notifyDataSetChanged.
        adapter = new NewsFeedAdapter(getActivity(), feeds);
        // Switches off the swipe gesture, while the list still receives the layout and this
        // fragment as its refresh listener.
        refreshLayout.setEnabled(false);
        listView.setRefreshLayout(refreshLayout);
        listView.setFocusable(false);
        listView.setAdapter(adapter);
        listView.setDataChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "update_state_data")
    private void updateState(StateRefreshModel post) {
        // Deletions are always applied. Other changes are applied only when posted from another
        // activity, presumably because the posting screen has already shown them.
        if (post.getType() == Preference.DELETE || !post.getFrom().equals(getActivity())) {
            FeedStateUpdater.updateDelicacyStateData(post, feeds);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscriber(tag = "sync_relationship")
    private void syncRelationShip(StateRefreshModel user) {
        FeedStateUpdater.updateDelicacyRelationship(user.getUser(), feeds);
        // The data is always synced, but a redraw is only triggered for events posted from another
        // activity.
        if (!user.getFrom().equals(getActivity()))
            adapter.notifyDataSetChanged();
    }

    List<BaseNewsFeedModel> feeds = new ArrayList<>();
    boolean hasMore = true;
    String keyword;

    /**
     * Must be called to fill the list; each call restarts from the first page for the new id and
     * keyword.
     */
    public void updateData(int id, String keyword) {
        this.targetId = id;
        this.keyword = keyword;
        refreshData();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {
        loadMoreData();
    }

    private void loadMoreData() {
        // Uses the created_at of the last loaded feed as the max_id cursor, so at least one feed
        // must already be loaded.
        loadFeeds(null, feeds.get(feeds.size() - 1).getCreated_at(), keyword);
    }

    private void refreshData() {
        // A null max_id requests the newest page.
        loadFeeds(null, null, keyword);
    }

    private void loadFeeds(String category, String max_id, String keyword) {
        new DelicacyTimelineTask(this, getActivity(), false, refreshLayout, category, max_id, keyword).execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
