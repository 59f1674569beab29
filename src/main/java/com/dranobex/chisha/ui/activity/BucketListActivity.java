/*
 * Lists one user's buckets, named by the "user_info" extra, loading them through BucketListTask
 * into the base list's dataList. Edits posted on EventBus under "update_bucket" are applied to
 * that list in place, and a tap opens the bucket's repo list with the edit flag this screen
 * received. Registration in onCreate is paired with unregistering in onDestroy, so a destroyed
 * activity stops getting events.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dranobex.chisha.adapter.BucketAdapter2;
import com.dranobex.model.bucket.BucketEvent;
import com.dranobex.model.bucket.BucketModel;
import com.dranobex.model.person.UserInfoModel;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BucketListActivity extends BaseListActivity<BucketModel>
        implements AdapterView.OnItemClickListener {
    /**
     * notifyDataSetChanged is called on this field after every event, so it must be assigned
     * before the first "update_bucket" event arrives.
     */
    BucketAdapter2 adapter;
    UserInfoModel userInfo;
    /**
     * Stays false when the intent has no "is_show_edit" extra.
     */
    boolean showEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        lv.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void readIntentExtras() {
        userInfo = (UserInfoModel) getIntent().getSerializableExtra("user_info");
        showEdit = getIntent().getBooleanExtra("is_show_edit", false);
    }

    /**
     * The extras are read here, just before use; the title is the display name with a fixed
     * suffix, and buckets are fetched for the user's id.
     */
    @Override
    void loadData() {
        readIntentExtras();
        setTitle(userInfo.getDisplay_name() + "的食单");
        loadBuckets(userInfo.getId());
    }

    private void loadBuckets(int personPageId) {
        new BucketListTask(this, this, false, refreshLayout, personPageId).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, RepoListActivity.class);
        // Sends the bucket at the tapped position together with the edit flag this screen was
        // opened with.
        intent.putExtra("bucket", dataList.get(position));
        intent.putExtra("is_show_edit", showEdit);
        startActivity(intent);
    }

    @Subscriber(tag = "update_bucket")
    private void updateBucket(BucketEvent event) {
        // Each case edits dataList in place by matching ids with equals, and the single notify at
        // the end redraws the list for all of them; an unknown type only triggers that redraw.
        switch (event.getType()) {
            case "refresh_bucket": {
                // Every entry whose id matches is replaced by the event's model.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getId().equals(event.getBucketModel().getId())) {
                        dataList.set(i, event.getBucketModel());
                    }
                }
                break;
            }
            case "delete_bucket": {
                // The match is stored and removed after the loop, because removing inside a
                // for-each would throw ConcurrentModificationException; if ids repeat, a single
                // entry is removed.
                BucketModel deleteModel = null;
                for (BucketModel bucketModel : dataList) {
                    if (bucketModel.getId().equals(event.getBucketModel().getId())) {
                        deleteModel = bucketModel;
                    }
                }
                if (deleteModel != null) {
                    dataList.remove(deleteModel);
                }
                break;
            }
            // The event's bucket loses one from its restaurant count.
            case "delete_bucket_repo": {
                for (BucketModel bucketModel : dataList) {
                    if (bucketModel.getId().equals(event.getBucketModel().getId())) {
                        bucketModel.getCount().setRestaurant(bucketModel.getCount().getRestaurant() - 1);
                    }
                }
                break;
            }
            // Each bucket in event.getBuckets() gains one restaurant and the event's own bucket
            // loses one, so counts of 5 and 2 become 4 and 3; if the event's bucket is also among
            // the targets, its count ends unchanged.
            case "reset_repo": {
                for (BucketModel bucket : event.getBuckets()) {
                    for (BucketModel bucketModel : dataList) {
                        if (bucket.getId().equals(bucketModel.getId())) {
                            bucketModel.getCount().setRestaurant(bucketModel.getCount().getRestaurant() + 1);
                        }
                    }
                }
                for (BucketModel bucketModel : dataList) {
                    if (bucketModel.getId().equals(event.getBucketModel().getId())) {
                        bucketModel.getCount().setRestaurant(bucketModel.getCount().getRestaurant() - 1);
                    }
                }
                break;
            }

        }
        adapter.notifyDataSetChanged();
    }

}
