/*
 * Shows a two-column staggered feed of review items tied to the dish passed in the arguments.
 * onActivityCreated loads from offset 0, and parseResponse either replaces the adapter's items or
 * appends to them. Refreshes and further pages come from the FLOW_REFRESH and FLOW_LOAD_MORE
 * EventBus tags and from the refresh callback, and each one uses the dish id. title and blurHost
 * are static, so the most recent newInstance call sets them for every instance.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.FeedAdapter;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.widget.LMRecycleView;
import com.dranobex.chisha.widget.PicsRefreshListener;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.model.cherry_model.ReviewItemModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FlowFragment extends BaseFragment implements PicsRefreshListener {
    static String title;
    static BlurGlassBuilder blurHost;
    Bundle arguments;
    SwipeRefreshLayout refreshLayout;
    ReviewItemModel dish;
    FeedAdapter adapter;
    /* data */
    List<ReviewItemModel> items = new ArrayList<>();
    /* loader */
    boolean hasMore = false;
    /**
     * Offset reported by the last parsed response; FLOW_LOAD_MORE requests continue from here.
     */
    int offset;

    public static Fragment newInstance(Bundle bundle, String title, BlurGlassBuilder blurHost) {
        FlowFragment.title = title;
        Fragment fragment = new FlowFragment();
        fragment.setArguments(bundle);
        FlowFragment.blurHost = blurHost;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // The arguments must hold a ReviewItemModel under "dish". Every load uses its id, so a
        // null dish fails at the getId call in onActivityCreated.
        dish = (ReviewItemModel) arguments.getSerializable("dish");
    }

    private LMRecycleView recyclerView;
    private DisplayMetrics metrics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flow, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (LMRecycleView) view.findViewById(R.id.lv);
        EventBus.getDefault().register(this);
        // Two vertical columns whose rows can differ in height.
        StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layout);
        recyclerView.addItemDecoration(new FlowItemDecoration(this, 5));
        adapter = new FeedAdapter(getActivity(), items, refreshLayout);
        recyclerView.setAdapter(adapter);
        adapter.setScrollListener(recyclerView);
        metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        recyclerView.setRefreshLayout(refreshLayout);
        recyclerView.setDataChangeListener(this);
        recyclerView.setFocusable(false);
        refreshLayout.setEnabled(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Balances the registration in onCreateView, so the tag handlers stop together with the
        // view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadPage(dish.getId(), 0);
    }

    private void loadPage(Integer id, int offset) {
        // The task gets this fragment along with the refresh layout, the dish id and the start
        // offset; 0 asks for the first page.
        new LoadFlowTask(this, getActivity(), false, refreshLayout, id, offset).execute();
    }

    /**
     * Boolean.parseBoolean gives true only for the text "true" in any case, so any other value
     * yields false. An offset of 20 or less counts as a first page and replaces the items, while a
     * larger one appends. If pages hold 20, the first reply says 20 and refreshes, and the second
     * says 40 and appends. An empty result leaves the items alone but still updates hasMore and
     * offset.
     */
    final void parseResponse(String response) throws JSONException {
        hasMore = Boolean.parseBoolean(JsonUtils.getString(new JSONObject(response), "has_more"));
        offset = JsonUtils.getInt(new JSONObject(response), "offset");
        List<ReviewItemModel> adds = JSON.parseArray(JsonUtils.getString(new JSONObject(response), "results"), ReviewItemModel.class);
        if (adds.size() > 0) {
            if (offset <= 20) {
                adapter.refreshItems(adds, hasMore);
            } else {
                adapter.addMoreItem(adds, hasMore);
            }
        }
    }

    @Override
    public void refresh() {
        loadPage(dish.getId(), 0);
    }

    @Subscriber(tag = "FLOW_REFRESH")
    void flowRefresh(int id) {
        loadPage(dish.getId(), 0);
    }

    @Override
    public void loadMore() {
    }

    @Subscriber(tag = "FLOW_LOAD_MORE")
    void flowLoadMore(int id) {
        // Continues from the offset of the last parsed response; the posted id is ignored.
        loadPage(dish.getId(), offset);
    }
}
