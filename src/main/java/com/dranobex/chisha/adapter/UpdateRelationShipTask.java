/*
 * Sends one follow or unfollow change for a RecUserAdapter row as a LoadingTask: request calls the
 * adapter's ApiClient with the row user's id, onSuccess broadcasts the updated user, and onFailure
 * undoes the change the caller already made to the label and model before execute.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.dranobex.api.net.ApiParams;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.newsfeed.StateRefreshModel;

import java.io.IOException;

import org.simple.eventbus.EventBus;

class UpdateRelationShipTask extends LoadingTask {
    final ApiParams.RelationShip relationShip;
    final int position;
    final TextView textView;
    final RecUserAdapter owner;

    UpdateRelationShipTask(RecUserAdapter owner, Context context, boolean isLoading, int position, ApiParams.RelationShip relationShip, TextView textView) {
        super(context, isLoading);
        this.owner = owner;
        this.position = position;
        this.relationShip = relationShip;
        this.textView = textView;
    }

    @Override
    protected ApiResponse request() throws IOException {
        // The user is looked up by position when the request runs, not when the task was built.
        return owner.api.updateRelationShip(owner.items.get(position).getId(), relationShip);
    }

    @Override
    protected void onSuccess(String response) {
        Log.i("relationship", response);

        // Posted under the sync_relationship tag with the updated user and the context that made
        // the change, so subscribers can bring their copies of that user in line.
        StateRefreshModel refreshModel = new StateRefreshModel();
        refreshModel.setUser(owner.items.get(position));
        refreshModel.setFrom(owner.context);
        EventBus.getDefault().post(refreshModel, "sync_relationship");
    }

    // Reverts the follow state that was already shown before the request failed.
    @Override
    protected void onFailure() {
        super.onFailure();
        // A failed follow goes back to a null relationship; a failed unfollow restores the FOLLOW
        // value.
        if (relationShip.getValue().equals(ApiParams.RelationShip.FOLLOW.getValue())) {
            owner.items.get(position).setRelationship(null);
            textView.setText("关注");
        } else {
            owner.items.get(position).setRelationship(ApiParams.RelationShip.FOLLOW.getValue());
            textView.setText("已关注");
        }
    }
}
