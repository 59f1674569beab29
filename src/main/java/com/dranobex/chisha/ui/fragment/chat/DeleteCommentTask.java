/*
 * Deletes one comment on the server and mirrors that locally. request() sends the stored comment
 * id. handleResponse removes the given comment object from the fragment's list, lowers the count,
 * broadcasts it and refreshes the adapter.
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

/**
 * 删除评论的异步任务类
 */
class DeleteCommentTask extends LoadingTask{
    final CommentFragment fragment;
    final int commentId;
    final CommentModel comment;

    DeleteCommentTask(CommentFragment fragment, Context context, boolean isCancelable, int commentId, CommentModel comment) {
        super(context, isCancelable);
        this.fragment = fragment;
        this.commentId = commentId;
        this.comment = comment;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.api.deleteComment(commentId);
    }

    @Override
    protected void onSuccess(String result) {
        // Removal matches the CommentModel passed in, not the id, so the caller must pass the
        // instance held in the list or an equal one.
        fragment.comments.remove(comment);
        // Lowering the count before building the event means the event and the controller both see
        // the new value; for example, 6 becomes 5. The event also carries the deleted id.
        fragment.newsfeed.getCount().setComment(fragment.newsfeed.getCount().getComment() - 1);
        StateRefreshModel stateRefreshModel = new StateRefreshModel();
        stateRefreshModel.setId(fragment.shareId);
        stateRefreshModel.setCommentId(commentId);
        stateRefreshModel.setNum(fragment.newsfeed.getCount().getComment());
        stateRefreshModel.setType(Preference.COMMENT_DELETE);
        stateRefreshModel.setFrom(fragment.getActivity());
        EventBus.getDefault().post(stateRefreshModel, "update_state_data");
        fragment.controller.updateCommentNum(fragment.newsfeed.getCount().getComment());
        fragment.adapter.notifyDataSetChanged();
    }
}
