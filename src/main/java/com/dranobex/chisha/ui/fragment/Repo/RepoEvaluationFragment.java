/*
 * Shows a paged list of one brand's reviews and tells the surrounding screen whether to show the
 * brand name, by posting a Bundle under the event-bus tag SHOW_BRAND_NAME. newInstance puts the
 * brand in the arguments and the header builder and tag in statics; onCreate reads the arguments
 * back, and onCreateView wires the list and adapter and starts the first load. parseResponse turns
 * each JSON page into adapter updates and re-arms paging. onScroll stores the first row's offset
 * in static fields that updateHeaderVisibility reads, and requests the next page when the end of
 * the list comes into view; sort changes and deletions arrive as event-bus messages.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.BrandEvaluationAdapter;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.DebugUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.LoadMoreListener;
import com.dranobex.chisha.widget.listview.LoadMoreListener2;
import com.dranobex.model.cherry_model.EvaluationModel;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.model.cherry_model.item.ReviewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RepoEvaluationFragment extends BaseFragment implements AbsListView.OnScrollListener, LoadMoreListener, LoadMoreListener2 {
    View rootView;

    /**
     * Static so the static postHeaderVisibility can read its id; every instance shares it, and the
     * last onCreate to run sets it.
     */
    static BrandModel brandModel;
    static BlurGlassBuilder blurHeader;
    LMListView listView;
    /**
     * Scroll measurements written in onScroll and read by updateHeaderVisibility; null means
     * nothing has been measured yet, and clearStaticState resets all three.
     */
    static Integer firstVisibleIndex, headerOffset, floatTop;
    static Context appContext;
    static String brandTag;
    int repoId;

    /**
     * Both come from the last parsed response; offset is sent back as the start of the next page
     * request.
     */
    boolean hasMore;
    int offset;

    EvaluationModel evaluation;

    BrandEvaluationAdapter adapter;
    List<ReviewModel> reviews = new ArrayList<>();
    /**
     * Server sort key sent with every filtered page load; it stays "default" until a
     * SET_ORDER_TYPE message changes it.
     */
    String sortOrder = "default";
    /**
     * Stops onScroll from firing a second page request while one is pending: onScroll clears it
     * when it sends a request, and parseResponse sets it again when the response reports more
     * data.
     */
    boolean canLoadMore = true;

    /**
     * The builder and name go into statics, not the arguments, so each call overwrites them for
     * every existing instance; brandModel must be non-null because getId is called on it.
     */
    public static Fragment newInstance(BrandModel brandModel, BlurGlassBuilder builder, String name) {

        RepoEvaluationFragment.blurHeader = builder;
        RepoEvaluationFragment.brandTag = name;
        Bundle args = new Bundle();
        args.putSerializable("BRAND", brandModel);
        args.putSerializable("repo_id", brandModel.getId());

        RepoEvaluationFragment fragment = new RepoEvaluationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repoId = (Integer) getArguments().getSerializable("repo_id");
        // brandModel must be assigned before the post below, because postHeaderVisibility reads
        // its id.
        brandModel = (BrandModel) getArguments().getSerializable("BRAND");
        // No scroll has been measured yet, so the brand name starts hidden.
        if (headerOffset == null) {

            postHeaderVisibility(View.GONE, View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_listview, container, false);
        // Binding must come first: it fills refreshLayout, which setRefreshLayout uses below.
        ButterKnife.bind(this, rootView);
        // Registers for SET_ORDER_TYPE and DELETE_SHARE messages; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Clears scroll measurements left in the statics by an earlier instance.
        clearStaticState();

        listView = (LMListView) rootView.findViewById(R.id.lv);
        listView.setRefreshLayout(refreshLayout);
        listView.setOnScrollListener(this);
        listView.setDivider(null);
        // onScroll later switches this listener between this fragment and null, depending on
        // whether the list is at its top.
        listView.setDataChangeListener(this);

        adapter = new BrandEvaluationAdapter(getActivity(), reviews, brandTag, brandModel, evaluation);
        listView.setAdapter(adapter);

        loadEvaluations();
        return rootView;
    }


    private void clearStaticState() {
        firstVisibleIndex = null;
        headerOffset = null;
        floatTop = null;
        appContext = null;
    }

    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private void loadEvaluations() {
        loadPage(repoId);
    }

    private void loadPage(int repoId) {

        listView.loading();
        new EvaluationLoadTask(this, getActivity(), false, repoId).execute();
    }

    /**
     * Used for paging, with the offset from the last response, and for re-sorting, with offset 0.
     */
    final void loadPageFiltered(int repoId, int offset, String orderType) {
        listView.loading();
        new ReviewFilterLoadTask(this, getActivity(), false, refreshLayout, repoId, orderType, offset).execute();

    }


    /**
     * Reads has_more, offset and results from the same JSON text, and throws JSONException if it
     * is malformed. Boolean.parseBoolean is true only for "true" in any letter case, so any other
     * value turns paging off.
     */
    void parseResponse(String json) throws JSONException {

        hasMore = Boolean.parseBoolean(JsonUtils.getString(new JSONObject(json), "has_more"));
        offset = JsonUtils.getInt(new JSONObject(json), "offset");

        List<ReviewModel> results = JSON.parseArray(JsonUtils.getString(new JSONObject(json), "results"), ReviewModel.class);

        if (results.size() > 0) {
            // the first page replaces the list, later pages are appended
            if (offset <= 20) {
                adapter.refreshItems(evaluation, results);
                listView.setSelection(0);
            } else {

                adapter.addMoreItem(results);
            }
            // Re-arming canLoadMore lets the next onScroll near the end fire another request;
            // noMore ends paging.
            if (hasMore) {

                canLoadMore = true;
                listView.loadComplete();
            } else {
                listView.noMore();
            }
        } else {

            // An empty page ends paging even when has_more is true.
            listView.noMore();
        }

    }

    @Override
    public void refresh() {
        // Reloads through the unfiltered task, so the current sortOrder is not sent.
        loadPage(repoId);
    }

    @Override
    public void loadMore() {
    }

    @Override

    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {

        super.onResume();


        Log.e("sssss", "RepoEvaluationFragment" + DebugUtils.getLineNumber(new Exception()));

        listView = (LMListView) rootView.findViewById(R.id.lv);
        // When ToastUtils.canScrollUp reports false, the list is taken to be at its top, so the
        // brand name is hidden.
        if (!ToastUtils.canScrollUp(listView)) {
            postHeaderVisibility(View.GONE, View.VISIBLE);
        }
        if (headerOffset != null) {
            // nudge the list so the scroll callback runs again
            listView.smoothScrollBy(-1, 50);
            listView.smoothScrollBy(1, 50);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (listView.getChildAt(0) != null) {

            // The list sits exactly at its top: pull-to-refresh and the data-change listener are
            // switched back on, and the brand name is hidden.
            if (firstVisibleItem == 0 && listView.getChildAt(0).getTop() == 0) {

                listView.setDataChangeListener(this);
                refreshLayout.setEnabled(true);
                postHeaderVisibility(View.GONE, View.VISIBLE);
            } else {

                // The header row is only partly scrolled away, so its top, which is now negative,
                // and the floating bar's top are stored for updateHeaderVisibility.
                if (firstVisibleItem == 0) {
                    firstVisibleIndex = firstVisibleItem;
                    headerOffset = listView.getChildAt(0).getTop();
                    if (listView.getChildAt(0).findViewById(R.id.rg_float_repo) != null) {
                        floatTop = listView.getChildAt(0).findViewById(R.id.rg_float_repo).getTop();
                    }

                    appContext = getActivity();
                    updateHeaderVisibility();
                } else {

                    // The header row has left the screen, so the brand name is shown.
                    postHeaderVisibility(View.VISIBLE, View.GONE);
                }
                // Away from the top, the swipe refresh is turned off so a downward drag scrolls
                // the list instead of refreshing.
                listView.setDataChangeListener(null);
                refreshLayout.setEnabled(false);
            }

            // For example, with 20 adapter items, first row 15 and 6 rows visible, 21 > 20, so the
            // next page is requested at the last offset and the current sort.
            if (firstVisibleItem + visibleItemCount > adapter.getCount()) {

                listView.setDataChangeListener(this);
                if (hasMore && canLoadMore) {
                    loadPageFiltered(repoId, offset, sortOrder);
                    canLoadMore = false;

                }
            }
        }
    }

    /**
     * Static so hideHeader can call it without an instance; it works only from the stored static
     * measurements.
     */
    private static void updateHeaderVisibility() {

        if (firstVisibleIndex != null && firstVisibleIndex == 0) {
            if (headerOffset == null || floatTop == null) {

                postHeaderVisibility(View.GONE, View.VISIBLE);
            } else {

                // show the brand name once the floating bar scrolls near the top
                int threshold = -headerOffset + ToastUtils.dp2px(appContext, 10);
                // Example: with headerOffset -300 and dp2px returning 30, threshold is 330; a
                // floatTop of 400 keeps the name hidden, and a floatTop of 300 shows it.
                if (threshold < floatTop) {

                    postHeaderVisibility(View.GONE, View.VISIBLE);
                } else {

                    postHeaderVisibility(View.VISIBLE, View.GONE);
                }
            }
        } else {

            postHeaderVisibility(View.GONE, View.VISIBLE);
        }

    }

    /**
     * Only the first argument is posted, as VISIBILITY; ID comes from the static brandModel, which
     * must already be set.
     */
    private static void postHeaderVisibility(int v, int gone) {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", brandModel.getId());
        bundle.putInt("VISIBILITY", v);
        EventBus.getDefault().post(bundle, "SHOW_BRAND_NAME");
    }

    /**
     * Each of the four recognised labels maps to a server sort key; any other label keeps the
     * previous sortOrder but still reloads from offset 0.
     */
    @Subscriber(tag = "SET_ORDER_TYPE")
    void setOrderType(String order) {
        adapter.setSortType(order);
        switch (order) {
            case "好评优先":
                sortOrder = "star_count_desc";
                break;
            case "差评优先":
                sortOrder = "star_count";
                break;
            case "最新":
                sortOrder = "create_time_desc";
                break;
            case "更换排序":
                sortOrder = "default";
                break;
            default:
                break;
        }

        loadPageFiltered(repoId, 0, sortOrder);
    }

    /**
     * Recomputes the posted visibility from the last stored scroll measurements.
     */
    public static void hideHeader(int height) {

        updateHeaderVisibility();
    }

    /**
     * Removes only the first review whose non-null id equals the given id, then refreshes the
     * list; reviews with null ids are skipped.
     */
    @Subscriber(tag = "DELETE_SHARE")
    private void deleteShare(int id) {
        for (int i = 0; i < adapter.getModels().size(); i++) {

            if (((ReviewModel) adapter.getModels().get(i)).getId() != null && ((ReviewModel) adapter.getModels().get(i)).getId().equals(id)) {
                adapter.getModels().remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
