/*
 * Fetches features matching a keyword in the background through the activity's ApiClient. On
 * success it replaces both the shown list and its unfiltered cache with the reply's "results"
 * array, then records the keyword. FeatureSearchWatcher filters featureCache into features as the
 * user types. FeatureSearchTimer compares keyword with the current text.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.question.FeatureModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class FeatureFetchTask extends LoadingTask {
    final String keyword;
    private final ChooseFeatureActivity chooseActivity;

    FeatureFetchTask(ChooseFeatureActivity chooseActivity, Context context, boolean isSilent, String keyword) {
        super(context, isSilent);
        this.chooseActivity = chooseActivity;
        this.keyword = keyword;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return chooseActivity.apiClient.fetchFeatures(keyword);
    }

    @Override
    protected void onSuccess (String json) throws JSONException {

        // Both lists are emptied and the adapter notified before parsing, so a reply that fails to
        // parse leaves an empty list rather than stale results.
        chooseActivity.proBar.setVisibility(View.GONE);
        chooseActivity.features.clear();
        chooseActivity.featureCache.clear();
        chooseActivity.adapter.notifyDataSetChanged();

        JSONObject response = new JSONObject(json);

        List<FeatureModel> features = JSON.parseArray(JsonUtils.getString(response, "results"), FeatureModel.class);

        if (features != null) {
            for (FeatureModel m : features) {
                chooseActivity.features.add(m);
                chooseActivity.featureCache.add(m);
            }
            chooseActivity.adapter.notifyDataSetChanged();

            // keyword is only updated when parsing gave a list, so the timer still sees a
            // difference and can search the same text again after a null result.
            chooseActivity.keyword = keyword;
        }
    }
}
