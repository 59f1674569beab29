package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.cherry_model.VoteModel;
import com.dranobex.model.cherry_model.item.ReviewModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Sends the user's up- or down-vote on a share. The server answers with the share's new vote and counts; that copy is kept for the
 * other screens and the page is bound again from it.
 */
class PostShareVoteTask extends LoadingTask {
    final SharePageActivity activity;
    final int shareId;
    final VoteModel vote;

    PostShareVoteTask(SharePageActivity activity, Context context, boolean showLoading, int shareId, VoteModel vote) {
        super(context, showLoading);
        this.activity = activity;
        this.shareId = shareId;
        this.vote = vote;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.voteShare(shareId, vote.getVote());
    }

    @Override
    protected void onSuccess(String result) {
        MyApp.addStatus(JSON.parseObject(result, ReviewModel.class));
        activity.bindReview(result);
    }
}
