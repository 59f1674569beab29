/*
 * Publishes the share being edited in EditShareActivity as a LoadingTask. request() copies the
 * title, person count, price and tags from the form into the CameraFlags upload model and sends it
 * with api.share(). onSuccess() then posts the delete_picture event, removes the draft the share
 * came from, closes the editor and opens the share list.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.cache.ShareDao;
import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.share.UploadShareModel;

import java.io.IOException;
import java.io.Serializable;

import org.simple.eventbus.EventBus;

/**
 * 发布新鲜事
 */
class PublishShareTask extends LoadingTask {
    final EditShareActivity activity;

    PublishShareTask(EditShareActivity activity, Context context, boolean isShowLoading) {
        super(context, isShowLoading);
        this.activity = activity;
    }

    @Override
    protected ApiResponse request() throws IOException {
        UploadShareModel uploadShareModel = CameraFlags.getUploadShareModel();

        // Every space is removed from the title, not only those at the ends.
        uploadShareModel.setStatus(activity.etTitle.getText().toString().replace(" ", ""));
        // An empty field keeps the model's earlier value. A non-empty one must hold digits only,
        // because Integer.valueOf throws NumberFormatException otherwise.
        if (!activity.etPersonNum.getText().toString().isEmpty()) {
            uploadShareModel.setPeople_count(Integer.valueOf(activity.etPersonNum.getText().toString()));
        }
        if (!activity.etTotalPrice.getText().toString().isEmpty()) {
            uploadShareModel.setPrice(Integer.valueOf(activity.etTotalPrice.getText().toString()));
        }

        // An empty tag list is not written, so any tags already in the model stay.
        if (activity.tags.size() != 0) {
            uploadShareModel.setTags(activity.tags);
        }

        return activity.api.share(uploadShareModel);
    }

    @Override
    protected void onSuccess(String result) {
        Log.d(activity.logTag, result);
        ToastUtils.showToast(activity, activity.getString(R.string.publish_success));

        EventBus.getDefault().post("deletePicture", "delete_picture");

        // A draft is deleted only when the share was opened from one.
        if (CameraFlags.currentSelection != null) {
            ShareDao.deleteDraft(CameraFlags.currentSelection);
        }

        // finish() only marks the activity to close, so it can still start ShareListActivity
        // afterwards.
        activity.finish();
        Intent s = new Intent(activity, ShareListActivity.class);
        // The stored user-info JSON is parsed back into a UserInfoModel with fastjson and passed
        // to the list screen.
        s.putExtra("user_info", (Serializable) JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class));
        s.putExtra("newsfeed_type", "share");
        activity.startActivity(s);
    }

}
