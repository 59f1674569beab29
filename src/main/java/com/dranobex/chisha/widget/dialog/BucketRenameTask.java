/*
 * Sends a new display name for EditBucketDialog's bucket to the server. On success it updates the
 * local model and posts a "refresh_bucket" event under the "update_bucket" tag.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.bucket.BucketEvent;

import java.io.IOException;

import org.simple.eventbus.EventBus;

class BucketRenameTask extends LoadingTask {
    final EditBucketDialog owner;
    final String name;
    BucketRenameTask(EditBucketDialog owner, Context context,boolean canceled,String name){
        super(context,canceled);
        this.owner=owner;
        this.name=name;
    }
    @Override
    protected ApiResponse request() throws IOException {
        return owner.apiClient.modifyBucketMessage(owner.bucket.getId(),name);
    }

    @Override
    protected void onSuccess(String resultStr){
        // The local name changes only after the request succeeds, so subscribers receive a model
        // that matches what was sent.
        owner.bucket.setDisplay_name(name);
        BucketEvent bucketEvent=new BucketEvent();
        bucketEvent.setType("refresh_bucket");
        bucketEvent.setBucketModel(owner.bucket);
        EventBus.getDefault().post(bucketEvent,"update_bucket");
    }
}
