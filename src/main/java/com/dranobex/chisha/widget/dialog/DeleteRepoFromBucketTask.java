/*
 * Removes one repo from the bucket that an EditRepoDialog is showing, as a LoadingTask, then posts
 * a BucketEvent on the default EventBus. request reads the dialog's apiClient and bucketId when it
 * runs, so it uses whatever bucketId the dialog holds at that moment.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.Context;

import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.bucket.BucketEvent;
import com.dranobex.model.bucket.BucketModel;
import com.dranobex.model.repo.RepoModel;

import java.io.IOException;

import org.simple.eventbus.EventBus;

import com.dranobex.chisha.utils.task.LoadingTask;

/**
 * 从食单移出饭所异步任务。
 */
class DeleteRepoFromBucketTask extends LoadingTask {

    final EditRepoDialog repoDialog;
    final RepoModel repo;

    DeleteRepoFromBucketTask(EditRepoDialog repoDialog,
                             Context context, boolean showLoading, RepoModel repo) {
        super(context, showLoading);
        this.repoDialog = repoDialog;
        this.repo = repo;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return repoDialog.apiClient.deleteRepoFromBucket(repoDialog.bucketId, repo.getId());
    }

    @Override
    protected void onSuccess(String responseBody) {
        // Only the id is set on this BucketModel; subscribers tagged update_bucket receive the
        // type delete_bucket_repo together with this bucket and the removed repo.
        BucketModel bucketModel = new BucketModel(repoDialog.bucketId);
        BucketEvent bucketEvent = new BucketEvent();
        bucketEvent.setType("delete_bucket_repo");
        bucketEvent.setBucketModel(bucketModel);
        bucketEvent.setRepoModel(repo);
        EventBus.getDefault().post(bucketEvent, "update_bucket");
    }
}
