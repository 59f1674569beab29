/*
 * Loads the reviews of DishDetailActivity's current dish. request asks apiClient for reviews by
 * the dish's id. onSuccess parses the "results" array of the reply into ReviewModel objects, gives
 * them to the activity's dish adapter and marks the list with noMore. Unlike DishDetailTask, the
 * body must be a JSON object wrapping the list in a results field rather than the model itself.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.newsfeed.ReviewModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class DishReviewTask extends LoadingTask {
    final DishDetailActivity activity;

    DishReviewTask(DishDetailActivity activity, Context context, boolean isShowProgressDialog) {
        super(context, isShowProgressDialog);
        this.activity = activity;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.fetchReviews(activity.dish.getId());
    }

    @Override
    protected void onSuccess(String json) throws JSONException {
        Log.i("reviews", json);
        JSONObject result = new JSONObject(json);
        List<ReviewModel> reviews = JSON.parseArray(JsonUtils.getString(result, "results"), ReviewModel.class);
        activity.dishAdapter.refreshItems(reviews);
        // noMore is called after this single request, whatever the number of reviews returned.
        activity.listView.noMore();
    }
}
