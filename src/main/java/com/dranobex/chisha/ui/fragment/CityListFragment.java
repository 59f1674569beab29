/*
 * Shows a paged card list for a source string, with pull-to-refresh. Requests go through
 * LoadCityCardsTask, and only while MyApp.rankPlace and MyApp.rankTopic are both non-null. newInstance stores the
 * source in the arguments and the callback in a static field, and onCreate copies the source into
 * a static field. onCreateView builds the list and adapter and shows the loading state. No request
 * starts at creation. onResume reloads from offset 0 when MyApp.rankFilterChanged and MyApp.rankPlaceChanged are both true, and
 * later pages come from onScroll or loadMore using the offset recorded by parseCards.
 */
package com.dranobex.chisha.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.CardListAdapter;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.DebugUtils;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.LoadMoreListener;
import com.dranobex.model.cherry_model.item.BaseCardModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CityListFragment extends BaseFragment
        implements AbsListView.OnScrollListener, LoadMoreListener {

    static String logTag = "===CityListFragment===";
    static int divHeight = 0;
    /**
     * Static, so the source set by the most recent onCreate is shared by every instance.
     */
    static String source;
    /**
     * The list view of this instance's current view.
     */
    LMListView listView;
    static BlurGlassBuilder callback;
    CardListAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    boolean hasMore;
    int offset = 0;
    List<BaseCardModel> cards = new ArrayList<>();
    boolean canLoadMore = true;
    public static Fragment newInstance(String s, BlurGlassBuilder callback) {
        Log.e("sssss", logTag + DebugUtils.getLineNumber(new Exception()));
        Bundle args = new Bundle();
        args.putSerializable("SOURCE", s);
        CityListFragment fragment = new CityListFragment();
        fragment.setArguments(args);
        CityListFragment.callback = callback;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = (String) getArguments().getSerializable("SOURCE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_listview, container, false);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refreshLayout);
        listView = (LMListView) v.findViewById(R.id.lv);
        adapter = new CardListAdapter(getActivity(), cards, source, true);
        listView.setDividerHeight(0);
        listView.setDivider(null);
        listView.setRefreshLayout(refreshLayout);
        listView.setOnScrollListener(this);
        listView.setFocusable(false);
        listView.setAdapter(adapter);
        // Shows the loading state right away, even though the first request waits for onResume.
        listView.loading();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 返回时按需刷新当前列表
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when both MyApp.rankFilterChanged and MyApp.rankPlaceChanged are true. Otherwise resuming leaves the list
        // unchanged.
        if (MyApp.rankFilterChanged) {
            Log.e("ddddd", logTag + DebugUtils.getLineNumber(new Exception()));
            if (MyApp.rankPlaceChanged) {
                Log.e("ddddd", logTag + DebugUtils.getLineNumber(new Exception()));
                loadPage(0);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public static int getDivHeight() {
        return divHeight;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Works like CardListFragment's onScroll. Refresh is active only with the first row at the
        // very top, and a next-page load starts when the visible rows pass the adapter's end, at
        // most once per page that reports has_more.
        if (listView.getChildAt(0) != null) {
            if (firstVisibleItem == 0 && listView.getChildAt(0).getTop() == 0) {
                listView.setDataChangeListener(CityListFragment.this);
                refreshLayout.setEnabled(true);
            } else {
                listView.setDataChangeListener(null);
                refreshLayout.setEnabled(false);
            }
            if (firstVisibleItem + visibleItemCount > adapter.getCount()) {
                listView.setDataChangeListener(CityListFragment.this);
                if (hasMore && canLoadMore) {
                    loadPage(offset);
                    canLoadMore = false;
                }
            }
        }
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void refresh() {
        loadPage(0);
    }

    /**
     * 上带加载更多回调
     */
    @Override
    public void loadMore() {
        loadPage(offset);
    }

    /**
     * 加载card分页数据
     */
    private void loadPage(int offset) {

        listView.loading();
        // If either value is null, nothing is requested and the list stays in its loading state.
        if ((MyApp.rankPlace != null) && (MyApp.rankTopic != null)) {
            new LoadCityCardsTask(this, getActivity(), false, refreshLayout, offset).execute();
        }

    }

    /**
     * 解析列表数据
     */
    void parseCards(String names) throws JSONException {

        hasMore = Boolean.parseBoolean(JsonUtils.getString(new JSONObject(names), "has_more"));
        offset = JsonUtils.getInt(new JSONObject(names), "offset");
        List<BaseCardModel> c = JsonUtils.parseBaseCardList(JsonUtils.getString(new JSONObject(names), "results"));
        // An empty result still goes through refreshItems or addMoreItem. An offset of 20 or less
        // replaces the items, and a larger offset appends.
        if (offset <= 20) {
            adapter.refreshItems(c);
        } else {
            adapter.addMoreItem(c);
        }
        if (hasMore) {

            // With more pages to come, the list stays in its loading state and canLoadMore allows
            // scrolling to fetch the next page.
            listView.loading();
            canLoadMore = true;

        } else {
            listView.noMore();
        }
    }

}
