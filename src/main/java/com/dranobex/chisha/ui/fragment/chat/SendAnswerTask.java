/*
 * Posts one answer for the row at commentIndex and reports the outcome on that row. On failure,
 * the base handling runs and then the row is marked failed. On success, the row gets the server id
 * and the answer count rises. The header count is then updated, a COMMENT event is posted and the
 * row is marked sent.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.comment.CreateCommentModel;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.StateRefreshModel;
import com.dranobex.model.question.AnswerModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.simple.eventbus.EventBus;

class SendAnswerTask extends LoadingTask {
    final AnswerFragment fragment;
    final int commentIndex;
    final CreateCommentModel commentModel;

    SendAnswerTask(AnswerFragment fragment, Context context, boolean isLoading, int index, CreateCommentModel commentModel) {
        super(context, isLoading);
        this.fragment = fragment;
        this.commentIndex = index;
        this.commentModel = commentModel;
    }

    @Override
    protected void onFailure() {
        super.onFailure();
        fragment.adapter.sendFail(commentIndex);
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.answerQuestion(fragment.question.getId(), commentModel);
    }

    @Override
    protected void onSuccess(String result) {
        Log.d("comment", "result--->" + result);
        AnswerModel resultAnswer = JSON.parseObject(result, AnswerModel.class);
        // Copies the id from the response onto the locally added row, so commentIndex must still
        // point at that row.
        fragment.comments.get(commentIndex).setId(resultAnswer.getId());
        fragment.question.getCount().setAnswer(fragment.question.getCount().getAnswer() + 1);
        fragment.questionController.updateCommentNum(fragment.question.getCount().getAnswer());
        StateRefreshModel model = new StateRefreshModel();
        // The event uses the question id and carries the already increased count; for example, 4
        // answers become 5 and 5 is posted.
        model.setId(fragment.question.getId());
        model.setNum(fragment.question.getCount().getAnswer());
        model.setType(Preference.COMMENT);
        model.setFrom(fragment.getActivity());
        model.setNewsFeedType("question");
        EventBus.getDefault().post(model, "update_state_data");
        fragment.adapter.sendSuccess(commentIndex);
    }
}
