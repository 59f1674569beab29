/*
 * Changes the follow relationship with a feed's creator through the DelicacyController's
 * requestParams, then broadcasts the new state or undoes the local change. request sends the
 * creator id with the chosen RelationShip. onSuccess logs the reply and posts a StateRefreshModel
 * holding that creator and the controller's context. onFailure resets the creator's relationship
 * and the tvFollowAction label. The feed is read when each step runs, so it must have a creator by
 * then.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.content.Context;
import android.util.Log;

import com.dranobex.api.net.ApiParams;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.newsfeed.StateRefreshModel;

import java.io.IOException;

import org.simple.eventbus.EventBus;

class DelicacyFollowTask extends LoadingTask {
    final DelicacyController controller;
    final ApiParams.RelationShip relationShip;

    DelicacyFollowTask(final DelicacyController controller, Context context, boolean showLoading, ApiParams.RelationShip relationShip) {
        super(context, showLoading);
        this.controller = controller;
        this.relationShip = relationShip;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return controller.requestParams.updateRelationShip(controller.feed.getCreator().getId(), relationShip);
    }

    @Override
    protected void onSuccess(String result) {
        Log.i("relationship", result);
        StateRefreshModel stateRefreshModel = new StateRefreshModel();
        stateRefreshModel.setUser(this.controller.feed.getCreator());
        stateRefreshModel.setFrom(this.controller.context);
        // ArticleRelationShipTask posts the same tag with the same fields, so both follow paths
        // reach the same subscribers.
        EventBus.getDefault().post(stateRefreshModel, "sync_relationship");
    }

    /**
     * A failed request takes the local toggle back. Sending FOLLOW clears the relationship and
     * shows "关注", otherwise FOLLOW is set and "已关注" shown.
     */
    @Override
    protected void onFailure() {
        super.onFailure();
        if (relationShip.getValue().equals(ApiParams.RelationShip.FOLLOW.getValue())) {
            controller.feed.getCreator().setRelationship(null);
            controller.tvFollowAction.setText("关注");
            return;
        }

        controller.feed.getCreator().setRelationship(ApiParams.RelationShip.FOLLOW.getValue());
        controller.tvFollowAction.setText("已关注");
    }
}
