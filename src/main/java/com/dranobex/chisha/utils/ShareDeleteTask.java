/*
 * Loading task that deletes a published share on the server through TokenUtils.apiClient. On
 * success it posts a StateRefreshModel tagged "update_state_data" on the default EventBus,
 * carrying the share's id and the DELETE type. TokenUtils.delete uses it only for non-draft
 * models; drafts are removed locally.
 */
package com.dranobex.chisha.utils;

import android.content.Context;

import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.StateRefreshModel;

import java.io.IOException;

import org.simple.eventbus.EventBus;

final class ShareDeleteTask extends com.dranobex.chisha.utils.task.LoadingTask {
    final NewsFeedModel model;
    final Context context;

    ShareDeleteTask(Context context, boolean showdialog, NewsFeedModel model, Context context1) {
        super(context, showdialog);
        this.model = model;
        // This stored context, not the one given to the base task, is recorded as the event's
        // source.
        this.context = context1;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return TokenUtils.apiClient.deleteShare(model.getId());
    }

    @Override
    protected void onSuccess(String message) {
        StateRefreshModel refreshModel = new StateRefreshModel();

        refreshModel.setId(model.getId());
        refreshModel.setType(Preference.DELETE);
        refreshModel.setFrom(context);
        refreshModel.setNewsFeedType("share");

        EventBus.getDefault().post(refreshModel, "update_state_data");
    }
}
