/*
 * Searches the dishes of one restaurant by keyword and category and shows the result in the
 * fragment. request() calls searchItemInRepo through the fragment's API client. onSuccess hides
 * the progress bar and clears the fragment's repoList. It then stores the parsed DishModel list in
 * fragment.dishes, passes it to the adapter and calls onDataReset.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.dish.DishModel;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class SearchDishTask extends LoadingTask {
    final ChooseDishFragment fragment;
    final  Integer repoId;
    final  String keyword;
    final String category;
    SearchDishTask(ChooseDishFragment fragment, Context context, boolean isShowDialog, Integer repoId, String keyword,String category) {
        // No refresh layout is passed to LoadingTask here, unlike the timeline and bucket tasks.
        super(context, isShowDialog);
        this.fragment = fragment;
        this.repoId = repoId;
        this.keyword = keyword;
        this.category = category;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.searchItemInRepo(repoId, keyword,category);
    }

    @Override
    protected void onSuccess(String result) throws JSONException {
        fragment.proBar.setVisibility(View.GONE);
        fragment.repoList.clear();

        JSONObject jsonObject = new JSONObject(result);
        // The parsed list replaces fragment.dishes rather than being merged, and that same list
        // object is handed to the adapter.
        fragment.dishes = JSON.parseArray(JsonUtils.getString(jsonObject, "results"), DishModel.class);
        fragment.adapter.addMoreItem(fragment.dishes);
        fragment.onDataReset();
    }
}
