/*
 * A background request that sets the relationship with one user, then reconciles the adapter's
 * row. request sends the user id and target relationship through the adapter's ApiClient. On
 * success the row's model takes the new state, and a StateRefreshModel with the user and source
 * context is posted on the default EventBus under the tag "sync_relationship". On failure the
 * label, colour and model return to their state before the click.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.dranobex.api.net.ApiParams;
import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.newsfeed.StateRefreshModel;

import java.io.IOException;

import org.simple.eventbus.EventBus;

class FollowTask extends LoadingTask {
        final RelationshipAdapter owner;
        final int position;
        final ApiParams.RelationShip relationship;
        /**
         * position holds the user id sent to the server; index is the row in owner.items.
         */
        final int index;
        final TextView view;

        FollowTask(RelationshipAdapter relationshipAdapter, Context context, boolean cancelable, int position, ApiParams.RelationShip relationship, int position2, TextView view) {
            super(context, cancelable);
            this.position = position;
            this.relationship = relationship;
            this.index = position2;
            this.view = view;
            owner = relationshipAdapter;
        }

        @Override
        protected ApiResponse request() throws IOException {
            // Sends the user id held in position, not the row index.
            return owner.relationshipApi.updateRelationShip(position, relationship);
        }

        @Override
        protected void onSuccess(String result) {
            Log.i("relationship", result);
            // FOLLOW stores its value string. Any other target clears the relationship to null,
            // which bindItem reads as not followed.
            if (relationship.getValue().equals(ApiParams.RelationShip.FOLLOW.getValue())) {
                owner.items.get(index).setRelationship(relationship.getValue());
            } else {
                owner.items.get(index).setRelationship(null);
            }
            StateRefreshModel stateRefreshModel = new StateRefreshModel();
            stateRefreshModel.setUser(owner.items.get(index));
            stateRefreshModel.setFrom(owner.context);
            EventBus.getDefault().post(stateRefreshModel, "sync_relationship");
        }


        @Override
        protected void onFailure() {
            super.onFailure();
            // A failed follow returns to unfollowed (null, blue "关注"). A failed unfollow returns
            // to followed (the FOLLOW value, grey "已关注").
            if (relationship.getValue().equals(ApiParams.RelationShip.FOLLOW.getValue())) {
                owner.items.get(index).setRelationship(null);
                view.setText("关注");
                view.setTextColor(owner.context.getResources().getColor(R.color.blue));
            } else {
                owner.items.get(index).setRelationship(ApiParams.RelationShip.FOLLOW.getValue());
                view.setText("已关注");
                view.setTextColor(owner.context.getResources().getColor(R.color.grey));
            }
        }
    }
