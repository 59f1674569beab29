/*
 * Lists the users a person follows in a paged LMListView. onCreate reads the person id from the
 * intent, registers on the EventBus, wires the adapter over the shared users list and requests the
 * first page at offset 0 through FollowListTask, which also receives the refresh layout. Each
 * loadMore asks for the next page using the current list size as offset, and a "sync_relationship"
 * event can remove a user from the list. onDestroy unregisters from the bus.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.UserListAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.RefreshListener;
import com.dranobex.model.newsfeed.StateRefreshModel;
import com.dranobex.model.person.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class StarListActivity extends BaseActivity implements RefreshListener {
    @Bind(R.id.lv)
    LMListView lv;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    UserListAdapter adapter;
    /**
     * Adapter and paging both read this one list: its size is the next page offset, so entries
     * must only be appended in page order.
     */
    List<UserInfoModel> users = new ArrayList<>();
    int personId;
    boolean hasMore = true;
    boolean firstPage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_star);
        ButterKnife.bind(this);
        initialize();
        // Paired with unregister in onDestroy, so the bus stops calling this activity once it is
        // destroyed.
        EventBus.getDefault().register(this);
        setupAdapter();
        loadStars(personId, 0);
    }

    private void initialize() {
        personId = getIntent().getIntExtra("person_id", 0);
    }

    /**
     * Pull-to-refresh is disabled on the layout while the layout is still handed to the list, and
     * the list reports paging through this activity's RefreshListener methods.
     */
    private void setupAdapter() {
        adapter = new UserListAdapter(this, users);
        lv.setFocusable(false);
        refreshLayout.setEnabled(false);
        lv.setRefreshLayout(refreshLayout);
        lv.setDataChangeListener(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new StarListItemClickListener(this));
    }

    /**
     * offset is the number of users already held; for example, with 20 users loaded, loadMore asks
     * for users starting at 20.
     */
    private void loadStars(int personId, int offset) {
        new FollowListTask(this, this, false, refreshLayout, personId, offset).execute();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {
        loadStars(personId, users.size());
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

    /**
     * Matches the event's user id only when the event's user has a null relationship; if several
     * entries match, the last one wins, at most one entry is removed, and the adapter is notified
     * even when nothing changed.
     */
    @Subscriber(tag = "sync_relationship")
    private void syncRelationship(StateRefreshModel refreshModel) {
        UserInfoModel targetUser = null;
        for (UserInfoModel u : users) {
            if (u.getId() == refreshModel.getUser().getId() && refreshModel.getUser().getRelationship() == null) {
                targetUser = u;
            }
        }
        // Removal waits until after the loop because removing inside the for-each would throw
        // ConcurrentModificationException.
        if (targetUser != null) {
            users.remove(targetUser);
        }
        adapter.notifyDataSetChanged();
    }
}
