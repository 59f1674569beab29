/*
 * Deletes the bucket held by the owning EditBucketDialog through its API client, then announces
 * the removal on the event bus.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.bucket.BucketEvent;

import java.io.IOException;

import org.simple.eventbus.EventBus;

class BucketDeleteTask extends LoadingTask {
    final EditBucketDialog owner;
    BucketDeleteTask(EditBucketDialog owner, Context context,boolean canCeled){
        super(context,canCeled);
        this.owner=owner;
    }
    @Override
    protected ApiResponse request() throws IOException {
        return owner.apiClient.deleteBucket(owner.bucket.getId());
    }

    @Override
    protected void onSuccess(String resultStr){
        // Posted only from onSuccess. The event carries the deleted bucket model itself, with type
        // "delete_bucket" and tag "update_bucket".
        BucketEvent bucketEvent=new BucketEvent();
        bucketEvent.setType("delete_bucket");
        bucketEvent.setBucketModel(owner.bucket);
        EventBus.getDefault().post(bucketEvent,"update_bucket");
    }
}
