/*
 * Lists the participants of an article, given by the article_id intent extra, with paging through
 * LoadParticipantsTask. setupList puts the adapter over the participants list and wires load-more
 * callbacks back to this activity. The first load starts at offset 0, and each loadMore asks for
 * the next page from the current list size. Pull-to-refresh is disabled, and sync_relationship
 * events update matching users in place and redraw the list.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.ParticipantsAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.FeedStateUpdater;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.LoadMoreListener;
import com.dranobex.model.newsfeed.StateRefreshModel;
import com.dranobex.model.person.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ParticipantsListActivity extends BaseActivity implements LoadMoreListener {

    @Bind(R.id.lv) LMListView lv;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        readArticleId();
        setupList();
        loadParticipants(articleId,0);
    }

    private void readArticleId() {
        // Defaults to 0 when the extra is missing.
        articleId = getIntent().getIntExtra("article_id", 0);
    }

    private void setupList() {

        listAdapter = new ParticipantsAdapter(this,participants);

        lv.setFocusable(false);
        // Refresh is turned off, which is why refresh() below does nothing.
        refreshLayout.setEnabled(false);
        lv.setRefreshLayout(refreshLayout);
        lv.setDataChangeListener(this);
        lv.setAdapter(listAdapter);
        lv.setOnItemClickListener(new ParticipantItemClickListener(this));

    }

    private void loadParticipants(int articleId, int offset) {
        // offset counts the participants already loaded, so pages follow on without overlap.
        new LoadParticipantsTask(this, this, false, refreshLayout,articleId,offset).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home: {
                finish();
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }



    List<UserInfoModel> participants = new ArrayList<>();
    ParticipantsAdapter listAdapter;
    int articleId;
    // boolean for if need to load more
    boolean hasMore = true;

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {
        // Example: after 20 participants are loaded, the next request uses offset 20.
        loadParticipants(articleId, participants.size());
    }


    @Subscriber(tag = "sync_relationship")
    private void syncRelationship(StateRefreshModel relationshipEvent) {
        // Relationship state from the event is copied onto matching entries of the shared list,
        // and notifyDataSetChanged then redraws them.
        FeedStateUpdater.syncRelationship(relationshipEvent.getUser(), participants);
        listAdapter.notifyDataSetChanged();
    }
}
