package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Sends the text of the report screen: in "delete" mode a report of the share, in
 * "REPORT_ADD_INFO" mode the added information as feedback on the brand of the ID extra.
 */
class SubmitReportTask extends LoadingTask {
    final ReportsActivity activity;

    SubmitReportTask(ReportsActivity activity, Context context, boolean showLoading) {
        super(context, showLoading);
        this.activity = activity;
    }

    @Override
    protected ApiResponse request() throws IOException {
        String text = activity.etReport.getText().toString();
        if ("REPORT_ADD_INFO".equals(activity.reportType)) {
            return activity.apiClient.postFeedback(text, activity.reportId);
        }
        return activity.apiClient.reportActivity(activity.report.getShare_id(), text);
    }

    @Override
    protected void onSuccess(String result) {
        ToastUtils.showToast(activity, "已提交");
        activity.finish();
    }
}
