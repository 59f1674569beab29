/*
 * Provides move and remove actions for one repo inside one bucket, reusing the edit-bucket layout
 * with its two action labels replaced. showDialog records the bucket id and repo that both actions
 * work on. Move opens a new BucketDialog in reset mode carrying that bucket id. Remove asks for
 * confirmation, after which DeleteRepoFromBucketTask reads bucketId and apiClient from this
 * object. Both actions close the menu first and then do nothing further when
 * TokenUtils.checkTokenIsEmpty returns true.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.TokenUtils;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;
import com.dranobex.model.repo.RepoModel;

/**
 * 修改饭所到食单对话框。
 */
public class EditRepoDialog {

    Context context;
    View rootView;
    RepoModel repo;
    AlertDialog dialog;
    /**
     * Set by showDialog and read later by BucketDialog setup and DeleteRepoFromBucketTask.
     */
    int bucketId;
    BucketDialog bucketDialog;
    ApiClient apiClient = new ApiClient();

    @Bind(R.id.tv_title)
    TextView titleView;
    @Bind(R.id.tv_modify_name)
    TextView reputRepo;
    @Bind(R.id.tv_delete)
    TextView removeRepo;

    public EditRepoDialog(Context context) {
        this.context = context;
        initView(context);
        createDialog();
    }

    /**
     * 转移到食单。
     */
    @OnClick(R.id.tv_modify_name)
    void reputRepo() {
        dialog.dismiss();
        // The menu has already closed, so when this check returns true no bucket dialog opens.
        if (!TokenUtils.checkTokenIsEmpty(context)) {
            BaseNewsFeedModel newsFeedModel = new BaseNewsFeedModel();
            // A new BucketDialog is built on each tap, with a freshly constructed
            // BaseNewsFeedModel as its feed, so the save sends whatever type that new model holds.
            bucketDialog = new BucketDialog(context, newsFeedModel, repo);
            // reset and the source bucket id are set before showBuckets, so they are in place when
            // loading starts.
            bucketDialog.setReset(true);
            bucketDialog.setBucket_id(bucketId);
            bucketDialog.showBuckets(UserSession.getUserId(), repo.getId());
        }
    }

    /**
     * 从食单移出饭所。
     */
    @OnClick(R.id.tv_delete)
    void delete() {
        dialog.dismiss();
        if (!TokenUtils.checkTokenIsEmpty(context)) {
            // The confirmation is rebuilt each time so its message names the current repo.
            createRemoveDialog(context).show();
        }
    }

    @OnClick(R.id.tv_cancel)
    void cancelDialog() {
        dialog.dismiss();
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_bucket, null, false);
        ButterKnife.bind(this, rootView);
        // Replaces the shared layout's action labels with the move and remove text.
        reputRepo.setText("转移");
        removeRepo.setText("移出");
    }

    private void createDialog() {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setView(rootView);
    }

    public void showDialog(int bucketId, RepoModel repo) {
        this.bucketId = bucketId;
        this.repo = repo;
        titleView.setText("编辑 " + repo.getDisplay_name());
        dialog.show();
    }

    /**
     * 移出确认对话框。
     */
    private AlertDialog createRemoveDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setMessage("真的要移出 " + repo.getDisplay_name() + " ?")
                .setPositiveButton("移出", new EditRepoConfirmClickListener(this))
                .setNegativeButton("取消", new EditRepoNoopClickListener(this))
                .create();
    }

    /**
     * The repo is passed in directly, while the task reads bucketId from this dialog when its
     * request runs.
     */
    void removeRepoFromBucket(RepoModel repo) {
        new DeleteRepoFromBucketTask(this, context, false, repo).execute();
    }
}
