/*
 * Lists a user's repositories in pages, built on CustomListActivity, which supplies the items list
 * and the paging hooks used here. Each load runs a RepoLoadTask for one page number along with the
 * refresh layout, and a page counter tracks the next page to request. Selecting a row opens that
 * repository, and the map action hands the user info to a map screen.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.RepoAdapter;
import com.dranobex.chisha.ui.base.CustomListActivity;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.repo.RepoModel;

public class AvailableReposActivty extends CustomListActivity<RepoModel> {

    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.lv)
    LMListView listView;

    RepoAdapter adapter;

    UserInfoModel userInfo;

    /**
     * After loadFirstPage, page is 1. Each loadNextPage requests the current value and then adds
     * one, so the next calls request pages 1, 2 and so on.
     */
    int page = 0; // 当前加载了几页

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindListView();

        setupList();

        // 加载第一页
        loadFirstPage();

        isLoadMore = false;

        refreshLayout.setRefreshing(false);

    }

    private void bindListView() {
        // Only reads the user_info extra, which is kept for the map action.
        userInfo = (UserInfoModel) getIntent().getSerializableExtra("user_info");
    }

    @Override
    protected void loadFirstPage() {
        loadRepos(0);
        page++;
    }

    @Override
    protected void loadNextPage() {
        loadRepos(page);
        page++;
    }

    @Override
    protected void reloadData() {
        loadRepos(0);
        // Reloading requests page 0 and resets the counter to 1.
        page = 1;
    }

    private void setupList() {
        adapter = new RepoAdapter(this, items, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void loadRepos(int page) {
        new RepoLoadTask(this, this, false, refreshLayout, page).execute();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    MenuItem mapMenuItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_map, menu);

        mapMenuItem = menu.findItem(R.id.action_map);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_map:
                Intent intent = new Intent(this, PersonRepoMapActivity.class);
                intent.putExtra("user_info", userInfo);
                // Passes 2017 as MAP_USAGE. finish closes this list, so going back from the map
                // does not return here.
                intent.putExtra("MAP_USAGE", 2017);
                startActivity(intent);
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, RepoPageActivity.class);
        // items is the base-class list the adapter was built over, so the clicked position indexes
        // it directly.
        intent.putExtra("repo", items.get(position));
        startActivity(intent);
    }
}
