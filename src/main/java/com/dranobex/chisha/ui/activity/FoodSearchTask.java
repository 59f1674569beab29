/*
 * Searches dishes in a repo for EditFoodInfoActivity by keyword and category. request forwards the
 * three values to apiClient.searchItemInRepo. onSuccess hides the progress bar, parses the
 * "results" array into DishModel objects kept as cachedDishes and copies them into
 * displayedDishes. It then shows the food list, notifies the adapter and calls
 * showSoftInput with the name field.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.dish.DishModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class FoodSearchTask extends LoadingTask {
    final EditFoodInfoActivity activity;

    /**
     * repoId is an Integer and so may be null; it is passed to searchItemInRepo unchanged.
     */
    final Integer repoId;
    final String keyword;
    final String category;

    FoodSearchTask(EditFoodInfoActivity activity, Context context, boolean isShowProgressDialog, Integer repoId, String keyword, String category) {
        super(context, isShowProgressDialog);
        this.activity = activity;
        this.repoId = repoId;
        this.keyword = keyword;
        this.category = category;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.searchItemInRepo(repoId, keyword, category);
    }

    @Override
    protected void onSuccess(String json) throws JSONException {
        Log.i("response", json);
        activity.proBar.setVisibility(View.GONE);
        JSONObject result = new JSONObject(json);
        String dishesStr = JsonUtils.getString(result, "results");
        activity.allDishes = JSON.parseArray(dishesStr, DishModel.class);
        // displayedDishes is cleared and refilled in place rather than reassigned, so every holder
        // of that list reference sees the new items, while cachedDishes keeps the full result
        // separately.
        activity.dishes.clear();
        for (DishModel dish : activity.allDishes) {
            activity.dishes.add(dish);
        }
        activity.lvFood.setVisibility(View.VISIBLE);
        activity.dishAdapter.notifyDataSetChanged();
        activity.inputMethodManager.showSoftInput(
                activity.etFoodName, 0);
    }
}
