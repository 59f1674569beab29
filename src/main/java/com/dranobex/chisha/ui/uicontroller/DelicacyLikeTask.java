/*
 * Sends a like or unlike on a DelicacyController's feed, then broadcasts the new state or undoes
 * it. request passes the Preference and feed id to requestParams.updateFeelings. onSuccess posts a
 * StateRefreshModel with the feed id, like count, preference and type LIKE. onFailure resets
 * tagLike's checked state, the feed's feeling and count, and the label. The feed is read when each
 * step runs, not when the task is built.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.content.Context;

import com.dranobex.chisha.utils.TextSpanUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.StateRefreshModel;

import java.io.IOException;

import org.simple.eventbus.EventBus;

class DelicacyLikeTask extends LoadingTask {
    final DelicacyController controller;
    final Preference preference;

    DelicacyLikeTask(DelicacyController controller, Context context, boolean showLoading, Preference preference) {
        super(context, showLoading);
        this.controller = controller;
        this.preference = preference;
    }

    @Override
    protected void onSuccess(String result) {
        StateRefreshModel stateRefreshModel = new StateRefreshModel();
        stateRefreshModel.setId(controller.feed.getId());
        // The count is read at success time, so it reflects any change made to the feed's count
        // before then.
        stateRefreshModel.setNum(controller.feed.getCount().getLike());
        stateRefreshModel.setPreference(preference);
        stateRefreshModel.setType(Preference.LIKE);
        stateRefreshModel.setFrom(controller.context);
        stateRefreshModel.setNewsFeedType("share");
        EventBus.getDefault().post(stateRefreshModel, "update_state_data");
    }

    @Override
    protected ApiResponse request() throws IOException {
        return controller.requestParams.updateFeelings(preference, controller.feed.getId());
    }

    /**
     * A failed request takes the local toggle back. LIKE unchecks and decrements, so 5 becomes 4.
     * Anything else checks and increments, so 5 becomes 6. The tag text is then rebuilt from the
     * new count.
     */
    @Override
    protected void onFailure() {
        super.onFailure();

        if (preference == Preference.LIKE) {
            controller.tagLike.setChecked(false);
            controller.feed.setFeeling(Preference.NONE.getValue());
            controller.feed.getCount().setLike(controller.feed.getCount().getLike() - 1);
        } else {
            controller.tagLike.setChecked(true);
            controller.feed.setFeeling(Preference.LIKE.getValue());
            controller.feed.getCount().setLike(controller.feed.getCount().getLike() + 1);
        }
        // The label is rebuilt after both branches, so it always shows the count just written,
        // with "赞" as its text.
        controller.tagLike.setText(TextSpanUtils.textSizeSpannable("赞", controller.feed.getCount().getLike(), ""));
    }
}
