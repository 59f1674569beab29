package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.dranobex.api.net.ApiParams;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * The signed-in user follows the person of the page; the page's copy keeps the new state for
 * the other screens and the follow button shows it.
 */
class FollowUserTask extends LoadingTask {
    final PersonDetailActivity activity;
    final int userId;

    FollowUserTask(PersonDetailActivity activity, Context context, boolean showLoading, int userId) {
        super(context, showLoading);
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.updateRelationShip(userId, ApiParams.RelationShip.FOLLOW);
    }

    @Override
    protected void onSuccess(String result) {
        activity.user.setIs_followed_by_me(true);
        MyApp.addStatus(activity.user);
        activity.updateFollowButton(activity.user);
    }
}
