/*
 * Shows a feed list with pull-to-refresh and load-more, under a custom search bar placed in the
 * action bar. onCreate builds the bar and the list before handleIntent, because handleIntent may
 * fill the bar and hide the keyword list straight away. With no uri it starts a keyword search and
 * a topic load; with a matching scheme it parses one topic, loads that topic's feeds and, for the
 * search bar, the topics.
 * LMListView calls back refresh and loadMore, which page by the score of the first or last entry
 * in feeds, the list shared with NewsFeedAdapter. The broadcast receiver stays registered from
 * onCreate to onDestroy.
 */
package com.dranobex.chisha.ui.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.NewsFeedAdapter;
import com.dranobex.chisha.adapter.TopicAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.AppUriConfig;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.LoadMoreListener;
import com.dranobex.model.TopicModel;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题列表
 */
public class TopicActivity extends BaseActivity implements LoadMoreListener {
    List<BaseNewsFeedModel> feeds = new ArrayList<>();
    NewsFeedAdapter adapter;

    boolean refreshing = false;
    boolean firstLoad = true;

    View searchBar;
    EditText searchEdit;
    Button deleteButton;
    TextView cancelText;
    TextView delicacyText;
    ListView keywordListView;

    TopicAdapter keywordAdapter;
    List<TopicModel> topics;
    List<TopicModel> filteredTopics;

    LMListView listView;
    SwipeRefreshLayout refreshLayout;

