/*
 * Fetches a fresh page of answers without touching the shown list. If the page is non-empty and
 * the list is empty or ends with a different id, the page is kept in newComments, the refresh
 * prompt is shown and refreshing is set, so the fragment can apply the page later.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Context;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.question.AnswerModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RefreshAnswersTask extends LoadingTask {
    final AnswerFragment fragment;
    final String fromTime;
    final String toTime;

    RefreshAnswersTask(AnswerFragment fragment, Context context, boolean isLoading, String fromTime, String toTime) {
        super(context, isLoading);
        this.fragment = fragment;
        this.fromTime = fromTime;
        this.toTime = toTime;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.fetchQuestionAnswers(fragment.activityId, fromTime, toTime);
    }

    @Override
    protected void onSuccess(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        result = JsonUtils.getString(json, "results");
        List<AnswerModel> comments = fragment.parseComments(result, AnswerModel.class);
        // Example: if the shown list ends with id 41 and the fetched page ends with 43, the prompt
        // shows. If the page ends with 41 nothing changes, and an empty page never changes
        // anything.
        if (comments.size() != 0) {
            if (fragment.comments.size() == 0
                    || !comments.get(comments.size() - 1).getId().equals(fragment.comments.get(fragment.comments.size() - 1).getId())) {
                fragment.newComments.clear();
                fragment.newComments = comments;
                fragment.adapter.showRefresh();
                fragment.adapter.notifyDataSetChanged();
                fragment.refreshing = true;
            }
        }
    }
}
