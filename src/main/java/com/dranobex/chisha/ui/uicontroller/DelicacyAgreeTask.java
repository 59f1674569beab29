/*
 * Sends an agree or un-agree on the current review of a DelicacyController's feed, then broadcasts
 * the new state or undoes it. request passes the Preference and currentReview's id to
 * requestParams.updateAttitudes. onSuccess posts a StateRefreshModel with the feed id, review
 * position and agree count. onFailure resets agreed, the review's attitude and count, and tagText.
 * Each step reads the controller's feed, currentIndex and currentReview when it runs, so a change
 * to currentIndex in between sends the update or rollback to another review.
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

class DelicacyAgreeTask extends LoadingTask {
    final DelicacyController controller;
    final Preference preference;

    DelicacyAgreeTask(final DelicacyController controller, Context context, boolean showLoading, Preference preference) {
        super(context, showLoading);
        this.controller = controller;
        this.preference = preference;
    }

    @Override
    protected void onSuccess(String result) {
        StateRefreshModel stateRefreshModel = new StateRefreshModel();
        stateRefreshModel.setId(controller.feed.getId());
        // Reads the agree count as the card set it. currentIndex must be a valid index
        // into feed.getReviews().
        stateRefreshModel.setNum(controller.feed.getReviews().get(this.controller.currentIndex).getCount().getAgree());
        stateRefreshModel.setReviewPos(controller.currentIndex);
        stateRefreshModel.setType(Preference.AGREE);
        stateRefreshModel.setPreference(preference);
        stateRefreshModel.setFrom(controller.context);
        // DelicacyLikeTask posts the same "update_state_data" tag with type LIKE, so the type
        // field is what separates the two events.
        stateRefreshModel.setNewsFeedType("share");
        EventBus.getDefault().post(stateRefreshModel, "update_state_data");
    }

    @Override
    protected ApiResponse request() throws IOException {
        return controller.requestParams.updateAttitudes(preference, controller.currentReview.getId());
    }

    /**
     * A failed request takes the local toggle back: agreed flips before the count update.
     */
    @Override
    protected void onFailure() {

        controller.agreed = !controller.agreed;
        if (preference == Preference.AGREE) {
            controller.feed.getReviews().get(controller.currentIndex).setAttitude(Preference.NONE.getValue());
            // Undoing an agree: both the count written and the label below read currentReview's
            // agree, so with 5 there the list entry is set to 4.
            controller.feed.getReviews().get(controller.currentIndex).getCount().setAgree(controller.currentReview.getCount().getAgree() - 1);
            // The label text comes from DelicacyController.evaluationLabels keyed by
            // currentReview's evaluation, with "+1" and the already flipped agreed flag passed to
            // TextSpanUtils.
            controller.tagText.setText(TextSpanUtils.textSizeSpannable(DelicacyController.evaluationLabels.get(controller.currentReview.getEvaluation()), controller.currentReview.getCount().getAgree(), "+1", controller.agreed));
        } else {
            controller.feed.getReviews().get(controller.currentIndex).setAttitude(Preference.AGREE.getValue());
            // Undoing an un-agree: the entry returns to AGREE and its count rises by one, so 5
            // becomes 6, and "!" is passed instead of "+1".
            controller.feed.getReviews().get(controller.currentIndex).getCount().setAgree(controller.currentReview.getCount().getAgree() + 1);
            controller.tagText.setText(TextSpanUtils.textSizeSpannable(DelicacyController.evaluationLabels.get(controller.currentReview.getEvaluation()), controller.currentReview.getCount().getAgree(), "!", controller.agreed));
        }
    }
}
