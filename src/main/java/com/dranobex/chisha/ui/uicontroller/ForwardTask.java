/*
 * Runs the forward toggle request for a question and reports the result.
 * QuestionController.forwordClick has already flipped the question's forward flag and count before
 * starting this task, so onSuccess posts that new state as a FORWARD StateRefreshModel under
 * update_state_data. onFailure undoes the flip on both the model and the cbForward checkbox.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.content.Context;
import android.util.Log;

import com.dranobex.chisha.utils.TextSpanUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.StateRefreshModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.simple.eventbus.EventBus;

/**
 * 描述:帮转
 */
class ForwardTask extends LoadingTask {
  final QuestionController controller;
  /**
   * Question id sent to the API, taken from question.getId() by the caller.
   */
  private int id;
  /**
   * True when the question was forwarded before the click, so the request cancels the forward.
   */
  private boolean isCancel;

  ForwardTask(QuestionController controller, Context context, boolean showProgress, int id, boolean isCancel) {
    super(context, showProgress);
    this.controller = controller;
    this.id = id;
    this.isCancel = isCancel;
  }


  @Override
  protected ApiResponse request() throws IOException {
    return controller.questionApi.updateQuestionForward(id,isCancel);
  }

  @Override
  protected void onSuccess(String data) {
    Log.i("forward",data);
    StateRefreshModel refreshModel=new StateRefreshModel();
    refreshModel.setId(controller.question.getId());
    // Count and flag are read after the controller's update, e.g. a count of 3 that became 4 on
    // the click is posted as 4 with forward true.
    refreshModel.setNum(controller.question.getCount().getForward());
    refreshModel.setFrom(controller.context);
    refreshModel.setWatch(controller.question.isForward());
    refreshModel.setType(Preference.FORWARD);
    refreshModel.setNewsFeedType("question");
    EventBus.getDefault().post(refreshModel,"update_state_data");
  }

  /**
   * A failed request flips the forward state back.
   */
  @Override
  protected void onFailure() {
    // The flag was flipped before the request, so inverting it again restores the pre-click value:
    // true here means the failed request tried to forward, and a count of 4 goes back to 3.
    if(controller.question.isForward()){
      controller.question.setForward(false);
      controller.question.getCount().setForward(controller.question.getCount().getForward()-1);
      controller.cbForward.setChecked(false);
    }else{
      controller.question.setForward(true);
      controller.question.getCount().setForward(controller.question.getCount().getForward()+1);
      controller.cbForward.setChecked(true);
    }
    // Redraws the label with the restored count.
    controller.cbForward.setText(TextSpanUtils.textSizeSpannable("帮转",controller.question.getCount().getForward(),""));
  }
}
