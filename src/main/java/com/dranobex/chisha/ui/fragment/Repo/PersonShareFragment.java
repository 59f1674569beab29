/*
 * Lists a user's reviews page by page beneath the header kept by a BlurGlassBuilder, and switches
 * that header's rg, div and div_base views as the list scrolls. Pages are requested with a user id
 * and offset, and handleResponse turns each JSON page into ReviewModel items that replace or
 * extend the adapter's data. Scroll callbacks store the first row's and the floating bar's tops in
 * static fields, which updateHeaderVisibility compares, and they start the next page at the
 * bottom. The list, holder, source and scroll values are static, so every instance shares them;
 * onCreateView clears the scroll values and onResume reinstates this instance's holder and list.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.ReviewListAdapter;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.ListRefreshListener;
import com.dranobex.chisha.widget.listview.LoadMoreListener;
import com.dranobex.model.cherry_model.UserSummaryModel;
import com.dranobex.model.cherry_model.item.ReviewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class PersonShareFragment extends BaseFragment implements AbsListView.OnScrollListener, LoadMoreListener, ListRefreshListener {

    /**
     * newInstance, onCreateView and each scroll callback overwrite these static fields for all
     * instances at once.
     */
    static BlurGlassBuilder blurGlassHolder;
    static String source;
    static LMListView listView;
    static Integer firstVisiblePos;//第一个item的position
    /**
     * This stays null until row 0 has been seen partly scrolled since the last resetState, and
     * onCreate and onResume branch on that.
     */
    static Integer headerTop;//第一个item距离顶部的距离
    static Integer floatTop;//列表浮动条距离顶部的距离
    static Context context;
    View rootView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    ReviewListAdapter adapter;
    List<ReviewModel> items = new ArrayList<>();
    /**
     * This is the offset from the latest response, reused as the request offset for the next page.
     */
    int offset;
    boolean hasMore;
    UserSummaryModel user;
    BlurGlassBuilder ownBlurGlassHolder;
    String TAG = "PersonShareFragment";
    /**
     * Guards scroll-triggered loading: onScroll clears it on starting a load, and handleResponse
     * sets it only for a non-empty page with has_more true.
     */
    boolean canLoadMore = true;

    /**
     * Stores holder and source statically and also keeps the holder per instance; the user goes
     * into the arguments under USER_SUMMARY.
     */
    public static Fragment newInstance(UserSummaryModel user, BlurGlassBuilder blurGlassHolder, String source) {
        PersonShareFragment.blurGlassHolder = blurGlassHolder;
        PersonShareFragment.source = source;
        Bundle args = new Bundle();
        args.putSerializable("USER_SUMMARY", user);
        PersonShareFragment fragment = new PersonShareFragment();
        fragment.ownBlurGlassHolder = blurGlassHolder;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read without a null check, so the fragment must come from newInstance.
        user = (UserSummaryModel) getArguments().getSerializable("USER_SUMMARY");

        // With no recorded scroll position, hide rg and div and show div_base.
        if (headerTop == null) {
            setHeaderVisibility(View.GONE, View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_listview, container, false);
        ButterKnife.bind(this, rootView);
        // This is unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // Runs before the list is wired, so stale static positions from another instance or an
        // earlier view are not used.
        resetState();

        listView = (LMListView) rootView.findViewById(R.id.lv);
        listView.setRefreshLayout(refreshLayout);
        listView.setOnScrollListener(this);
        listView.setDivider(null);
        listView.setDataChangeListener(this);
        // Takes the static source, which comes from the latest newInstance call.
        adapter = new ReviewListAdapter(getActivity(), items, source, user);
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
        // Sets the list to loading before starting the task for this user and offset.
        listView.loading();
        new PersonShareLoadTask(this, getActivity(), false, refreshLayout, userId, offset).execute();
    }

    /**
     * Reads has_more, offset and results from one JSON page, and bad JSON throws JSONException.
     * Boolean.parseBoolean makes has_more true only for the text true, ignoring case. The parsed
     * list is local and reaches the adapter only through refreshItems or addMoreItem.
     */
    final void handleResponse(String result) throws JSONException {
        hasMore = Boolean.parseBoolean(JsonUtils.getString(new JSONObject(result), "has_more"));
        offset = JsonUtils.getInt(new JSONObject(result), "offset");
        List<ReviewModel> items = JSON.parseArray(
                JsonUtils.getString(new JSONObject(result), "results"),
                ReviewModel.class);
        if (items.size() > 0) {
            // A returned offset of 20 or less marks the first page: 20 replaces the data and jumps
            // to row 0, while 60 is appended.
            if (offset <= 20) {
                adapter.refreshItems(user, items);
                listView.setSelection(0);
            } else {
                adapter.addMoreItem(items);
            }
            // Re-arms canLoadMore only when the response reports more; otherwise the list goes to
            // its no-more state.
            if (hasMore) {
                listView.loadComplete();
                canLoadMore = true;
            } else {
                listView.noMore();
            }
        } else {
            // An empty first page clears the list.
            if (offset == 0) {
                adapter.refreshItems(user, items);
            }
            listView.noMore();
        }
    }

    @Override
    public void refresh() {//下拉
        // Reloads from offset 0.
        loadPage(user.getId(), 0);
    }

    @Override
    public void loadMore() {//上拉
        // Continues from the stored offset.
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
        // Takes back the static list field for this instance's view.
        listView = (LMListView) rootView.findViewById(R.id.lv);
        if (!ToastUtils.canScrollUp(listView)) {//不能向上滚动
            setHeaderVisibility(View.GONE, View.VISIBLE);
        }

        // A 1 px scroll up and back, 50 ms each, moves the list so onScroll recomputes the header.
        // The end position stays the same.
        if(headerTop!=null){
            listView.smoothScrollBy(-1,50);
            listView.smoothScrollBy(1,50);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * If row 0 is exactly at the top, pull-to-refresh is turned on and the header is reset. If row
     * 0 is partly hidden, its top and the floating bar's top are stored for
     * updateHeaderVisibility. Later rows show rg and div and hide div_base. Nothing happens when
     * the list has no child.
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
                    // This is negative once the row is scrolled up, for example -250.
                    headerTop = listView.getChildAt(0).getTop();
                    // Without rg_float_person in row 0, the older floatTop is kept.
                    if (listView.getChildAt(0).findViewById(R.id.rg_float_person) != null) {
                        floatTop = listView.getChildAt(0).findViewById(R.id.rg_float_person).getTop();
                    }
                    context = getActivity();
                    updateHeaderVisibility();
                } else {
                    setHeaderVisibility(View.VISIBLE, View.GONE);
                }
                // Off the top, there is no data change listener and no pull-to-refresh until the
                // top or bottom case restores them.
                listView.setDataChangeListener(null);
                refreshLayout.setEnabled(false);
            }


            // Example: first 8 plus 5 visible gives 13, which exceeds 12 items, so this counts as
            // the bottom. The next page loads once if has_more was set and no load is pending.
            if ((firstVisibleItem + visibleItemCount > adapter.getCount())) {//已经滑动到底部
                listView.setDataChangeListener(this);
                if (hasMore) {
                    if (canLoadMore) {
                        loadPage(user.getId(), offset);
                        // The flag stays false until handleResponse gets a non-empty page with
                        // more to come.
                        canLoadMore = false;
                    }
                }
            }
        }
    }

    /**
     * Compares the floating bar's top with how far row 0 has scrolled plus 10 dp. At 2 px per dp,
     * headerTop -250 and floatTop 260 give 250 + 20 = 270 >= 260, so rg and div show; floatTop 300
     * keeps them hidden. Any missing value, or a first row other than 0, hides them.
     */
    private static void updateHeaderVisibility() {
        if (firstVisiblePos != null && firstVisiblePos == 0) {//第一个视图
            if (headerTop != null && floatTop != null) {
                if ((-headerTop + ToastUtils.dp2px(context, 10.0F)) >= floatTop) {//浮动条已滚到顶部10dp以内
                    setHeaderVisibility(View.VISIBLE, View.GONE);
                } else {
                    setHeaderVisibility(View.GONE, View.VISIBLE);
                }
            } else {
                setHeaderVisibility(View.GONE, View.VISIBLE);
            }
        } else {
            setHeaderVisibility(View.GONE, View.VISIBLE);
        }
    }

    /**
     * Posts visibility on EventBus under SHOW_PERSON_HEADER even without a holder. It then sets rg
     * and div to visibility and div_base to baseDivVisibility, and every caller pairs VISIBLE with
     * GONE. Without a holder, blur header or rg view, nothing in the header changes.
     */
    private static void setHeaderVisibility(int visibility, int baseDivVisibility) {
        EventBus.getDefault().post(visibility, "SHOW_PERSON_HEADER");
        if (blurGlassHolder != null && blurGlassHolder.getBlurHeader() != null
                && blurGlassHolder.getBlurHeader().findViewById(R.id.rg) != null) {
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
     * Re-applies the header state from the stored values, so it may show the header as well as
     * hide it.
     */
    public static void hideHeader() {
        updateHeaderVisibility();
    }

}
