/*
 * Fetches the signed-in user's info by the UserSession id, saves the raw JSON plus the avatar and
 * banner in AppPreferences, and updates MeFragment's userInfo, user views, name text and header
 * from it.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.person.UserInfoModel;

import java.io.IOException;

class UserInfoTask extends LoadingTask {
    final MeFragment fragment;

    UserInfoTask(MeFragment fragment, Context context, boolean showProgress) {
        super(context, showProgress);
        this.fragment = fragment;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.fetchUserInfo(UserSession.getUserId());
    }

    @Override
    protected void onSuccess(String result) {
        // The whole reply is parsed as the user object, unlike the tasks here that read a results
        // key.
        fragment.userInfo = JSON.parseObject(result, UserInfoModel.class);

        AppPreferences.saveUserInfo(result);

        // The avatar and banner are stored separately, the same keys the upload tasks write after
        // an upload.
        AppPreferences.saveUserAvatar(fragment.userInfo.getAvatar());
        AppPreferences.saveUserBanner(fragment.userInfo.getBanner());

        fragment.showUserInfo(fragment.userInfo);

        fragment.userNameText.setText(fragment.userInfo.getDisplay_name());

        fragment.headerController.setUserViews(fragment.userInfo);

        // refreshImage gets a model parsed again from the saved preferences copy, which is the
        // same data as fragment.userInfo but a separate object.
        fragment.headerController.refreshImage(JSON.parseObject(AppPreferences.getUserInfo(),
                UserInfoModel.class));
    }
}
