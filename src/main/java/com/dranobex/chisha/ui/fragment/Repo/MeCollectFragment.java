/*
 * Lists the brands a user has collected, paging them in by sort type, and keeps a sort bar in a
 * blurred header in step with the scroll position. onCreateView builds the list and adapter and
 * requests offset 0. parseResponse applies the replies, and onScroll asks for the next page once
 * the visible range runs past the adapter's rows. onScroll also records where the first row sits,
 * which decides whether the header shows its sort bar or its base divider. The list, adapter,
 * header host and scroll positions are static, so all instances share them, as do setAvatar,
 * setBanner and the header helpers.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.dranobex.chisha.adapter.CollectAdapter;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.ui.fragment.main.MeFragment;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.DebugUtils;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.LoadMoreListener;
import com.dranobex.model.cherry_model.UserSummaryModel;
import com.dranobex.model.cherry_model.item.BrandModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MeCollectFragment extends BaseFragment implements AbsListView.OnScrollListener, LoadMoreListener {
    final String className = this.getClass().getName();
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    static BlurGlassBuilder blurHost;
    static LMListView listView;
    static CollectAdapter adapter;
    /**
     * Set in onScroll while the first row is partly scrolled: the first visible position, that
     * row's top and the top of its ll_float_sort view. listTop stays null until then.
     */
    static Integer scrollTop, listTop, sortTop;
    static Context context;
    View view;
    boolean hasMore;
    int offset;
    List<BrandModel> brands = new ArrayList<>();
    String sortType = "default";
    static MeFragment meFragment;
    UserSummaryModel summary;
    /**
     * Blocks a second page request while one is pending. onScroll clears it when it asks for a
     * page, and parseResponse sets it again.
     */
    boolean canLoadMore = true;

    /**
     * meFragment and blurHost go into statics and the summary into the arguments, so a later call
     * replaces the statics for every instance.
     */
    public static Fragment newInstance(UserSummaryModel summary, BlurGlassBuilder blurHost, MeFragment meFragment) {
        MeCollectFragment.meFragment = meFragment;
        Bundle bundle = new Bundle();
        bundle.putSerializable("USER_SUMMARY", summary);
        Fragment fragment = new MeCollectFragment();
        fragment.setArguments(bundle);
        MeCollectFragment.blurHost = blurHost;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        summary = (UserSummaryModel) getArguments().getSerializable("USER_SUMMARY");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_listview, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        listView = (LMListView) view.findViewById(R.id.lv);
        adapter = new CollectAdapter(getActivity(), brands, summary, meFragment);
        listView.setRefreshLayout(refreshLayout);
        listView.setOnScrollListener(this);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setDataChangeListener(this);
        listView.loading();
        loadFirstPage();
        return view;
    }

    private void loadFirstPage() {
        requestBrands(summary.getId(), 0, sortType);
    }

    /**
     * offset is the start position of the requested page; 0 asks for the first page.
     */
    private void requestBrands(int userId, int offset, String sortType) {
        listView.loading();
        new LoadCollectTask(this, getActivity(), false, refreshLayout, userId, sortType, offset).execute();
    }

    /**
     * start 0 replaces the items. Any other start appends and selects the first new row. With 10
     * rows and 5 added, the count is 15 and the selection is 15 - 5 = 10. An empty result marks
     * the list as having no more, whatever has_more says, and empties it at start 0.
     */
    void parseResponse(String response, int start) throws JSONException {
        hasMore = Boolean.parseBoolean(JsonUtils.getString(new JSONObject(response), "has_more"));
        offset = JsonUtils.getInt(new JSONObject(response), "offset");
        // Reopens paging for onScroll now that a reply has arrived.
        canLoadMore = true;
        List<BrandModel> adds = JSON.parseArray(JsonUtils.getString(new JSONObject(response), "results"), BrandModel.class);
        if (adds.size() > 0) {
            if (start == 0) {
                adapter.refreshItems(adds);
            } else {
                adapter.addMoreItem(adds);
                listView.setSelection(adapter.getCount() - adds.size());
            }
            if (hasMore) {
                listView.loadComplete();
            } else {
                listView.noMore();
            }
        } else {
            if (start == 0) {
                adapter.refreshItems(adds);
            }
            listView.noMore();
        }
        listView.scrollBy(0, 1);
    }

    @Subscriber(tag = "BRAND_ORDER_TYPE")
    void setOrderType(String type) {
        // A new sort type restarts from offset 0 so the list is rebuilt in the new order, and the
        // adapter is told the type as well.
        sortType = type;
        requestBrands(summary.getId(), 0, sortType);
        adapter.setSortType(type);
    }

    @Subscriber(tag = "REFRESH_STATUS")
    private void refreshStatus(int status) {
        // Redraws the rows from the adapter's current data; the posted status is not read.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }


    /**
     * lv is already static
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the list from this instance's view, since another instance may have set the
        // shared static field.
        listView = (LMListView) view.findViewById(R.id.lv);
        // When ToastUtils.canScrollUp reports false, the header hides its sort bar and shows its
        // base divider, as at the top in onScroll.
        if (!ToastUtils.canScrollUp(listView)) {
            setHeaderVisibility(View.GONE, View.VISIBLE);
        }
        /* nudge listView by one pixel and back */
        if (listTop != null) {
            // Moving one pixel up and back leaves the list where it was, and it can make onScroll
            // run again to update the header from the recorded positions.
            listView.smoothScrollBy(-1, 50);
            listView.smoothScrollBy(1, 50);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Rows are measured only when a first child exists; otherwise the header is set from the
        // positions recorded earlier.
        if (listView.getChildAt(0) != null) {
            // Fully at the top, pull-to-refresh and the list's data listener are turned back on,
            // and the header shows its divider instead of the sort bar.
            if (firstVisibleItem == 0 && listView.getChildAt(0).getTop() == 0) {
                listView.setDataChangeListener(this);
                refreshLayout.setEnabled(true);
                setHeaderVisibility(View.GONE, View.VISIBLE);
            } else {
                // With the first row partly scrolled off, its top is negative and the positions
                // are stored for updateHeaderVisibility. Deeper in the list the header sort bar is
                // shown. In both cases refresh and the data listener are switched off.
                if (firstVisibleItem == 0) {
                    scrollTop = firstVisibleItem;
                    listTop = listView.getChildAt(0).getTop();
                    if (listView.getChildAt(0).findViewById(R.id.ll_float_sort) != null) {
                        sortTop = listView.getChildAt(0).findViewById(R.id.ll_float_sort).getTop();
                    }
                    context = getActivity();
                    Log.e("eeeee", className + DebugUtils.getLineNumber(new Exception()));
                    updateHeaderVisibility();
                } else {
                    setHeaderVisibility(View.VISIBLE, View.GONE);
                }
                listView.setDataChangeListener(null);
                refreshLayout.setEnabled(false);
            }
            // True once the visible range runs past the adapter's rows: with the first visible row
            // at 6, 5 rows visible and 10 in the adapter, 11 > 10. Only one request goes out until
            // parseResponse sets canLoadMore again.
            if (firstVisibleItem + visibleItemCount > adapter.getCount()) {
                listView.setDataChangeListener(this);
                if (hasMore && canLoadMore) {
                    requestBrands(summary.getId(), offset, sortType);
                    canLoadMore = false;
                }
            }
        } else {
            Log.e("eeeee", className + DebugUtils.getLineNumber(new Exception()));
            updateHeaderVisibility();
        }
    }

    /**
     * Hides the header sort bar while the in-list sort bar still sits below the scrolled distance
     * plus the ToastUtils.dp2px(context, 10) margin. With listTop -100, a margin of 30 and sortTop
     * 200, 130 < 200 keeps the bar hidden. At listTop -180, 210 is not below 200, so the header
     * bar appears. Missing positions, or a first row other than 0, keep it hidden.
     */
    private static void updateHeaderVisibility() {
        if (scrollTop != null && scrollTop == 0) {
            if (listTop != null && sortTop != null) {
                if (-listTop + ToastUtils.dp2px(context, 10) < sortTop) {
                    setHeaderVisibility(View.GONE, View.VISIBLE);
                } else {
                    setHeaderVisibility(View.VISIBLE, View.GONE);
                }
            } else {
                setHeaderVisibility(View.GONE, View.VISIBLE);
            }
        } else {
            setHeaderVisibility(View.GONE, View.VISIBLE);
        }
    }

    /**
     * 设置模糊头部中排序栏及分隔线的显示 或者隐藏
     *
     * @param sortVisibility ll_sort 与 div 的 Visibility
     * @param divVisibility  div_base 的 Visibility
     */
    private static void setHeaderVisibility(int sortVisibility, int divVisibility) {
        // Does nothing unless the host, its header and ll_sort all exist. div follows ll_sort and
        // div_base takes the other value, each only when present.
        if (blurHost != null && blurHost.getBlurHeader() != null && blurHost.getBlurHeader().findViewById(R.id.ll_sort) != null) {
            blurHost.getBlurHeader().findViewById(R.id.ll_sort).setVisibility(sortVisibility);
            if (blurHost.getBlurHeader().findViewById(R.id.div) != null) {
                blurHost.getBlurHeader().findViewById(R.id.div).setVisibility(sortVisibility);
            }
            if (blurHost.getBlurHeader().findViewById(R.id.div_base) != null) {
                blurHost.getBlurHeader().findViewById(R.id.div_base).setVisibility(divVisibility);
            }
        }
    }

    @Override
    public void refresh() {
        requestBrands(summary.getId(), 0, sortType);
    }

    @Override
    public void loadMore() {
        // Continues from the offset of the last reply with the current sort type.
        requestBrands(summary.getId(), offset, sortType);
    }

    /**
     * Needs the static adapter, so it works only after some instance has run onCreateView, and the
     * latest such instance's adapter gets the bitmap.
     */
    public static void setAvatar(Bitmap avatarBitmap) {
        adapter.setAvatar(avatarBitmap);
        Log.e("MeColleactFragment", "sssss" + DebugUtils.getLineNumber(new Exception()));
    }

    /**
     * Has the same precondition as setAvatar.
     */
    public static void setBanner(Bitmap bannerBitmap) {
        adapter.setBanner(bannerBitmap);
        Log.e("MeColleactFragment", "sssss" + DebugUtils.getLineNumber(new Exception()));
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
}
