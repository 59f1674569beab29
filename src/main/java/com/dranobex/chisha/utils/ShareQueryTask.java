/*
 * Loads a locally stored share by its object id and copies its upload model, selected gallery
 * images, location and id into static CameraFlags fields. It then opens EditShareActivity. The
 * intent carries no extras, so those static fields are the only path by which this task hands the
 * share over.
 */
package com.dranobex.chisha.utils;

import android.content.Context;
import android.content.Intent;

import com.dranobex.chisha.cache.DbShareModel;
import com.dranobex.chisha.cache.ShareDao;
import com.dranobex.chisha.ui.activity.EditShareActivity;
import com.dranobex.chisha.utils.task.BaseTask;
import com.dranobex.model.newsfeed.NewsFeedModel;

final class ShareQueryTask extends BaseTask {
    final NewsFeedModel model;
    final Context context;

    ShareQueryTask(Context context, boolean showdialog, NewsFeedModel model, Context context1) {
        super(context, showdialog);
        this.model = model;
        this.context = context1;
    }

    @Override
    protected void runInBackground() {
        DbShareModel shareModel = ShareDao.queryShare(model.getObjectId());
        assert shareModel != null;

        // These assignments overwrite any earlier CameraFlags values.
        CameraFlags.uploadShareModel = shareModel.getUploadShareModel();
        CameraFlags.selectedGalleryImages = shareModel.getAllResultModeList();
        CameraFlags.currentKeyword = shareModel.getAverageLoc();
        CameraFlags.currentSelection = shareModel.getObjectId();
    }

    @Override
    protected void onFinished() {
        Intent intent = new Intent(context, EditShareActivity.class);
        context.startActivity(intent);
    }
}
