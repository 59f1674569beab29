/*
 * Request task that reports an activity, with a reason, through the controller's requestParams. On
 * success it shows a fixed confirmation toast on the controller's context.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.content.Context;

import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

class ReportActivityTask extends LoadingTask{
  final DelicacyController controller;
  final int activityId;
  final String reason;

  /**
   * showLoading goes to AsyncRequestTask; activityId and reason are stored unchanged for
   * doRequest.
   */
  ReportActivityTask(final DelicacyController controller, Context context, boolean showLoading,
                           int activityId, String reason) {
    super(context, showLoading);
    this.controller = controller;
    this.activityId = activityId;
    this.reason = reason;
  }

  @Override
  protected ApiResponse request() throws IOException {
    return controller.requestParams.reportActivity(activityId, reason);
  }

  @Override
  protected void onSuccess(String info) {
    // The toast uses the controller's context and appears only after the report succeeds.
    ToastUtils.showToast(controller.context, "举报成功，吃啥后台君会及时处理的");
  }
}
