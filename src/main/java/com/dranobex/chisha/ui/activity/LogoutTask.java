/*
 * Ends the server session through deleteSession(). On success it tears down the local login state
 * and closes the settings screen.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

class LogoutTask extends LoadingTask {

    final SettingActivity activity;

    LogoutTask(SettingActivity activity, Context context, boolean showDialog) {
        super(context, showDialog);
        this.activity = activity;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.deleteSession();
    }

    @Override
    protected void onSuccess(String json) {
        ToastUtils.showToast(activity, activity.getString(R.string.logout_success));
        // RegisterTask sets this same static field to "login".
        MyApp.cityName = "exit";
        // Stops JPush delivery before clearing user data and finishing. RegisterTask calls
        // MyApp.initJPush() on the opposite path.
        JPushInterface.stopPush(activity);
        activity.clearUserData();
        activity.finish();
    }
}
