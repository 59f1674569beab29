/*
 * Sends a password reset built from ResetActivity's verification code, verification token, mobile
 * number and new password. On success it closes the screen and shows a toast.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.person.BaseRegisterModel;

import java.io.IOException;

class PasswordResetTask extends LoadingTask {

    final ResetActivity activity;

    PasswordResetTask(ResetActivity activity, Context context, boolean showDialog) {
        super(context, showDialog);
        this.activity = activity;
    }

    @Override
    protected ApiResponse request() throws IOException {
        // The fields are read when request() runs, not at construction, so they must be set first.
        // vtoken is filled in by VcodeFetchTask.
        BaseRegisterModel mode = new BaseRegisterModel(activity.vcode,
                activity.vtoken, activity.mobile, activity.password);
        return activity.apiClient.updatePassword(mode);
    }

    @Override
    protected void onSuccess(String json) {
        activity.finish();
        ToastUtils.showToast(activity, activity.getString(R.string.reset_password_success));
    }
}
