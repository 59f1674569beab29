/*
 * Sends the repo and the chosen buckets to the server through the owning BucketDialog's API
 * client, then closes the dialog and shows a confirmation toast. When the dialog is in reset mode,
 * it also posts a "reset_repo" BucketEvent under the "update_bucket" tag, carrying the bucket, the
 * repo and the bucket list.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.Context;
import android.util.Log;

import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.bucket.BucketEvent;
import com.dranobex.model.bucket.BucketModel;
import com.dranobex.model.repo.RepoModel;

import java.io.IOException;
import java.util.List;

import org.simple.eventbus.EventBus;

class BucketCreateTask extends LoadingTask {
    final BucketDialog dialog;
    final int repoId;
    final List buckets;
    final String remark;

    BucketCreateTask(BucketDialog dialog, Context context, boolean cannelable, int repoId,List buckets,String remark) {
        super(context, cannelable);
        this.dialog = dialog;
        this.repoId = repoId;
        this.buckets=buckets;
        this.remark=remark;
    }

    @Override
    protected ApiResponse request() throws IOException {
        // The dialog's reset flag goes with the request, and the same flag later decides whether
        // onSuccess posts the reset event.
        return dialog.apiClient.createBuckets(repoId, buckets,dialog.reset,remark);
    }

    @Override
    protected void onSuccess(String resultStr){
        Log.i("bucket-result",resultStr);
        dialog.dialog.dismiss();
        if (dialog.reset){
            BucketModel bucketModel=new BucketModel(Integer.valueOf(dialog.bucketId));
            RepoModel repoModel=new RepoModel(Integer.valueOf(repoId));
            BucketEvent bucketEvent=new BucketEvent();
            bucketEvent.setBucketModel(bucketModel);
            bucketEvent.setBuckets(buckets);
            bucketEvent.setRepoModel(repoModel);
            bucketEvent.setType("reset_repo");
            EventBus.getDefault().post(bucketEvent,"update_bucket");
        }
        String tip=null;
        // Both branches cast and read the first element, so buckets must hold at least one
        // BucketModel. With three buckets the second branch names the first one and appends 等3个食单.
        if (buckets.size()==1){
            tip="已将 "+dialog.repo.getDisplay_name()+" 加入 "+((BucketModel)buckets.get(0)).getDisplay_name();
        }else {
            tip="已将 "+dialog.repo.getDisplay_name()+" 加入 "+((BucketModel)buckets.get(0)).getDisplay_name()+" 等"+buckets.size()+"个食单";
        }
        ToastUtils.showToast(dialog.context,tip);
    }
}
