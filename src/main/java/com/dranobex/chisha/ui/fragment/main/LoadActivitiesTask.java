package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Loads the signed-in user's profile for DelicacyActsFragment and shows it in the header: avatar,
 * cover, blurred background, sign and info line.
 */
class LoadActivitiesTask extends LoadingTask {
    final DelicacyActsFragment fragment;

    LoadActivitiesTask(DelicacyActsFragment fragment, Context context, boolean showIndicator) {
        super(context, showIndicator);
        this.fragment = fragment;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.fetchUserInfo(UserSession.getUserId());
    }

    @Override
    protected void onSuccess(String result) {
        fragment.userInfo = JSON.parseObject(result, UserInfoModel.class);
        fragment.headerController.setUserViews(fragment.userInfo);
    }
}
