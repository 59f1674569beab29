/*
 * Lists a repo's shares in a BaseListActivity, titled with the repo's display name plus a fixed
 * suffix and loaded by RepoShareListTask using the refresh layout and the repo id.
 */
package com.dranobex.chisha.ui.activity;

import com.dranobex.chisha.adapter.DelicacyAdapter;
import com.dranobex.chisha.utils.FeedStateUpdater;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.StateRefreshModel;

import org.simple.eventbus.Subscriber;

public class RepoShareListActivity extends BaseListActivity<NewsFeedModel>{
    DelicacyAdapter shareListAdapter;

    @Override
    void initData() {
         setTitle(repo.getDisplay_name() + "的分享");
        loadShares(repo.getId());
    }

    private void loadShares(int repoId) {
        new RepoShareListTask(this, this, false, refreshLayout, repoId).execute();
    }
    /**
     * Same filter as the repo page: deletes always apply, other changes only when posted by
     * another sender.
     */
    @Subscriber(tag = "update_state_data")
    private void updateState(StateRefreshModel stateModel) {
        if (stateModel.getType() == Preference.DELETE || !stateModel.getFrom().equals(this))
        {
            FeedStateUpdater.updateStateData(stateModel, dataList);
            shareListAdapter.notifyDataSetChanged();
        }
    }
    /**
     * The list is always synced, but the adapter is redrawn only for events from other senders.
     */
    @Subscriber(tag = "sync_relationship")
    private void syncRelationShip(StateRefreshModel stateModel) {
        FeedStateUpdater.syncDelicacyRelationship(stateModel.getUser(), dataList);

        if (!stateModel.getFrom().equals(this))
            shareListAdapter.notifyDataSetChanged();
    }
}
