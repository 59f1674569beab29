/*
 * Sends edited profile data from EditInfoActivity as a LoadingTask. request() passes updateModel
 * to apiClient.updateUserInfo(). onSuccess() shows a toast, caches the activity's user info in
 * AppPreferences as fastjson JSON when there is one, and closes the screen.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.person.UpdateUserInfoModel;

import java.io.IOException;

/**
 * 更新用户信息
 */
class UpdateUserInfoTask extends LoadingTask {
    final EditInfoActivity activity;
    final UpdateUserInfoModel updateModel;

    UpdateUserInfoTask(EditInfoActivity activity, Context context, boolean isShowLoading, UpdateUserInfoModel updateModel) {
        super(context, isShowLoading);
        this.activity = activity;
        this.updateModel = updateModel;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.updateUserInfo(updateModel);
    }

    @Override
    protected void onSuccess(String result) {
        ToastUtils.showToast(activity, activity.getString(R.string.update_success));
        // What is saved is activity.userInfo, not updateModel, when the screen was given one.
        if (activity.userInfo != null) {
            AppPreferences.saveUserInfo(JSON.toJSONString(activity.userInfo));
        }

        activity.finish();
    }
}
