/*
 * Loads full details of DishDetailActivity's current dish. request fetches by the dish's id, so
 * that dish must already hold an id before execute. onSuccess parses the whole JSON body as a
 * DishModel, replaces the activity's dish with it and renders it.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.dish.DishModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

class DishDetailTask extends LoadingTask {

    final DishDetailActivity activity;

    DishDetailTask(DishDetailActivity activity, Context context, boolean isShowProgressDialog) {
        super(context, isShowProgressDialog);
        this.activity = activity;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.fetchDishDetail(activity.dish.getId());
    }

    @Override
    protected void onSuccess(String json) {
        Log.i("dishdetail", json);
        // The parsed object replaces the old one, so later readers such as RepoOpenListener see
        // the fetched data.
        activity.dish = JSON.parseObject(json, DishModel.class);
        activity.bindDish(activity.dish);
    }
}
