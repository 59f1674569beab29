/*
 * Lists the users who hold one coupon, which comes from the "coupon" extra, and opens a user's
 * person page when a row is tapped. The first page, the next page and reloads all call
 * requestUsers with the coupon's id. The offset is the number of users already loaded, or 0 to
 * start over.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dranobex.chisha.ui.base.CustomListActivity;
import com.dranobex.model.newsfeed.lottery.CouponModel;
import com.dranobex.model.person.UserInfoModel;

public class CouponPeopleActivity extends CustomListActivity<UserInfoModel> {

    com.dranobex.chisha.adapter.CouponPeopleAdapter adapter;
    CouponModel coupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindListView();
        loadFirstPage();
    }

    private void bindListView() {
        adapter = new com.dranobex.chisha.adapter.CouponPeopleAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initViews() {
        coupon = (CouponModel) getIntent().getSerializableExtra("coupon");
        // The title is built from the coupon's display name.
        setTitle("拥有 " + coupon.getDisplay_name() + " 的用户");
    }

    @Override
    protected void loadFirstPage() {
        requestUsers(coupon.getId(), 0);
    }

    @Override
    protected void loadNextPage() {
        // After 10 users have loaded, the next request starts at offset 10.
        requestUsers(coupon.getId(), items.size());
    }

    @Override
    protected void reloadData() {
        requestUsers(coupon.getId(), 0);
    }

    private void requestUsers(int couponId, int offset) {
        new LoadCouponPeopleTask(this, this, false, refreshLayout, couponId, offset).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, PersonPageActivity.class);
        // The whole UserInfoModel is sent as "user_info", the same key that CouponListActivity
        // reads its user from.
        intent.putExtra("user_info", items.get(position));
        startActivity(intent);
    }

}
