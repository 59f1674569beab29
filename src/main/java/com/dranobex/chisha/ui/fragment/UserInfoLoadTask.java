/*
 * Loads the signed-in user's profile for MeFragment, stores it and updates the header. The raw
 * response is saved whole, and the avatar and banner are saved separately. The counts, name and
 * header views are then filled from the parsed model.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.person.UserInfoModel;

import java.io.IOException;

class UserInfoLoadTask extends LoadingTask {

    final MeFragment fragment;

    UserInfoLoadTask(MeFragment fragment, Context context, boolean isProgressShow) {
        super(context, isProgressShow);
        this.fragment = fragment;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.api.fetchUserInfo(UserSession.getUserId());
    }

    @Override
    protected void onSuccess(String response) {
        UserInfoModel user = JSON.parseObject(response, UserInfoModel.class);
        AppPreferences.saveUserInfo(response);
        AppPreferences.saveUserAvatar(user.getAvatar());
        AppPreferences.saveUserBanner(user.getBanner());
        fragment.showCounts(user);
        fragment.userNameText.setText(user.getDisplay_name());
        fragment.headerController.setUserViews(user);
        // The image refresh reparses the stored copy from AppPreferences instead of reusing user.
        // It therefore depends on saveUserInfo above having run first.
        fragment.headerController.refreshImage(JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class));
    }
}
