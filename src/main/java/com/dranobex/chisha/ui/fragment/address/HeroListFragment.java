/*
 * Shows a paged list of user summaries with pull-to-refresh and load-more. newInstance stores the
 * filter tag in the fragment arguments and the blur builder in a static field. onCreate copies the
 * tag into a static field, onCreateView wires the list to its refresh layout and adapter, and
 * onActivityCreated requests page 0. Refresh and load-more both go through loadPage, which marks
 * the list as loading and starts a HeroListTask. parseResponse reads has_more, offset and results
 * from a JSON reply and either replaces or appends adapter items. onScroll turns pull-to-refresh
 * and the load-more listener on or off by scroll position.
 */
package com.dranobex.chisha.ui.fragment.address;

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
import com.dranobex.chisha.adapter.UserSummaryAdapter;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.LoadMoreListener;
import com.dranobex.model.cherry_model.UserSummaryModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户列表页面, 支持下拉刷新和加载更多
 */
public class HeroListFragment extends BaseFragment implements AbsListView.OnScrollListener, LoadMoreListener {
    /**
     * Per instance, so each fragment's onScroll and loadPage act on its own list view.
     */
    LMListView heroList;
    static int divHeight = 0;
    /**
     * Static, so the builder from the latest newInstance call is the one every instance of this
     * class sees.
     */
    static BlurGlassBuilder blurContent;
    boolean hasMore;
    /**
     * Offset returned by the server. loadMore passes it back as the next page, and parseResponse
     * treats a value of 20 or less as the first page.
     */
    int offset = 0;
    List<UserSummaryModel> summaries = new ArrayList<>();
    UserSummaryAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    /**
     * Static and overwritten in each onCreate, so the tag of the most recently created instance is
     * the one all instances share.
     */
    static String filterTag;

    public static Fragment newInstance(String item_tag, BlurGlassBuilder builder) {
        Bundle args = new Bundle();
        // The tag goes into the arguments so it survives re-creation; onCreate reads it back under
        // the same key.
        args.putSerializable("FIND_ITEM_TAG", item_tag);
        HeroListFragment fragment = new HeroListFragment();
        fragment.setArguments(args);
        blurContent = builder;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filterTag = (String) getArguments().getSerializable("FIND_ITEM_TAG");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_listview, container, false);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        heroList = (LMListView) rootView.findViewById(R.id.lv);
        adapter = new UserSummaryAdapter(getActivity(), summaries);
        heroList.setRefreshLayout(refreshLayout);
        heroList.setOnScrollListener(this);
        heroList.setFocusable(false);
        heroList.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreate because loadPage needs heroList and refreshLayout,
        // which only exist after onCreateView.
        loadPage(0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }


    /**
     * Returns the class-wide static value, which is the same for every instance.
     */
    public static int getDivHeight() {
        return divHeight;
    }

    //滚动处理
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no rows laid out there is no first child to measure, so both checks are skipped.
        if (heroList.getChildAt(0) != null) {
            //下拉刷新处理
            if ((firstVisibleItem == 0) && heroList.getChildAt(0).getTop() == 0) {
                heroList.setDataChangeListener(this);   //加载更多监听
                refreshLayout.setEnabled(true);
            } else {
                heroList.setDataChangeListener(null);   //加载更多监听
                refreshLayout.setEnabled(false);
            }

            //滑到最后处理
            if ((firstVisibleItem + visibleItemCount) > summaries.size()) {
                heroList.setDataChangeListener(this);   //加载更多监听
            }
        }
    }

    //刷新第一页数据
    @Override
    public void refresh() {
        loadPage(0);
    }

    //加载更多
    @Override
    public void loadMore() {
        loadPage(offset); // 加载下一页
    }

    private void loadPage(int page) {
        heroList.loading();
        new HeroListTask(this, getActivity(), false, refreshLayout, page).execute();
    }

    //解析数据
    void parseResponse(String response) throws JSONException {
        // Boolean.parseBoolean gives true only for the text "true" in any letter case; any other
        // value, including a missing one, leaves hasMore false.
        hasMore = Boolean.parseBoolean(JsonUtils.getString(new JSONObject(response), "has_more"));
        offset = JsonUtils.getInt(new JSONObject(response), "offset");
        List<UserSummaryModel> list = JSON.parseArray(JsonUtils.getString(new JSONObject(response), "results"), UserSummaryModel.class);
        if (list.size() > 0) {
            // For example, a reply with offset 20 replaces all items, while a following reply with
            // offset 40 appends its items below them.
            if (offset <= 20) { // 第一页数据刷新
                adapter.refreshItems(list);
            } else {
                adapter.addMoreItem(list);
                // Moves the list one row forward after appending, so the newly loaded rows start
                // to come into view.
                heroList.smoothScrollToPosition(heroList.getFirstVisiblePosition() + 1);
            }
            if (hasMore) {
                heroList.loadComplete();
            } else {
                heroList.noMore();
            }
        } else {
            // An empty results array ends paging whatever has_more says.
            heroList.noMore(); // 无数据
        }
    }

}
