/*
 * Shows a paged list of users for the person id passed in the intent. onCreate binds the views and
 * registers on EventBus, then reads the id and wires the list view to an adapter that shares the
 * `users` list, and only then starts the first load at offset 0. Each later loadMore request uses
 * the number of users already held as its offset. A "sync_relationship" event updates the matching
 * entries in that shared list in place and redraws the list. The EventBus registration made in
 * onCreate is undone in onDestroy.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.RelationshipAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.FeedStateUpdater;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.RefreshListener;
import com.dranobex.model.newsfeed.StateRefreshModel;
import com.dranobex.model.person.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FansListActivity extends BaseActivity implements RefreshListener {
    @Bind(R.id.lv)
    LMListView lv;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Read from the "person_id" intent extra and defaults to 0 when the extra is absent.
     */
    int personId;
    /**
     * The same list object is given to the adapter, so changes to it appear after
     * notifyDataSetChanged; its size is also the next paging offset.
     */
    List<UserInfoModel> users = new ArrayList<>();
    RelationshipAdapter adapter;
    boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // initialize must run before loadFans because it sets personId, and fetchNewsFeeds must
        // run before it because it creates the adapter and the list listeners.
        initialize();
        fetchNewsFeeds();
        loadFans(personId, 0);
    }

    private void initialize() {
        personId = getIntent().getIntExtra("person_id", 0);
    }

    private void fetchNewsFeeds() {
        adapter = new RelationshipAdapter(this, users);
        lv.setFocusable(false);
        // The pull gesture is turned off, but the layout is still handed to the list view below.
        refreshLayout.setEnabled(false);
        lv.setRefreshLayout(refreshLayout);
        lv.setDataChangeListener(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new FansListItemClickListener(this));
    }

    private void loadFans(int personId, int offset) {
        new FansListLoadTask(this, this, false, refreshLayout, personId, offset).execute();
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
        // The offset is the count already loaded; for example, with 20 users shown the next
        // request starts at 20.
        loadFans(personId, users.size());
    }

    @Subscriber(tag = "sync_relationship")
    private void syncRelationship(StateRefreshModel stateRefreshModel) {
        // Entries in the shared list are changed in place, so a redraw is enough to show the new
        // relationship state.
        FeedStateUpdater.syncRelationship(stateRefreshModel.getUser(), users);
        adapter.notifyDataSetChanged();
    }
}
