/*
 * Shows the signed-in user's fans in a paged list. The first page is fetched with offset 0. When
 * the list asks for more, loadMore passes the number of fans already held as the next offset, so
 * after 20 fans the next request starts at 20. FansListLoader gets this activity and the refresh
 * layout, which the list also holds. Relationship changes posted on "sync_relationship" are
 * applied to the held fans before the adapter redraws.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.RelationshipAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.FeedStateUpdater;
import com.dranobex.chisha.widget.listview.DataChangeListener;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.model.newsfeed.StateRefreshModel;
import com.dranobex.model.person.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyFansActivity extends BaseActivity implements DataChangeListener {
    @Bind(R.id.lv)
    LMListView lv;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    RelationshipAdapter fansAdapter;
    List<UserInfoModel> fans = new ArrayList<>();
    boolean hasMore = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initialize();
        loadFans(Integer.valueOf(UserSession.getUserId()), 0);
    }


    private void initialize() {
        fansAdapter = new RelationshipAdapter(this, fans);
        lv.setFocusable(false);
        // Pull-to-refresh is switched off, which matches the empty refresh().
        refreshLayout.setEnabled(false);
        lv.setRefreshLayout(refreshLayout);
        lv.setDataChangeListener(this);
        lv.setAdapter(fansAdapter);
        lv.setOnItemClickListener(new FansItemClickListener(this));
    }

    private void loadFans(int userId, int offset) {
        FansListLoader loader = new FansListLoader(this, this, false, refreshLayout, userId, offset);
        loader.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {
        loadFans(Integer.valueOf(UserSession.getUserId()), fans.size());
    }

    @SuppressWarnings("unused")
    @Subscriber(tag = "sync_relationship")
    private void syncRelationship(StateRefreshModel stateModel) {
        // The subscription lasts from onCreate to onDestroy. Each event updates matching entries
        // through FeedStateUpdater, and then the whole list redraws.
        FeedStateUpdater.syncRelationship(stateModel.getUser(), fans);
        fansAdapter.notifyDataSetChanged();
    }
}
