/*
 * Sends a change to the follow relationship with an article's creator through the controller's
 * apiClient, then either broadcasts the new state or undoes the local change. request passes the
 * creator id and the chosen RelationShip. onSuccess logs the reply and posts a StateRefreshModel.
 * onFailure resets the creator's relationship and the followAction label. The controller's
 * article, apiClient, context and followAction are read when each step runs, so the article must
 * have a creator by then.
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

class ArticleRelationShipTask extends LoadingTask {
    final ArticleController controller;
    final ApiParams.RelationShip relationShip;

    ArticleRelationShipTask(final ArticleController controller, Context context, boolean showLoading, ApiParams.RelationShip relationShip) {
        super(context, showLoading);
        this.controller = controller;
        this.relationShip = relationShip;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return controller.apiClient.updateRelationShip(controller.article.getCreator().getId(), relationShip);
    }

    @Override
    protected void onSuccess(String result) {
        Log.i("relationship", result);
        StateRefreshModel stateRefreshModel = new StateRefreshModel();
        stateRefreshModel.setUser(this.controller.article.getCreator());
        stateRefreshModel.setFrom(this.controller.context);
        // The event carries the creator object and the controller's context as its origin, posted
        // under the "sync_relationship" tag.
        EventBus.getDefault().post(stateRefreshModel, "sync_relationship");
    }

    /**
     * A failed request takes the local toggle back. Sending FOLLOW leaves the creator marked not
     * followed and labelled "关注". Any other value marks followed with "已关注".
     */
    @Override
    protected void onFailure() {
        super.onFailure();

        if (relationShip.getValue().equals(ApiParams.RelationShip.FOLLOW.getValue())) {
            controller.article.getCreator().setRelationship(null);
            controller.followAction.setText("关注");
            return;
        }

        controller.article.getCreator().setRelationship(ApiParams.RelationShip.FOLLOW.getValue());
        controller.followAction.setText("已关注");
    }
}
