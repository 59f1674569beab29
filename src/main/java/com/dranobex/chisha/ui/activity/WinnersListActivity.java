/*
 * Lists the participants of one article, taken from the article_id extra, in a list that only
 * pages forward. The first page loads with skip 0. Each loadMore uses the count already held as
 * the skip, so users is both the adapter's data and the paging cursor. While alive, the activity
 * is registered on the default EventBus and updates relationship state in place on
 * sync_relationship events.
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

public class WinnersListActivity extends BaseActivity implements LoadMoreListener {

    @Bind(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;
    @Bind(R.id.lv) LMListView lv;

    ParticipantsAdapter adapter;
    List<UserInfoModel> users = new ArrayList<>();

    int articleId;
    boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy, so events stop reaching this activity once
        // it is destroyed.
        EventBus.getDefault().register(this);
        readArticleId();
        initList();
        loadUsers(articleId, 0);
    }

    private void readArticleId() {
        // Defaults to 0 when the extra is absent, and that 0 is then sent as the article id.
        articleId = getIntent().getIntExtra("article_id", 0);
    }

    private void initList() {
        adapter = new ParticipantsAdapter(this, users);

        lv.setFocusable(false);
        // Pull-to-refresh is switched off, which is why refresh does nothing; the layout is still
        // handed to the list.
        refreshLayout.setEnabled(false);
        lv.setRefreshLayout(refreshLayout);
        lv.setDataChangeListener(this);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new WinnerItemClickListener(this));
    }

    private void loadUsers(int articleId, int skip) {
        new GetParticipantsTask(this, this, false, refreshLayout,
                articleId, skip).execute();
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
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void loadMore() {
        // With 20 users held, the next request is loadUsers(articleId, 20), which skips the ones
        // already shown.
        loadUsers(articleId, users.size());
    }

    @Subscriber(tag = "sync_relationship")
    private void syncRelationship(StateRefreshModel events) {
        // Changes matching entries of users in place, so the adapter has to be told its data
        // changed.
        FeedStateUpdater.syncRelationship(events.getUser(), users);
        adapter.notifyDataSetChanged();
    }
}
