/*
 * Saves the share being edited as a local draft and closes EditShareActivity. It copies the form
 * into the CameraFlags upload model just as PublishShareTask does. It then wraps that model, the
 * selected gallery images and currentKeyword in a DbShareModel stamped with the current UTC time,
 * and hands it to ShareDao.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;

import com.dranobex.chisha.cache.DbShareModel;
import com.dranobex.chisha.cache.ShareDao;
import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.utils.TimeUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.model.share.UploadShareModel;

class SaveDraftListener implements DialogInterface.OnClickListener{
    final EditShareActivity activity;

    SaveDraftListener(EditShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UploadShareModel uploadShareModel = CameraFlags.getUploadShareModel();

        // Same rules as publishing: spaces are removed from the title, and empty numeric fields or
        // an empty tag list keep the model's old values.
        uploadShareModel.setStatus(activity.etTitle.getText().toString().replace(" ", ""));
        if (!activity.etPersonNum.getText().toString().isEmpty()) {
            uploadShareModel.setPeople_count(Integer.valueOf(activity.etPersonNum.getText().toString()));
        }
        if (!activity.etTotalPrice.getText().toString().isEmpty()) {
            uploadShareModel.setPrice(Integer.valueOf(activity.etTotalPrice.getText().toString()));
        }

        if (activity.tags.size() != 0) {
            uploadShareModel.setTags(activity.tags);
        }

        DbShareModel dbShareModel = new DbShareModel();
        dbShareModel.setCreate_time(TimeUtils.currentUTCTime());
        dbShareModel.setUploadShareModel(uploadShareModel);
        dbShareModel.setAllResultModeList(CameraFlags.selectedGalleryImages);
        dbShareModel.setAverageLoc(CameraFlags.currentKeyword);

        // A share not opened from a draft gets a new random object id and is inserted. Otherwise
        // the selected draft is updated.
        if (CameraFlags.currentSelection == null) {
            String s = ToastUtils.getRandomString();
            dbShareModel.setObjectId(s);
            ShareDao.insertModel(dbShareModel);
        } else {
            ShareDao.updateModel(CameraFlags.currentSelection, dbShareModel);
        }

        // CameraFlags is cleared only after ShareDao has received the draft.
        CameraFlags.clear();

        activity.finish();
    }
}
