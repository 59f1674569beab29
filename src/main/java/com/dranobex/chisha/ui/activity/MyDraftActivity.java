/*
 * Shows locally saved drafts in a list. On every resume, each stored ShareDao record becomes a
 * NewsFeedModel marked as a draft and stamped with the cached user as creator, and it is shown
 * through a DelicacyAdapter in draft mode. A "delete_draft" event carries an objectId and removes
 * the matching entry from the same list the adapter reads.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.DelicacyAdapter;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.cache.DbShareModel;
import com.dranobex.chisha.cache.ShareDao;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.model.person.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyDraftActivity extends BaseActivity {

    @Bind(R.id.lv)
    LMListView listView;
    /**
     * The adapter holds this same list, so edits here show after notifyDataSetChanged without
     * building a new adapter.
     */
    List<NewsFeedModel> draftList = new ArrayList<NewsFeedModel>();
    DelicacyAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_draft);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so deleteDraft receives events only while
        // the activity exists.
        EventBus.getDefault().register(this);
        initialize();
    }

    private void initialize() {
        adapter = new DelicacyAdapter(this, draftList);
        adapter.setIsDraft(true);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up drafts saved or removed while another screen was in
        // front.
        fetchNewsFeeds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void fetchNewsFeeds() {
        // Cleared first so that repeated resumes do not stack duplicate copies of the same drafts.
        draftList.clear();
        // Asking for exactly the stored count loads every draft in one call.
        int count=ShareDao.getInfoCount();
        List<DbShareModel> models = ShareDao.getModels(count);
        for (DbShareModel dbShareModel:models){
            NewsFeedModel newsFeedModel=dbShareModel.getUploadShareModel().createNewsFeedModel();
            // The creator is parsed from the user info JSON cached in AppPreferences, and it is
            // the same for every draft.
            newsFeedModel.setCreator(JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class));
            newsFeedModel.setCreated_at(dbShareModel.getCreate_time());
            newsFeedModel.setIsDraft(true);
            newsFeedModel.setObjectId(dbShareModel.getObjectId());
            draftList.add(newsFeedModel);
            Log.i("imagePath", newsFeedModel.getReviews().get(0).getImage());
        }
        adapter.notifyDataSetChanged();
        // All drafts are already loaded in one pass, so the list is told there is nothing more to
        // page in.
        listView.noMore();
    }

    @Subscriber(tag = "delete_draft")
    private void deleteDraft(String objectId) {
        int k = -1;
        // If several entries share the id, the last match is the one removed.
        for (int i = 0; i < draftList.size(); i++) {
            if (draftList.get(i).getObjectId().equals(objectId)) {
                k = i;
            }
        }
        if (k >= 0) {
            draftList.remove(k);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
