/*
 * Sends a follow or unfollow request for a user from PersonPageActivity; on success it updates
 * userDetail and broadcasts it on EventBus, and on failure it puts the star button label back.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.util.Log;

import com.dranobex.api.net.ApiParams;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.newsfeed.StateRefreshModel;

import java.io.IOException;

import org.simple.eventbus.EventBus;

class RelationshipUpdateTask extends LoadingTask {

	final PersonPageActivity activity;
	final int userId;
	final ApiParams.RelationShip ship;

	RelationshipUpdateTask(PersonPageActivity activity, Context context,
			int userId, ApiParams.RelationShip ship) {
		super(context);
		this.activity = activity;
		this.userId = userId;
		this.ship = ship;
	}

	@Override
	protected ApiResponse request() throws IOException {

		return activity.apiClient.updateRelationShip(userId, ship);
	}

	@Override
	protected void onSuccess(String json) {
		Log.i("relationship", json);
		// Only FOLLOW is compared by value; every other relationship is treated as unfollow and
		// sets the field to null.
		if (ship.getValue().equals(ApiParams.RelationShip.FOLLOW.getValue())) {
			activity.userDetail.setRelationship(ApiParams.RelationShip.FOLLOW.getValue());
		} else {
			activity.userDetail.setRelationship(null);
		}
		// 通知其它页面同步
		StateRefreshModel model = new StateRefreshModel();
		model.setUser(activity.userDetail);
		// The sending activity travels with the event, so the "sync_relationship" message carries
		// the page it came from.
		model.setFrom(activity);
		EventBus.getDefault().post(model, "sync_relationship");
	}

	@Override
	protected void onFailure() {
		super.onFailure();

		// The label returns to its state before the request: a failed follow shows "关注" again, a
		// failed unfollow shows "已关注".
		if (ship.getValue().equals(ApiParams.RelationShip.FOLLOW.getValue())) {
			activity.headerController.refreshStarBtn("关注");
		} else {
			activity.headerController.refreshStarBtn("已关注");
		}
	}

}
