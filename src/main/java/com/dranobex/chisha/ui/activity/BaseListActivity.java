package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.LoadMoreListener;
import com.dranobex.model.repo.RepoModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * List screen titled in the action bar: a list view inside a refresh layout, the "repo" extra of
 * the intent, and dataList for the loaded items. onCreate calls initData, which by default calls
 * loadData; a pull to refresh empties dataList and runs initData again.
 */
public abstract class BaseListActivity<T> extends BaseActivity implements LoadMoreListener {

    LMListView lv;
    SwipeRefreshLayout refreshLayout;
    /**
     * Null when the intent carries no "repo" extra.
     */
    RepoModel repo;
    List<T> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_listview);
        lv = (LMListView) findViewById(R.id.lv);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        lv.setRefreshLayout(refreshLayout);
        lv.setDataChangeListener(this);
        EventBus.getDefault().register(this);
        repo = (RepoModel) getIntent().getSerializableExtra("repo");
        initData();
    }

    void initData() {
        loadData();
    }

    void loadData() {
    }

    @Override
    public void refresh() {
        dataList.clear();
        initData();
    }

    @Override
    public void loadMore() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
