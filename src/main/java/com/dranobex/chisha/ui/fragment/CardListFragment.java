/*
 * Shows a paged card list for one tag, with pull-to-refresh and an optional banner carousel
 * header. newInstance stores the tag in the arguments and the blur callback in a static field.
 * onCreate reads the tag back, onCreateView builds the list, the adapter and a detached header,
 * and onActivityCreated starts loading. Loads run through task objects built with this fragment.
 * parseCards reads a page's JSON into hasMore and offset, which onScroll and loadMore use for the
 * next request, and parseLinks fills the header. EventBus events remove a deleted share or reload
 * the list after a city change.
 */
package com.dranobex.chisha.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.CardListAdapter;
import com.dranobex.chisha.adapter.GuidePagerAdapter;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.widget.ScrollableViewPager;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.LoadMoreListener;
import com.dranobex.model.cherry_model.item.BaseCardModel;
import com.dranobex.model.cherry_model.item.LinkModel;
import com.dranobex.model.cherry_model.item.TagItemModel;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CardListFragment extends BaseFragment
        implements AbsListView.OnScrollListener, LoadMoreListener {

    /**
     * Static and shared by every instance. It is only read here, through getDivHeight.
     */
    static int divHeight = 0;
    /**
     * Static, so each newInstance call replaces it for all instances.
     */
    static BlurGlassBuilder callback;
    TagItemModel tagItem;
    CardListAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    LMListView listView;
    View headerView;
    ScrollableViewPager headerPager;
    CirclePageIndicator headerIndicator;
    View linkItemView;
    /**
     * Parsed from the has_more value of the last page. Together with canLoadMore it decides
     * whether scrolling starts another load.
     */
    boolean hasMore;
    LayoutInflater inflater;
    ViewGroup container;
    List<View> linkViews = new ArrayList<>();
    /**
     * The offset returned by the last parsed page. Scroll loads and loadMore request from it,
     * while refresh and a city change always request 0.
     */
    int offset = 0;
    List<BaseCardModel> cards = new ArrayList<>();
    /**
     * Cleared when onScroll starts a load. It is set again only when a page arrives with has_more
     * true, so repeated scroll events cannot start the same request over and over.
     */
    boolean canLoadMore = true;
    List<LinkModel> links = new ArrayList<>();

    /**
     * Built with this fragment. parseLinks sends it message 1 after 2000 ms.
     */
    private Handler handler = new CardHandlerCallback(this);

    /**
     * card列表工厂方法
     */
    public static Fragment newInstance(TagItemModel tag, BlurGlassBuilder callback) {
        Bundle args = new Bundle();
        args.putSerializable("FIND_ITEM_TAG", tag);
        CardListFragment fragment = new CardListFragment();
        fragment.setArguments(args);
        CardListFragment.callback = callback;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the tag that newInstance stored under FIND_ITEM_TAG. Without those arguments,
        // getArguments returns null and this line throws.
        tagItem = (TagItemModel) getArguments().getSerializable("FIND_ITEM_TAG");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // Matches the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        View v = inflater.inflate(R.layout.layout_listview, container, false);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refreshLayout);

        listView = (LMListView) v.findViewById(R.id.lv);
        // The adapter is built over the same cards list this fragment holds.
        adapter = new CardListAdapter(getActivity(), cards, tagItem.getDisplay_name(), null);

        listView.setAdapter(adapter);

        listView.setDividerHeight(0);
        listView.setRefreshLayout(refreshLayout);
        listView.setOnScrollListener(this);
        listView.loadComplete();

        // Inflated against listView to get layout params, but not attached. parseLinks adds it as
        // a header only when at least one link was parsed.
        headerView = inflater.inflate(R.layout.view_header, listView, false);
        headerPager = (ScrollableViewPager) headerView.findViewById(R.id.vp);
        headerIndicator = (CirclePageIndicator) headerView.findViewById(R.id.cpi);
        headerIndicator.setPageColor(getResources().getColor(R.color.alpha_grey));
        headerIndicator.setStrokeColor(getResources().getColor(R.color.alpha_grey));
        headerIndicator.setFillColor(getResources().getColor(R.color.yellow));
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadInitialData();
    }

    private void loadInitialData() {
        // id 为 -1 时先加载轮播链接
        if (tagItem.getId() == -1) {
            // Only tag id -1 starts the banner load. Every tag then loads the page at offset 0.
            loadTagData(tagItem.getId());
            loadPage(tagItem.getId(), 0);
        } else {
            loadPage(tagItem.getId(), 0);
        }
    }

    @Subscriber(tag = "DELETE_SHARE")
    private void deleteShare(int id) {
        // Removes the first card whose id equals the event's id, skipping cards with a null id.
        // The loop breaks right after the removal, so it never continues over shifted indices.
        for (int i = 0; i < adapter.getModels().size(); i++) {
            if ((adapter.getModels().get(i).getId() != null) && adapter.getModels().get(i).getId().equals(id)) {
                adapter.getModels().remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 加载轮播数据
     */
    private void loadTagData(int tagId) {
        new LoadTagDataTask(this, getActivity(), false, tagId).execute();
    }

    /**
     * 初始化轮播界面
     */
    void parseLinks(String names) throws JSONException {
        // Replaces links with the LinkModel objects parsed from the response's results array.
        links = JSON.parseArray(JsonUtils.getString(new JSONObject(names), "results"), LinkModel.class);
        linkViews.clear();
        if (links.size() > 0) {
            for (int i = 0; i < this.links.size(); i++) {
                linkItemView = inflater.inflate(R.layout.item_header_link, container, false);
                ImageView v = (ImageView) linkItemView.findViewById(R.id.image);
                ImageUtils.displayImage(this.links.get(i).getBanner(), v);
                // Each banner's listener receives its index i, which ties the tap to links.get(i).
                v.setOnClickListener(new LinkClickListener(this, i));
                linkViews.add(linkItemView);
            }

            headerPager.setAdapter(new GuidePagerAdapter(linkViews));

            headerIndicator.setViewPager(headerPager);
            int width = ToastUtils.getDisplayMetrics(getActivity()).widthPixels;
            // The header height keeps a 414:180 ratio. For example, a width of 1080 px gives
            // 1080*180/414 = 469 px, since integer division drops the fraction.
            int height = width * 180 / 414;
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, height);
            headerView.setLayoutParams(params);
            // Added with null data and as not selectable, so taps on the header row are not
            // treated as item clicks.
            listView.addHeaderView(headerView, null, false);

        }

        // Sent whether or not any links were parsed.
        handler.sendEmptyMessageDelayed(1, 2000L);

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public static int getDivHeight() {
        return divHeight;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Does nothing until the list has a first child view.
        if (listView.getChildAt(0) != null) {
            // Pull-to-refresh and the data-change listener are turned on only when the first row
            // sits exactly at the top. Anywhere else both are turned off.
            if (firstVisibleItem == 0 && listView.getChildAt(0).getTop() == 0) {
                listView.setDataChangeListener(CardListFragment.this);
                refreshLayout.setEnabled(true);
            } else {
                listView.setDataChangeListener(null);
                refreshLayout.setEnabled(false);
            }
            // True once the visible rows reach past the adapter's last card. For example, a first
            // visible row of 7 plus 4 visible rows gives 11, which is more than 10 cards.
            if (firstVisibleItem + visibleItemCount > adapter.getCount()) {
                listView.setDataChangeListener(CardListFragment.this);
                if (hasMore && canLoadMore) {
                    loadPage(tagItem.getId(), offset);
                    // Blocks further scroll loads until parseCards reopens loading.
                    canLoadMore = false;
                }
            }
        }
    }

    // 城市列表修改的回调
    @Subscriber(tag = "REFRESH_ON_CITY_CHANGE")
    private void refreshPage(int spec) {
        // The spec value is ignored, and the list reloads from offset 0.
        loadPage(tagItem.getId(), 0);
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void refresh() {
        loadPage(tagItem.getId(), 0);
    }

    /**
     * 上带加载更多回调
     */
    @Override
    public void loadMore() {
        loadPage(tagItem.getId(), offset);
    }

    /**
     * 加载card分页数据
     */
    private void loadPage(int tagId, int offset) {
        // Marks the list as loading before the task starts. The task also receives refreshLayout.
        listView.loading();
        new LoadCardPageTask(this, getActivity(), false, refreshLayout, tagId, offset).execute();
    }


    /**
     * 解析列表数据
     */
    final void parseCards(String names) throws JSONException {
        // Boolean.parseBoolean returns true only for the text "true", ignoring case. A missing or
        // different value counts as no more pages.
        hasMore = Boolean.parseBoolean(JsonUtils.getString(new JSONObject(names), "has_more"));
        offset = JsonUtils.getInt(new JSONObject(names), "offset");
        List<BaseCardModel> c = JsonUtils.parseBaseCardList(JsonUtils.getString(new JSONObject(names), "results"));
        if (c.size() > 0) {
            if (adapter == null) {
                adapter = new CardListAdapter(getActivity(), cards, tagItem.getDisplay_name(), null);
                listView.setAdapter(adapter);
                listView.setDataChangeListener(CardListFragment.this);
            }
            // An offset of 20 or less counts as a first page and replaces the items. Anything
            // larger is appended, so 20 refreshes and 40 appends.
            if (offset <= 20) {
                adapter.refreshItems(c);
            } else {
                adapter.addMoreItem(c);
            }
            if (hasMore) {
                listView.loadComplete();
                // Scroll loading reopens only while more pages remain.
                canLoadMore = true;
            } else {
                listView.noMore();
            }
        } else {
            // An empty page marks the list as finished. hasMore and offset are still updated, but
            // canLoadMore stays as it was.
            listView.noMore();
        }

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
