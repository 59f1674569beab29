/*
 * Posts the question held in the static QuestionActivity.question through the activity's api as a
 * LoadingTask; on success it confirms with a toast, opens ShareListActivity for the current user's
 * question feed and finishes the question screen.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.person.UserInfoModel;

import java.io.IOException;
import java.io.Serializable;

class PostQuestionTask extends LoadingTask
{
    final QuestionActivity activity;

    PostQuestionTask(final QuestionActivity activity, final Context context, final boolean showLoading)
    {
        super(context, showLoading);
        this.activity = activity;
    }

    @Override
    protected ApiResponse request() throws IOException
    {
        return this.activity.api.postQuestion(QuestionActivity.question);
    }

    @Override
    protected void onSuccess(final String s)
    {
        ToastUtils.showToast(this.activity, "发布成功");
        final Intent intent = new Intent(this.activity, ShareListActivity.class);
        // The stored user info JSON is parsed into a UserInfoModel and cast to Serializable so it
        // fits putExtra; the cast fails at run time if the model does not implement Serializable.
        intent.putExtra("user_info", (Serializable) JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class));
        intent.putExtra("newsfeed_type", "question");
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
