/*
 * Requests a verification code for a phone number through RegisterActivity's apiClient and keeps
 * the returned vtoken on the activity.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.person.VerifyCodeModel;

import java.io.IOException;

class VcodeLoadTask extends LoadingTask
{
    final RegisterActivity activity;
    final String phone;

    VcodeLoadTask(final RegisterActivity activity, final Context context, final boolean showLoading, final String phone)
    {
        super(context, showLoading);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected ApiResponse request() throws IOException
    {
        return this.activity.apiClient.fecthVcode(this.phone);
    }

    @Override
    protected void onSuccess(final String s)
    {
        final VerifyCodeModel verifyCodeModel = JSON.parseObject(s, VerifyCodeModel.class);
        // Each successful response overwrites vtoken, so the token from the latest reply replaces
        // any earlier one.
        this.activity.vtoken = verifyCodeModel.getVtoken();
    }
}
