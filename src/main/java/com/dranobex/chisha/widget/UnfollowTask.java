package com.dranobex.chisha.widget;

import android.content.Context;

import com.dranobex.api.net.ApiParams;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * The signed-in user stops following the person of a card; the card's person keeps the new
 * state in MyApp's statuses for the other screens and the follow button shows it.
 */
class UnfollowTask extends LoadingTask {
    final HeroCardView card;
    final int userId;

    UnfollowTask(HeroCardView card, Context context, boolean showLoading, int userId) {
        super(context, showLoading);
        this.card = card;
        this.userId = userId;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return card.apiClient.updateRelationShip(userId, ApiParams.RelationShip.NONE);
    }

    @Override
    protected void onSuccess(String result) {
        card.userSummary.setIs_followed_by_me(false);
        MyApp.setStatus(card.userSummary);
        card.setStatus(card.userSummary);
    }
}
