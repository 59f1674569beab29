/*
 * Registers a new account from RegisterActivity's form fields. On success it saves the returned
 * session and user, closes both the register screen and the login-or-register screen, and starts
 * push.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.person.RegisterModel;
import com.dranobex.model.person.TokenModel;

import java.io.IOException;

class RegisterTask extends LoadingTask {

    final RegisterActivity activity;


    RegisterTask(RegisterActivity activity, Context context, boolean showDialog) {
        super(context, showDialog);
        this.activity = activity;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.register(new RegisterModel(
                activity.mobile,
                activity.password,
                activity.displayName,
                activity.vcode,
                activity.vtoken
        ));
    }

    @Override
    protected void onSuccess(String json) {
        // The body is parsed into a TokenModel. The token is stored in UserSession and the user
        // from getUser() in AppPreferences, both before onRegistered() runs.
        TokenModel session = JSON.parseObject(json, TokenModel.class);
        UserSession.saveTokenMessage(session);
        AppPreferences.saveUserMessage(session.getUser());
        activity.onRegistered();
        ToastUtils.showToast(activity, activity.getString(R.string.register_success));
        activity.finish();
        // Finishes the screen held in the static instance field as well, so both screens close
        // together.
        LoginOrRegisterActivity.instance.finish();
        MyApp.initJPush();
        // LogoutTask sets this same field to "exit".
        MyApp.cityName = "login";
    }
}
