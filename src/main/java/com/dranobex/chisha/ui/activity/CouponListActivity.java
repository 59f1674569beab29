/*
 * Shows a paged list of coupon bundles for the user given in the "user_info" extra, and opens a
 * coupon's detail page when a row is tapped. The first page, the next page and reloads all go
 * through requestCoupons, which takes the offset to start from. The "is_cash" extra decides the
 * title and whether the cash history menu appears, and it is passed on to the detail page.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.CustomListActivity;
import com.dranobex.model.newsfeed.lottery.CouponBundleModel;
import com.dranobex.model.person.UserInfoModel;

public class CouponListActivity extends CustomListActivity<CouponBundleModel> {

    com.dranobex.chisha.adapter.CouponBundleAdapter adapter;
    UserInfoModel userInfo;
    int userId;
    /**
     * When true, the screen is the current user's own cash view: its title carries no name, it has
     * the cash history menu, and the detail page receives the same flag.
     */
    boolean isCash = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindListView();
        loadFirstPage();
    }

    private void bindListView() {
        adapter = new com.dranobex.chisha.adapter.CouponBundleAdapter(this, items);
        // A transparent divider and selector remove the row separators and the pressed highlight.
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
        listView.setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initViews() {
        userInfo = (UserInfoModel) getIntent().getSerializableExtra("user_info");
        isCash = getIntent().getBooleanExtra("is_cash", false);
        // userId is kept so that every page request asks for the same user's coupons.
        userId = userInfo.getId();
        if (isCash) {
            setTitle("我的饭卡");
        } else {
            setTitle(userInfo.getDisplay_name() + "的饭卡");
        }

    }

    @Override
    protected void loadFirstPage() {
        requestCoupons(userId, 0);
    }

    @Override
    protected void loadNextPage() {
        // The offset is the number of items already loaded, so with 20 bundles shown the next
        // request starts at offset 20.
        requestCoupons(userId, items.size());
    }

    @Override
    protected void reloadData() {
        // A reload starts again from offset 0, just as the first page does.
        requestCoupons(userId, 0);
    }

    private void requestCoupons(int userId, int offset) {
        new LoadCouponsTask(this, this, false, refreshLayout, userId, offset).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, CouponDetailActivity.class);
        // Only the bundle's coupon goes to the detail page, picked by the tapped position in the
        // items list that backs the adapter.
        intent.putExtra("coupon", items.get(position).getCoupon());
        intent.putExtra("is_cash", isCash);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The cash history menu is inflated only for the cash view, so action_cash_history can
        // only be selected there.
        if (isCash) getMenuInflater().inflate(R.menu.menu_coupon_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_cash_history:
                Intent intent = new Intent(this, CashHistoryActivity.class);
                // The history page gets the logged-in user's id from UserSession, not the userId
                // read from the extra.
                intent.putExtra("person_id", UserSession.getUserId());
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
