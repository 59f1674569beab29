/*
 * Shows the users the signed-in user follows in a paged list. It loads offset 0 first, then,
 * whenever the list asks for more, requests from an offset equal to the number already held.
 * StarListLoader receives this activity and the refresh layout, with swipe refresh disabled and
 * refresh() left empty. A "sync_relationship" event whose user no longer has a relationship
 * removes that user from the list, so unfollowing elsewhere shows here while the activity lives.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.UserListAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.widget.listview.DataChangeListener;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.model.newsfeed.StateRefreshModel;
import com.dranobex.model.person.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyStarActivity extends BaseActivity implements DataChangeListener {
    @Bind(R.id.lv)
    LMListView lv;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    UserListAdapter starAdapter;
    List<UserInfoModel> stars = new ArrayList<>();
    boolean hasMore = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_star);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initialize();
        loadStars(Integer.valueOf(UserSession.getUserId()), 0);
    }


    private void initialize() {
        starAdapter = new UserListAdapter(this, stars);
        lv.setFocusable(false);
        refreshLayout.setEnabled(false);
        lv.setRefreshLayout(refreshLayout);
        lv.setDataChangeListener(this);
        lv.setAdapter(starAdapter);
        lv.setOnItemClickListener(new StarItemClickListener(this));
    }

    private void loadStars(int userId, int offset) {
        StarListLoader loader = new StarListLoader(this, this, false, refreshLayout, userId, offset);
        loader.execute();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {
        loadStars(Integer.valueOf(UserSession.getUserId()), stars.size());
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

    @SuppressWarnings("unused")
    @Subscriber(tag = "sync_relationship")
    private void syncRelationship(StateRefreshModel stateModel) {
        // The match is remembered and removed after the loop, because removing from stars inside
        // the for-each would throw ConcurrentModificationException. If several entries match, only
        // the last one is removed.
        UserInfoModel userInfoModelToDelete = null;
        for (UserInfoModel userInfoModel : stars) {
            if (userInfoModel.getId() == stateModel.getUser().getId())
                if (stateModel.getUser().getRelationship() == null)
                    userInfoModelToDelete = userInfoModel;
        }
        if (userInfoModelToDelete != null)
            stars.remove(userInfoModelToDelete);
        // The adapter redraws even when no entry matched.
        starAdapter.notifyDataSetChanged();

    }
}
