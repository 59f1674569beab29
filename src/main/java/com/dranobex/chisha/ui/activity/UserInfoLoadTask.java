/*
 * Fetches a user's details for PersonPageActivity, stores them in userDetail and fills the header,
 * action bar title, map section title, counts and sections from them.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.person.UserDetailModel;

import java.io.IOException;

class UserInfoLoadTask extends LoadingTask {

	final PersonPageActivity activity;
	final int userId;

	UserInfoLoadTask(PersonPageActivity activity, Context context,
			boolean showAlert, int userId) {
		super(context, showAlert);
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	protected ApiResponse request() throws IOException {

		return activity.apiClient.fetchUserInfo(userId);
	}

	@Override
	protected void onSuccess(String json) {
		// userDetail is set before the view calls, which read it through the activity.
		activity.userDetail = JSON.parseObject(json, UserDetailModel.class);
		activity.headerController.setUserViews(activity.userDetail);

		// When getUserId returns -1 the own-page test is skipped and the star button keeps its
		// state.
		if (UserSession.getUserId() != -1) {
			// 查看自己的主页时隐藏关注按钮
			if (activity.userDetail.getId() == UserSession.getUserId()) {
				activity.headerController.setStarButtonVisiable(4);
			}
		}

		activity.actionBar.setTitle(activity.userDetail.getDisplay_name());
		// For example a display name "Ann" gives the map section title "Ann 的美食地图".
		activity.mapSection.setTitle(activity.userDetail.getDisplay_name() + " 的美食地图");
		PersonPageActivity.showCounts(activity, activity.userDetail.getCount());
		PersonPageActivity.showSections(activity, activity.userDetail);
	}
}
