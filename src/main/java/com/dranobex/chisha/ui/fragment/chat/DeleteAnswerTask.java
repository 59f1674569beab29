/*
 * Deletes one answer on the server and then updates local state. The answer leaves the fragment's
 * list and the question's answer count drops by one. The header count is updated, and an
 * update_state_data event is posted. The count changes before the event is built, so the event
 * carries the new total; for example, 6 answers become 5 and 5 is posted.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.StateRefreshModel;
import com.dranobex.model.question.AnswerModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.simple.eventbus.EventBus;

class DeleteAnswerTask extends LoadingTask {
    final AnswerFragment fragment;
    final Integer commentId;
    final AnswerModel answerModel;

    DeleteAnswerTask(AnswerFragment fragment, Context context, boolean isLoading, Integer commentId, AnswerModel answerModel) {
        super(context, isLoading);
        this.fragment = fragment;
        this.commentId = commentId;
        this.answerModel = answerModel;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.deleteAnswer(commentId);
    }

    @Override
    protected void onSuccess(String result) {
        fragment.comments.remove(answerModel);
        fragment.question.getCount().setAnswer(fragment.question.getCount().getAnswer() - 1);
        StateRefreshModel model = new StateRefreshModel();
        model.setId(fragment.activityId);
        model.setCommentId(commentId);
        model.setNum(fragment.question.getCount().getAnswer());
        model.setType(Preference.COMMENT_DELETE);
        // Subscribers compare this activity with their own to decide whether to act on the event.
        model.setFrom(fragment.getActivity());
        model.setNewsFeedType("question");
        EventBus.getDefault().post(model, "update_state_data");
        fragment.questionController.updateCommentNum(fragment.question.getCount().getAnswer());
        fragment.adapter.notifyDataSetChanged();
    }
}
