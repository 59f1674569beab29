/*
 * Loads dishes for the repo dish screen and shows them. request() calls fetchDishes with
 * pageIndex. onSuccess logs the raw body under the tag "dish", parses the "results" array into
 * DishModel objects, and appends them to activity.dishes.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.adapter.DishAdapter;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.dish.DishModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RepoDishTask extends LoadingTask {

    final RepoDishActivity activity;
    final int pageIndex;

    RepoDishTask(RepoDishActivity activity, Context context, boolean showDialog, SwipeRefreshLayout refresh, int pageIndex) {
        super(context, showDialog, refresh);
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.fetchDishes(pageIndex);
    }

    @Override
    protected void onSuccess(String json) throws JSONException {
        Log.i("dish", json);
        JSONObject json2 = new JSONObject(json);
        List<DishModel> dishes = JSON.parseArray(JsonUtils.getString(json2, "results"), DishModel.class);
        // A new DishAdapter is built over the whole accumulated list on each success instead of
        // notifying the old one. The list is then marked noMore whatever the number of results.
        activity.dishes.addAll(dishes);
        activity.adapter = new DishAdapter(activity, activity.dishes);
        activity.lv.setAdapter(activity.adapter);
        AnimationUtils2.showListLayoutAnim(activity.lv);
        activity.lv.noMore();
    }
}
