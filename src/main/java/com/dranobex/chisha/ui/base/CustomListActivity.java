/*
 * Base activity for a paged list screen with pull-to-refresh. onCreate inflates layout_listview,
 * binds the lv and refreshLayout views, and registers with the default EventBus. It then runs the
 * subclass's initViews and connects the list to the refresh layout, with this activity as its
 * LoadMoreListener. Through the listener callbacks, refresh chooses a first-page load while items
 * is empty and a reload otherwise, and loadMore always asks for the next page.
 */
package com.dranobex.chisha.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 带刷新和分页加载功能的Listview基类
 */
public abstract class CustomListActivity<T> extends BaseActivity
        implements AdapterView.OnItemClickListener, LoadMoreListener {

    /**
     * Stays null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.lv) public LMListView listView;
    @Bind(R.id.refreshLayout) protected SwipeRefreshLayout refreshLayout;

    /**
     * 视图初始化方法
     */
    protected abstract void initViews();

    /**
     * 首页加载
     */
    protected abstract void loadFirstPage();

    /**
     * 分页加载
     */
    protected abstract void loadNextPage();

    /**
     * 刷新加载
     */
    protected abstract void reloadData();

    /**
     * Filled by subclasses. refresh checks its size to choose between loadFirstPage (when empty)
     * and reloadData.
     */
    public List<T> items = new ArrayList<>();
    /**
     * Set to true by refresh before either load starts.
     */
    public boolean refreshing = false;
    protected boolean loadOnStart = true;
    /**
     * Whether a next page is on its way; a subclass clears it once its first page is asked for.
     */
    public boolean isLoadMore = false;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_listview);
        // Must run before initViews and bindListView, because both use the bound listView and
        // refreshLayout.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        bindListView();
    }

    /**
     * listview绑定数据变化监听器
     */
    private void bindListView() {
        listView.setRefreshLayout(refreshLayout);
        listView.setDataChangeListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Every item, home included, also goes to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    //数据变化监听回调方法实现
    @Override
    public void loadMore() {
        loadNextPage();
    }

    @Override
    public void refresh() {
        refreshing = true;
        if (items.size() == 0) {
            loadFirstPage();
        } else {
            reloadData();
        }
    }

}
