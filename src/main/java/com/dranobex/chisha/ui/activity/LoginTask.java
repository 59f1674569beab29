/*
 * Sends the login request with the user name and password held by LoginActivity. On success it
 * parses the response as a TokenModel and saves both the token and the user details. It then
 * starts push setup, sets MyApp.cityName to "login" and finishes the activity.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.person.TokenModel;

import java.io.IOException;

class LoginTask extends LoadingTask{
  final LoginActivity activity;

  LoginTask(LoginActivity activity, Context context, boolean showIndicator){
    super(context, showIndicator);
    this.activity = activity;
  }

  @Override protected ApiResponse request() throws IOException {
    return activity.apiClient.login(activity.userName, activity.password);
  }

  @Override protected void onSuccess(String response) {
    Log.i("Login", "login succeeded");
    // The static LoginOrRegisterActivity instance is finished only when one is registered, so it
    // closes together with this screen.
    if(LoginOrRegisterActivity.instance != null){
      LoginOrRegisterActivity.instance.finish();
    }
    ToastUtils.showToast(activity, activity.getString(R.string.login_success));

    // The session and user details are stored before the activity finishes.
    TokenModel tokenModel = JSON.parseObject(response, TokenModel.class);
    UserSession.saveTokenMessage(tokenModel);
    AppPreferences.saveUserMessage(tokenModel.getUser());
    MyApp.initJPush();
    MyApp.cityName = "login";
    activity.finish();
  }
}
