/*
 * Loading task that sends a report through the shared TokenUtils.apiClient and shows a fixed toast
 * on success. The first context goes to the base task; the second, stored here, is used for the
 * toast. TokenUtils passes the same context for both.
 */
package com.dranobex.chisha.utils;

import android.content.Context;

import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

final class ReportTask extends com.dranobex.chisha.utils.task.LoadingTask {
    final int reportId;
    final String content;
    final Context context;

    ReportTask(Context context, boolean show, int id, String content, Context context1) {
        super(context, show);
        this.reportId = id;
        this.content = content;
        this.context = context1;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return TokenUtils.apiClient.reportActivity(reportId, content);
    }

    @Override
    protected void onSuccess(String message) {
        ToastUtils.showToast(context, "举报成功，吃啥后台君会及时处理的");
    }
}
