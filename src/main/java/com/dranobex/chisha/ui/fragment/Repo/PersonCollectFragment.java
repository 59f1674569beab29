/*
 * Shows a user's brands as a paged list under the header held by a BlurGlassBuilder, and switches
 * that header's rg, div and div_base views as the list scrolls. onCreateView binds the views,
 * clears the shared scroll state and requests the first page. handleResponse turns each JSON page
 * into BrandModel items and replaces or extends the adapter's data. onScroll records where the
 * first row and its floating bar sit, toggles pull-to-refresh and starts the next page near the
 * bottom. The list, holder, source and scroll values are static, so every instance shares them and
 * they hold whatever was written last; onResume puts this instance's holder back.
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
import com.dranobex.chisha.adapter.BrandListAdapter;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.DebugUtils;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.ListRefreshListener;
import com.dranobex.chisha.widget.listview.LoadMoreListener;
import com.dranobex.model.cherry_model.UserSummaryModel;
import com.dranobex.model.cherry_model.item.BrandModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class PersonCollectFragment extends BaseFragment implements AbsListView.OnScrollListener, LoadMoreListener, ListRefreshListener {

    /**
     * The static fields below are shared by every instance, and newInstance, onCreateView and
     * onScroll overwrite them for all instances at once.
     */
    static BlurGlassBuilder blurGlassHolder;
    static String source;
    static LMListView listView;
    static Integer firstVisiblePos;//第一个item的position
    /**
     * Null means no partly scrolled row 0 has been seen since the last resetState; onCreate and
     * onResume branch on that.
     */
    static Integer headerTop;//第一个item距离顶部的距离
    static Integer floatTop;//列表浮动条距离顶部的距离
    static Context context;
    static String TAG = "===PersonCollectFragment===";
    View rootView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    BrandListAdapter adapter;
    /**
     * The adapter gets this list in onCreateView, and parsed pages reach it only through the
     * adapter's refreshItems or addMoreItem.
     */
    List<BrandModel> items = new ArrayList<>();
    /**
     * This is the offset returned with the latest page, and loadMore and the bottom-of-list load
     * send it back unchanged.
     */
    int offset;
    boolean hasMore;
    UserSummaryModel user;
    BlurGlassBuilder ownBlurGlassHolder;
    /**
     * onScroll clears this flag when it starts a load, and handleResponse sets it again only for a
     * non-empty page with has_more true. Scrolling therefore starts at most one load until then;
     * refresh and loadMore do not check it.
     */
    boolean canLoadMore = true;

    /**
     * Writes holder and source into the static fields, where every existing instance now sees
     * them. The holder is also kept per instance for onResume, and the user goes into the
     * arguments under USER_SUMMARY.
     */
    public static Fragment newInstance(UserSummaryModel user, BlurGlassBuilder blurGlassHolder, String source) {
        PersonCollectFragment.blurGlassHolder = blurGlassHolder;
        PersonCollectFragment.source = source;
        Bundle args = new Bundle();
        args.putSerializable("USER_SUMMARY", user);
        PersonCollectFragment fragment = new PersonCollectFragment();
        fragment.ownBlurGlassHolder = blurGlassHolder;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read without a null check, so the fragment must be created through
        // newInstance.
        user = (UserSummaryModel) getArguments().getSerializable("USER_SUMMARY");

        // With no recorded scroll position, start with rg and div hidden and div_base shown.
        if (headerTop == null) {
            setHeaderVisibility(View.GONE, View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_listview, container, false);
        ButterKnife.bind(this, rootView);
        // The matching unregister is in onDestroy, not in onDestroyView.
        EventBus.getDefault().register(this);

        // Clears the static scroll values before the list is wired, so header logic ignores
        // positions recorded by another instance or an earlier view.
        resetState();

        // listView is static, so the view created most recently by any instance replaces it.
        listView = (LMListView) rootView.findViewById(R.id.lv);
        listView.setRefreshLayout(refreshLayout);
        listView.setOnScrollListener(this);
        listView.setDivider(null);
        listView.setDataChangeListener(this);
        // source is the static value, so it is whatever the latest newInstance call passed.
        adapter = new BrandListAdapter(getActivity(), items, source, user);
        listView.setAdapter(adapter);

        loadFirstPage();

        return rootView;
    }

    private void resetState() {
        firstVisiblePos = null;
        headerTop = null;
        floatTop = null;
        context = null;
    }

    private void loadFirstPage() {
        loadPage(user.getId(), 0);
    }

    private void loadPage(int userId, int offset) {
        // Puts the list into its loading state, then runs the load task for userId at the given
        // offset; an offset of 0 asks for the first page.
        listView.loading();
        new PersonCollectLoadTask(this, getActivity(), false, refreshLayout, userId, offset).execute();
    }

    /**
     * Reads has_more, offset and results from one JSON page, and malformed JSON throws
     * JSONException to the caller. Boolean.parseBoolean makes has_more true only for the text
     * true, in any case. The local items list shadows the field.
     */
    final void handleResponse(String result) throws JSONException {
        hasMore = Boolean.parseBoolean(JsonUtils.getString(new JSONObject(result), "has_more"));
        offset = JsonUtils.getInt(new JSONObject(result), "offset");
        List<BrandModel> items = JSON.parseArray(
                JsonUtils.getString(new JSONObject(result), "results"),
                BrandModel.class);
        if (items.size() > 0) {
            // A returned offset of 20 or less counts as a first page: 20 replaces the data and
            // scrolls to row 0, while 40 is appended. The test uses the offset from the response,
            // not the requested one.
            if (offset <= 20) {
                adapter.refreshItems(user, items);
                listView.setSelection(0);
            } else {
                adapter.addMoreItem(items);
            }
            // Only a page reporting more re-arms canLoadMore; otherwise the list switches to its
            // no-more state and scrolling stops loading.
            if (hasMore) {
                listView.loadComplete();
                canLoadMore = true;
            } else {
                listView.noMore();
            }
        } else {
            // An empty page ends paging even if has_more was true; an empty first page empties the
            // list.
            if (offset == 0) {
                adapter.refreshItems(user, items);
            }
            listView.noMore();
        }
    }

    @Override
    public void refresh() {//下拉
        // A pull-down reload always requests offset 0, and handleResponse's offset test then
        // replaces the list.
        loadPage(user.getId(), 0);
    }

    @Override
    public void loadMore() {//上拉
        // Requests the page at the offset stored from the last response.
        loadPage(user.getId(), offset);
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
        // Restores this instance's header holder, which another instance may have replaced.
        if (ownBlurGlassHolder != null) {
            blurGlassHolder = ownBlurGlassHolder;
        }
        // Reclaims the static list field for this instance's view, since another instance's
        // onCreateView may have overwritten it.
        listView = (LMListView) rootView.findViewById(R.id.lv);
        // At the top of the list, rg and div go back to hidden and div_base to shown.
        if (!ToastUtils.canScrollUp(listView)) {//不能向上滚动
            setHeaderVisibility(View.GONE, View.VISIBLE);
        }

        // If a scroll position was recorded, a 1 px scroll up and back, 50 ms each, makes the list
        // scroll and so report onScroll again. The final position stays the same.
        if(headerTop!=null){
            listView.smoothScrollBy(-1,50);
            listView.smoothScrollBy(1,50);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * The case depends on the first visible row. Row 0 flush with the top enables pull-to-refresh
     * and resets the header. Row 0 partly scrolled stores its top and the floating bar's top for
     * updateHeaderVisibility. Any later row shows rg and div and hides div_base.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listView.getChildAt(0) != null) {
            if (firstVisibleItem == 0 && (listView.getChildAt(0).getTop() == 0)) {
                listView.setDataChangeListener(this);
                refreshLayout.setEnabled(true);
                setHeaderVisibility(View.GONE, View.VISIBLE);
            } else {
                if (firstVisibleItem == 0) {
                    firstVisiblePos = firstVisibleItem;
                    // getTop of a row scrolled above the list edge is negative, for example -300
                    // after 300 px of scrolling.
                    headerTop = listView.getChildAt(0).getTop();
                    // floatTop keeps its earlier value when row 0 has no rg_float_person view.
                    if (listView.getChildAt(0).findViewById(R.id.rg_float_person) != null) {
                        floatTop = listView.getChildAt(0).findViewById(R.id.rg_float_person).getTop();
                    }
                    context = getActivity();
                    Log.e("eeeee", TAG + DebugUtils.getLineNumber(new Exception()));
                    updateHeaderVisibility();
                } else {
                    setHeaderVisibility(View.VISIBLE, View.GONE);
                }
                // Away from the top, the data change listener is detached and pull-to-refresh is
                // disabled until the top or bottom case restores them.
                listView.setDataChangeListener(null);
                refreshLayout.setEnabled(false);
            }

            // Example: first visible 5 plus 6 visible rows gives 11, which exceeds an adapter
            // count of 10. A page loads if has_more was true and no scroll-started load is
            // pending.
            if ((firstVisibleItem + visibleItemCount > adapter.getCount())) {//已经滑动到底部
                listView.setDataChangeListener(this);
                if (hasMore) {
                    if (canLoadMore) {
                        loadPage(user.getId(), offset);
                        // From here, scroll-triggered loads are blocked until handleResponse
                        // re-arms the flag.
                        canLoadMore = false;
                    }
                }
            }
        } else {
            // With no child views, the header is re-evaluated from the stored static values.
            Log.e("eeeee", TAG + DebugUtils.getLineNumber(new Exception()));
            updateHeaderVisibility();
        }
    }

    /**
     * Shows rg and div once the floating bar is within 10 dp of the top. At 3 px per dp, headerTop
     * -300 and floatTop 320 give 300 + 30 = 330 >= 320, so they show; with floatTop 400 they stay
     * hidden. A missing value, or a first row other than 0, hides them.
     */
    private static void updateHeaderVisibility() {
        if (firstVisiblePos != null && firstVisiblePos == 0) {//第一个视图
            if (headerTop != null && floatTop != null) {
                if ((-headerTop + ToastUtils.dp2px(context, 10.0F)) >= floatTop) {//浮动条已滚到顶部10dp以内
                    Log.e("eeeee", TAG + -headerTop + "==" + DebugUtils.getLineNumber(new Exception()));
                    setHeaderVisibility(View.VISIBLE, View.GONE);
                } else {
                    Log.e("eeeee", TAG + -headerTop + "==" + DebugUtils.getLineNumber(new Exception()));
                    setHeaderVisibility(View.GONE, View.VISIBLE);
                }
            } else {
                Log.e("eeeee", TAG + DebugUtils.getLineNumber(new Exception()));
                setHeaderVisibility(View.GONE, View.VISIBLE);
            }
        } else {
            setHeaderVisibility(View.GONE, View.VISIBLE);
        }
    }

    /**
     * visibility applies to rg and div, and baseDivVisibility applies to div_base; every caller
     * pairs VISIBLE with GONE. The same visibility is posted on EventBus with tag
     * SHOW_PERSON_HEADER. The static blurGlassHolder and its blur header must be non-null here,
     * and div and div_base are set only when rg exists.
     */
    private static void setHeaderVisibility(int visibility, int baseDivVisibility) {
        Log.e("eeeee", TAG + visibility + "==" + DebugUtils.getLineNumber(new Exception()));
        EventBus.getDefault().post(visibility, "SHOW_PERSON_HEADER");
        if (blurGlassHolder.getBlurHeader().findViewById(R.id.rg) != null) {
            blurGlassHolder.getBlurHeader().findViewById(R.id.rg).setVisibility(visibility);
            if (blurGlassHolder.getBlurHeader().findViewById(R.id.div) != null) {
                blurGlassHolder.getBlurHeader().findViewById(R.id.div).setVisibility(visibility);
            }
            if (blurGlassHolder.getBlurHeader().findViewById(R.id.div_base) != null) {
                blurGlassHolder.getBlurHeader().findViewById(R.id.div_base).setVisibility(baseDivVisibility);
            }
        }
    }

    /**
     * Re-runs updateHeaderVisibility from the stored static values, so it can show the header as
     * well as hide it.
     */
    public static void hideHeader() {
        updateHeaderVisibility();
    }

}
