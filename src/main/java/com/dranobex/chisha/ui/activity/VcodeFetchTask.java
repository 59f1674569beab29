/*
 * Requests a verification code for a phone number and stores the returned verification token on
 * ResetActivity.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.person.VerifyCodeModel;

import java.io.IOException;

class VcodeFetchTask extends LoadingTask {

    final ResetActivity activity;
    final String phone;

    VcodeFetchTask(ResetActivity activity, Context context, boolean showDialog, String phone) {
        super(context, showDialog);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.fecthVcode(phone);
    }

    @Override
    protected void onSuccess(String json) {
        VerifyCodeModel code = JSON.parseObject(json, VerifyCodeModel.class);
        // PasswordResetTask later sends this vtoken with the code, so a reset needs this task to
        // have succeeded first.
        activity.vtoken = code.getVtoken();
    }
}
