package com.dranobex.chisha.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.EventListAdapter;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.LoadMoreListener;
import com.dranobex.model.cherry_model.EventModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for loading follow events / notify events
 */
public class EventListFragment extends BaseFragment implements AbsListView.OnScrollListener, LoadMoreListener {

    /**
     * Reassigned each time the view is created; parseResponse and onScroll drive it through
     * listView and adapter.
     */
    SwipeRefreshLayout refreshLayout; // event list refreshLayout
    /**
     * Each instance holds its own list view, reassigned each time the view is created.
     */
    LMListView listView; // event list
    EventListAdapter adapter;
    /**
     * Static and set from newInstance rather than the arguments Bundle, so it is shared by all
     * instances and is not restored when the fragment is recreated from its arguments.
     */
    static BlurGlassBuilder glassListener; // Blur effect builder's input parameter interface listener
    /**
     * Set in onCreate from the arguments; each instance loads its own kind.
     */
    String source; // FOLLOW_EVENT or NOTIFY_EVENT
    /**
     * Replaced by the "offset" the server returns, and passed back unchanged on the next loadMore.
     */
    int offset = 0; // offset for loading paged data
    boolean hasMore;
    static int divHeight = 0;
    List<EventModel> events = new ArrayList<>(); // event list

    public EventListFragment() {

    }

    /**
     * Construct a new EventListFragment instance
     *
     * @param source FOLLOW_EVENT or NOTIFY_EVENT
     * @param l      listener for blur glass service
     * @return new instance
     */
    public static Fragment newInstance(String source, BlurGlassBuilder l) {
        // The source goes into the arguments so it is restored when the system recreates the
        // fragment; onCreate reads it back from there.
        Bundle b = new Bundle();
        b.putSerializable("SOURCE", source);
        EventListFragment fragment = new EventListFragment();
        fragment.setArguments(b);
        glassListener = l;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = (String) getArguments().getSerializable("SOURCE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.layout_listview, container, false);
        refreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.refreshLayout);
        listView = (LMListView) layout.findViewById(R.id.lv);

        adapter = new EventListAdapter(getActivity(), events);
        listView.setLayoutAnimation(ToastUtils.getListViewControl());
        listView.setDividerHeight(1);
        listView.setRefreshLayout(refreshLayout);
        listView.setOnScrollListener(this);
        listView.setFocusable(false);
        listView.setAdapter(adapter);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page is always requested at offset 0 once the activity exists.
        loadData(0);
    }

    /**
     * Load data
     *
     * @param offset offset of the page to load
     */
    private void loadData(int offset) {
        // Any source other than these two strings loads nothing.
        switch (source) {
            case "FOLLOW_EVENT":
                loadFollowEvents(offset);
                break;
            case "NOTIFY_EVENT":
                loadNotifyEvents(offset);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * @return divHeight
     */
    public static int getDivHeight() {
        return divHeight;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // enable refreshing at the top of the list, load more at its end
        if (listView.getChildAt(0) != null) {
            // Only when the first row is both first and flush with the top may pull-to-refresh
            // start; otherwise swipe gestures would refresh mid-list.
            if (firstVisibleItem == 0 && listView.getChildAt(0).getTop() == 0) {
                // the very top item of list view
                listView.setDataChangeListener(this);
                refreshLayout.setEnabled(true);
            } else {
                listView.setDataChangeListener(null);
                refreshLayout.setEnabled(false);
            }
            // The sum only exceeds the adapter count when a row past the data, such as a footer,
            // is visible; e.g. 18 + 3 > 20.
            if (firstVisibleItem + visibleItemCount > adapter.getCount()) {
                listView.setDataChangeListener(this);
                // canLoadMore stops each scroll callback from firing another request;
                // parseResponse sets it back only when more pages remain.
                if (hasMore && canLoadMore) {
                    loadData(offset);
                    canLoadMore = false;
                }
            }

        }
    }

    @Override
    public void refresh() {
        loadData(0);
    }

    boolean canLoadMore = true;

    @Override
    public void loadMore() {
        loadData(offset);
    }

    /**
     * Load FollowEvents
     *
     * @param offset offset of the page to load
     */
    private void loadFollowEvents(int offset) {
        // Puts the list into its loading state before the task is started.
        listView.loading();
        new FollowEventTask(EventListFragment.this, getActivity(), false, refreshLayout, offset).execute();
    }

    /**
     * Load NotifyEvents
     *
     * @param offset offset of the page to load
     */
    private void loadNotifyEvents(int offset) {
        listView.loading();
        new NotifyEventTask(EventListFragment.this, getActivity(), false, refreshLayout, offset).execute();
    }

    /**
     * @param response Parse response JSON data
     * @throws JSONException
     */
    void parseResponse(String response) throws JSONException {
        // A new JSONObject is parsed from the same string for each field read.
        hasMore = Boolean.parseBoolean(JsonUtils.getString(new JSONObject(response), "has_more"));
        offset = JsonUtils.getInt(new JSONObject(response), "offset");
        List<EventModel> notifyEvents = new ArrayList<>();
        List<EventModel> eventModels = JSON.parseArray(JsonUtils.getString(new JSONObject(response), "results"), EventModel.class);
        // Null entries from the results array are dropped before they reach the adapter.
        for (EventModel model : eventModels) {
            if (model != null) {
                notifyEvents.add(model);
            }
        }
        // refresh way
        if (offset <= 20) {
            // A returned offset of 20 or less is treated as the first page and replaces the items;
            // e.g. 40 appends instead.
            adapter.refreshItems(notifyEvents);
        } else {
            // load more way
            adapter.addMoreItem(notifyEvents);
        }
        if (hasMore) {
            listView.loadComplete();
            canLoadMore = true;
        } else {
            // With no more pages canLoadMore stays false, so scrolling to the end never requests
            // again until a refresh.
            listView.noMore();
        }
    }
}
