/*
 * Runs the watch toggle request for a question and reports the result.
 * QuestionController.watchClick has already flipped the question's watch flag and count before
 * starting this task, so onSuccess posts that new state as a WATCH StateRefreshModel under
 * update_state_data. onFailure first runs the base handling, then undoes the flip on the model and
 * the cbWatch checkbox.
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
 * 描述: 关注问题
 */
class WatchTask extends LoadingTask {
  final QuestionController controller;
  /**
   * Question id sent to the API, taken from question.getId() by the caller.
   */
  private int id;
  /**
   * True when the question was watched before the click, so the request cancels the watch.
   */
  private boolean isCancel;

  WatchTask(QuestionController controller, Context context, boolean showProgress, int id, boolean isCancel) {
    super(context, showProgress);
    this.controller = controller;
    this.id = id;
    this.isCancel = isCancel;
  }

  @Override
  protected ApiResponse request() throws IOException {
    return controller.questionApi.updateQuestionWatchState(id,isCancel);
  }

  @Override
  protected void onSuccess(String data) {
    Log.i("Watch",data);
    StateRefreshModel refreshModel=new StateRefreshModel();
    refreshModel.setId(controller.question.getId());
    // Count and flag are read after the controller's update, e.g. a count of 5 that became 6 on
    // the click is posted as 6 with watch true.
    refreshModel.setNum(controller.question.getCount().getWatch());
    refreshModel.setFrom(controller.context);
    refreshModel.setWatch(controller.question.isWatch());
    refreshModel.setType(Preference.WATCH);
    refreshModel.setNewsFeedType("question");
    EventBus.getDefault().post(refreshModel,"update_state_data");
  }

  /**
   * A failed request flips the watch state and count back, then redraws the label.
   */
  @Override
  protected void onFailure() {
    // Base failure handling runs before the watch state is reverted.
    super.onFailure();
    // True here means the failed request tried to watch, so the flag goes back to false and a
    // count of 6 returns to 5; the reverse holds for a failed cancel.
    if(controller.question.isWatch()){
      controller.question.setWatch(false);
      controller.question.getCount().setWatch(controller.question.getCount().getWatch()-1);
      controller.cbWatch.setChecked(false);
    }else{
      controller.question.setWatch(true);
      controller.question.getCount().setWatch(controller.question.getCount().getWatch()+1);
      controller.cbWatch.setChecked(true);
    }
    controller.cbWatch.setText(TextSpanUtils.textSizeSpannable("关注",controller.question.getCount().getWatch(),""));
  }

}
