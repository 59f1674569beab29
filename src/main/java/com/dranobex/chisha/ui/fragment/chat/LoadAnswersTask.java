/*
 * Fetches a page of the question's answers between two time bounds and merges it into the
 * fragment's list. A load-more puts the page above the existing rows; any other load replaces the
 * list.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Context;
import android.util.Log;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.question.AnswerModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class LoadAnswersTask extends LoadingTask {
    final AnswerFragment fragment;
    final String fromTime;
    final String toTime;

    LoadAnswersTask(AnswerFragment fragment, Context context, boolean isLoading, String fromTime, String toTime) {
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
        Log.i("answer", result);
        JSONObject json = new JSONObject(result);
        result = JsonUtils.getString(json, "results");
        List<AnswerModel> comments = fragment.parseComments(result, AnswerModel.class);
        // A load-more with fewer than 20 hides the load-more control. Any other load completes the
        // refresh and shows the control for 20 or more. A load-more with 20 or more leaves it as
        // is. For example, a first page of 12 completes the refresh but does not change
        // visibility.
        if (comments.size() < 20 && fragment.loadingMore) {
            fragment.adapter.setLoadMoreVisible(false);
        } else if (!fragment.loadingMore) {
            fragment.adapter.refreshComplete();
            if (comments.size() >= 20) {
                fragment.adapter.setLoadMoreVisible(true);
            }
        }
        if (fragment.loadingMore) {
            fragment.adapter.addTopItems(comments);
            fragment.loadingMore = false;
        } else {
            fragment.adapter.refreshItems(comments);
        }
        // A lastId of -1 is replaced by the adapter's row count, which is the position scrolled to
        // below.
        if (fragment.lastId == -1) {
            fragment.lastId = fragment.adapter.getCount();
        }
        if (fragment.comments.size() == 0 && fragment.timerEnabled) {
            fragment.inputFragment.showSoftInput();
        }
        // Because timerEnabled is cleared here, this runs on one load only: the list scrolls to
        // lastId and the countdown starts; on that load an empty list also opens the keyboard.
        if (fragment.timerEnabled) {
            fragment.listView.smoothScrollToPosition(fragment.lastId);
            fragment.countDownTimer.start();
            fragment.timerEnabled = false;
        }
    }
}
