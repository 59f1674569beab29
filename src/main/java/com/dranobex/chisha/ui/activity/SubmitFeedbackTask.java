/*
 * Posts the report box's text as feedback with a null second argument, then shows the "感谢反馈" toast
 * and closes the screen once the server accepts it.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Sends the text of the report screen as feedback to the app's makers.
 */
class SubmitFeedbackTask extends LoadingTask {
    final ReportsActivity activity;

    SubmitFeedbackTask(ReportsActivity activity, Context context, boolean showLoading) {
        super(context, showLoading);
        this.activity = activity;
    }

    @Override
    protected ApiResponse request() throws IOException {
        // The text is read inside request(), so edits made before the request runs are included.
        return activity.apiClient.postFeedback(activity.etReport.getText().toString(), null);
    }

    @Override
    protected void onSuccess(String result) {
        ToastUtils.showToast(activity, "感谢反馈");
        activity.finish();
    }
}