    TopicModel topic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_topic);
        initSearchBar();
        initList();
        handleIntent();
        bindListeners();
        registerTopicReceiver();

    }

    private void registerTopicReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_BROADCAST_TOPIC_MODEL");
        registerReceiver(topicReceiver, filter);
    }

    /**
     * Set in the field initializer, so it is already non-null when onCreate registers it. The same
     * instance must be passed to unregisterReceiver.
     */
    private BroadcastReceiver topicReceiver = new TopicModelReceiver(this);

    private void handleIntent() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            searchKeyword(null);
            loadTopics(-1, -1);
        } else if (AppUriConfig.SCHEME_URI.getScheme().equals(uri.getScheme())) {
            // A uid that is missing or not a number finishes the page. For a uri ending in
            // ?uid=5&name=#Noodles, the id is 5 and the name is Noodles.
            int id;
            try {
                id = Integer.parseInt(uri.getQueryParameter("uid"));
            } catch (NumberFormatException e) {
                finish();
                return;
            }
            // the topic name follows "=#" in the decoded uri (name=%23.. as well as name=#..)
            String name = Uri.decode(uri.toString());
            topic = new TopicModel(id, name.substring(name.indexOf("=#") + 2));
            showTopicInSearchBar();
            searchKeyword(null);
        }
    }

    /**
     * Needs topic to be set and the search bar and keyword list to be built already. It shows the
     * topic's name, hides the keyword suggestions and loads that topic's feeds with both score
     * bounds at -1.
     */
    final void showTopicInSearchBar() {
        delicacyText.setVisibility(View.GONE);
        searchEdit.setText(topic.getDisplay_name());
        cancelText.setVisibility(View.VISIBLE);
        cancelText.requestFocus();
        keywordListView.setVisibility(View.GONE);

        loadFeedsByTopic(topic.getId(), -1, -1);
    }

    private void initSearchBar() {
        // Inflated with a null parent because the action bar attaches it as its custom view.
        searchBar = LayoutInflater.from(this).inflate(
                R.layout.view_topic_searchbar, null);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(searchBar);

        delicacyText = (TextView) searchBar.findViewById(R.id.tv_delicacy);
        searchEdit = (EditText) searchBar.findViewById(R.id.et_search);
        cancelText = (TextView) searchBar.findViewById(R.id.tv_cancel);
        deleteButton = (Button) searchBar.findViewById(R.id.btn_delete);

        // Cancel and delete start hidden; showTopicInSearchBar makes cancel visible once a topic
        // is shown.
        cancelText.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
    }

    private void initList() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        listView = (LMListView) findViewById(R.id.lv);
        keywordListView = (ListView) findViewById(R.id.lv_topic_keyword_bar);
        keywordListView.setVisibility(View.GONE);

        adapter = new NewsFeedAdapter(this, feeds);
        adapter.setNeedSaveCache(true);
        adapter.setIsFollow(true);

        // The list gets the refresh layout and this activity as its LoadMoreListener, so its
        // gestures end up in refresh and loadMore below.
        listView.setRefreshLayout(refreshLayout);
        listView.setDataChangeListener(this);
        listView.setFocusable(false);
        listView.setAdapter(adapter);
    }

    private void bindListeners() {
        searchEdit.addTextChangedListener(new TopicSearchTextWatcher(this));
        searchEdit.setOnTouchListener(new TopicSearchTouchListener(this));
        searchEdit.setOnEditorActionListener(new TopicSearchActionListener(this));
        cancelText.setOnClickListener(new TopicCancelClickListener(this));
        deleteButton.setOnClickListener(new TopicDeleteClickListener(this));
    }

    private void loadFeedsByTopic(int topic_id, double min_score, double max_score) {
        new GetSharesByTopicTask(this, this, false, refreshLayout,
                topic_id, min_score, max_score).execute();
    }

    private void loadTopics(double min_score, double max_score) {
        new GetTopicsTask(this, this, false, refreshLayout, min_score,
                max_score).execute();
    }

    void handleResponse(String content) throws JSONException {
        String results = JsonUtils.getString(new JSONObject(content), "results");
        Log.d("===BaseActivity===", "result---->" + results);
        List<BaseNewsFeedModel> newses = JsonUtils.parseNewsFeedList(results);
        boolean wasEmpty = feeds.size() == 0;
        adapter.refreshItems(newses);
        if (firstLoad && wasEmpty) {
            AnimationUtils2.showListLayoutAnim(listView);
        }
        if (newses.size() < 20) {
            listView.noMore();
        } else {
            listView.loadComplete();
        }
        listView.smoothScrollToPosition(0);
        refreshing = false;

        if (feeds.size() > 0) {
            MyApp.topicTopScore = feeds.get(0).getScore();
        }
    }

    /**
     * handleIntent passes null here when the activity opens without a uri.
     */
    final void searchKeyword(String keyword) {
        new TopicSearchTask(this, this, false, keyword).execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home in the action bar acts like the back key, and the call still falls through to the
        // superclass.
        switch (item.getItemId()) {
        case android.R.id.home:
            onBackPressed();
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With no feeds there is no score to page from, so the first page is requested. Otherwise only
     * items newer than feeds.get(0) are asked for.
     */
    @Override
    public void refresh() {
        refreshing = true;
        if (feeds.size() == 0) {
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
        if (topic != null) {
            loadFeedsByTopic(topic.getId(), -1, -1);
        } else {
            loadTopics(-1, -1);
        }
    }

    private void loadOlder() {
        // Assumes feeds is not empty; with none, get(-1) throws IndexOutOfBoundsException. If the
        // last feed scores 12.5, the request is loadTopics(-1, 12.5).
        double lastScore = feeds.get(feeds.size() - 1).getScore();
        if (topic != null) {
            loadFeedsByTopic(topic.getId(), -1, lastScore);
        } else {
            loadTopics(-1, lastScore);
        }
    }

    private void loadNewer() {
        // The first item's score becomes the lower bound, for example loadTopics(30.0, -1) when
        // feeds.get(0) scores 30.0.
        double newestScore = feeds.get(0).getScore();
        if (topic != null) {
            loadFeedsByTopic(topic.getId(), newestScore, -1);
        } else {
            loadTopics(newestScore, -1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen for any reason ends the activity, so coming back starts it again and
        // reads the intent anew.
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the single registration made in onCreate.
        unregisterReceiver(topicReceiver);
    }
}
