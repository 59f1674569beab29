/*
 * LoadingTask whose request asks the dialog's apiRequest to remove the tag with the id given at
 * construction.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.Context;

import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Takes one tag off the signed-in user's tags.
 */
class RemoveTagTask extends LoadingTask {
  final RemoveTagDialog dialog;
  final int tagId;

  RemoveTagTask(RemoveTagDialog dialog, Context context, boolean showIndicator, int tagId) {
    super(context, showIndicator);
    this.dialog = dialog;
    this.tagId = tagId;
  }

  @Override protected ApiResponse request() throws IOException {
    return dialog.apiRequest.removeTag(tagId);
  }

  @Override protected void onSuccess(String response) {
    // The toast is shown through the context field that LoadingTask inherits, once the request has
    // succeeded.
    ToastUtils.showToast(context, "已删除");
  }
}
