package com.dranobex.chisha.widget;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.cherry_model.VoteModel;
import com.dranobex.model.cherry_model.item.ReviewModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Sends the user's up- or down-vote on the card's share. The server's copy of the share, with its new vote and counts, is kept for the other
 * screens and shown on the card.
 */
class ShareVoteTask extends LoadingTask {
    final ShareCardView view;
    final int pk;
    final VoteModel vote;

    ShareVoteTask(ShareCardView view, Context context, boolean showLoading, int pk, VoteModel vote) {
        super(context, showLoading);
        this.view = view;
        this.pk = pk;
        this.vote = vote;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return view.api.voteShare(pk, vote.getVote());
    }

    @Override
    protected void onSuccess(String result) {
        ReviewModel changed = JSON.parseObject(result, ReviewModel.class);
        MyApp.addStatus(changed);
        view.setStatus(changed);
    }
}
