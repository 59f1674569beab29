/*
 * Sends a delete request for the controller's question through its ApiClient and, on success,
 * posts a DELETE StateRefreshModel under the update_state_data EventBus tag for subscribers of
 * that tag.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.content.Context;
import android.util.Log;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.StateRefreshModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.simple.eventbus.EventBus;

/**
 * 描述: 删除问题
 */
class DeleteQuestionTask extends LoadingTask {
  final QuestionController controller;

  DeleteQuestionTask(QuestionController controller, Context context, boolean showProgress) {
    super(context, showProgress);
    this.controller = controller;
  }

  @Override
  protected ApiResponse request() throws IOException {
    // The id is read from the controller's question when the request runs; the task stores no id
    // of its own.
    return controller.questionApi.deleteQuestion(controller.question.getId());
  }

  @Override
  protected void onSuccess(String data) {
    Log.i("deleteQuestion",data);
    StateRefreshModel refreshModel=new StateRefreshModel();
    refreshModel.setId(controller.question.getId());
    refreshModel.setType(Preference.DELETE);
    // The controller's Context is passed as the event's origin.
    refreshModel.setFrom(controller.context);
    refreshModel.setNewsFeedType("question");
    EventBus.getDefault().post(refreshModel,"update_state_data");
  }
}
