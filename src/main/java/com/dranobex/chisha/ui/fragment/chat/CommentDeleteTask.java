/*
 * Deletes a comment on the server by id. On success it removes the model from the fragment's list,
 * lowers the feed's comment count, and passes the new count to event listeners and to the header.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.comment.CommentModel;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.StateRefreshModel;

import java.io.IOException;

import org.simple.eventbus.EventBus;

class CommentDeleteTask extends LoadingTask {
    final CommentFragment fragment;
    final Integer commentId;
    final CommentModel comment;

    CommentDeleteTask(CommentFragment fragment, Context context, boolean showLoading, Integer commentId, CommentModel comment) {
        super(context, showLoading);
        this.fragment = fragment;
        this.commentId = commentId;
        this.comment = comment;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.deleteComment(commentId);
    }

    @Override
    protected void onSuccess(String result) {
        // Removal matches the CommentModel instance given to the task, so it only takes effect if
        // that object is still in comments.
        fragment.comments.remove(comment);
        fragment.newsFeed.getCount().setComment(fragment.newsFeed.getCount().getComment() - 1);

        StateRefreshModel refreshModel = new StateRefreshModel();
        refreshModel.setId(fragment.activityId);
        refreshModel.setCommentId(commentId);
        // Carries the already lowered count, so 5 comments become 4 before the event is posted.
        refreshModel.setNum(fragment.newsFeed.getCount().getComment());
        refreshModel.setType(Preference.COMMENT_DELETE);
        refreshModel.setFrom(fragment.getActivity());
        EventBus.getDefault().post(refreshModel, "update_state_data");

        fragment.delicacyController.updateCommentNum(fragment.newsFeed.getCount().getComment());
        fragment.adapter.notifyDataSetChanged();
    }
}
