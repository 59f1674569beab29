/*
 * Sends a follow-state change for the creator of one recommended-user item and reports the
 * outcome. request calls the owner adapter's api with the creator id at the captured position. On
 * success it posts a StateRefreshModel, carrying that user and the owner's context, under the
 * "sync_relationship" event bus tag. On failure it puts the creator's relationship and the button
 * text back to the opposite of what was requested.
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

class RelationshipTask extends LoadingTask {
    final int position;
    final ApiParams.RelationShip relationship;
    final TextView textView;
    final RecUserAdapter2 owner;

    RelationshipTask(final RecUserAdapter2 recUserAdapter2, final Context context, boolean showLoading, final int position, final ApiParams.RelationShip relationship, final TextView textView) {
        super(context, showLoading);
        owner = recUserAdapter2;
        this.position = position;
        this.relationship = relationship;
        this.textView = textView;
    }

    @Override
    protected ApiResponse request() throws IOException {
        // The item is looked up by position when the request runs, so the owner's list must still
        // hold it at that index.
        return owner.api.updateRelationShip(owner.items.get(position).getCreator().getId(), relationship);
    }

    @Override
    protected void onSuccess(String success) {
        Log.i("relationship", success);
        StateRefreshModel s = new StateRefreshModel();
        s.setUser(owner.items.get(position).getCreator());
        s.setFrom( owner.context);
        // Subscribers to this tag receive the updated user and the owner's context as the sender.
        EventBus.getDefault().post(s, "sync_relationship");
    }

    @Override
    protected void onFailure() {
        super.onFailure();
        // Undoes the optimistic follow state when the request failed.
        if (relationship.getValue().equals(ApiParams.RelationShip.FOLLOW.getValue())) {
            owner.items.get(position).getCreator().setRelationship(null);
            textView.setText("关注");
        } else {
            owner.items.get(position).getCreator().setRelationship(ApiParams.RelationShip.FOLLOW.getValue());
            textView.setText("已关注");
        }
    }
}
