/*
 * Lists the restaurants where the coupon from the "coupon" extra can be used, loading pages by
 * item count, and opens a restaurant page on tap. Its list view and refresh layout are filled in
 * by CouponReposActivity$$ViewBinder. The adapter gets the coupon's display name together with the
 * shared items list, and every request passes the coupon's id.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.CustomListActivity;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.model.newsfeed.lottery.CouponModel;
import com.dranobex.model.repo.RepoModel;

public class CouponReposActivity extends CustomListActivity<RepoModel> {

    com.dranobex.chisha.adapter.CouponRepoAdapter adapter;
    CouponModel coupon;
    /**
     * Filled by the view binder from R.id.lv and R.id.refreshLayout; this refreshLayout is the one
     * given to each request task.
     */
    @Bind(R.id.lv)
    LMListView listView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindListView();
        loadFirstPage();
    }

    @Override
    protected void initViews() {
        coupon = (CouponModel) getIntent().getSerializableExtra("coupon");
        // If there is no coupon extra, the title is left as it was.
        if (coupon == null) return;
        setTitle(coupon.getDisplay_name() + "适用餐馆");
    }

    @Override
    protected void loadFirstPage() {
        requestRepos(coupon.getId(), 0);
    }

    @Override
    protected void loadNextPage() {
        // The next page starts at the number of restaurants already shown, for example offset 15
        // after 15 rows.
        requestRepos(coupon.getId(), items.size());
    }

    @Override
    protected void reloadData() {
        requestRepos(coupon.getId(), 0);
    }

    private void bindListView() {
        // The adapter gets the coupon's display name along with items, so coupon must already be
        // set when this runs.
        adapter = new com.dranobex.chisha.adapter.CouponRepoAdapter(this, items, coupon.getDisplay_name());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void requestRepos(int couponId, int offset) {
        new LoadCouponReposTask(this, this, false, refreshLayout, couponId, offset).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, RepoPageActivity.class);
        // The tapped RepoModel goes to the restaurant page under the "repo" key.
        intent.putExtra("repo", items.get(position));
        startActivity(intent);
    }

}
