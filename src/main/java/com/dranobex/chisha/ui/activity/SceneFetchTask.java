/*
 * Searches scenes in the background for a scene id and keyword through the activity's ApiClient.
 * On success it replaces both the shown scenes and the unfiltered sceneCache with the reply's
 * "results" array, then records the keyword. SceneSearchWatcher filters sceneCache into scenes as
 * the user types. SceneSearchTimer starts a new search only when the trimmed text differs from
 * keyword.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.newsfeed.SceneModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SceneFetchTask extends LoadingTask {
    final String keyword;
    final Integer sceneId;
    private final ChooseSceneActivity chooseActivity;

    SceneFetchTask(ChooseSceneActivity chooseActivity, Context context, boolean isSilent, Integer sceneId, String keyword) {
        super(context, isSilent);
        this.chooseActivity = chooseActivity;
        this.sceneId = sceneId;
        this.keyword = keyword;
    }

    @Override
    protected ApiResponse request() throws IOException {
        // String.valueOf turns a null sceneId into the text "null"; SceneSearchTimer passes 0,
        // which is sent as "0".
        return chooseActivity.apiClient.fetchScenes(String.valueOf(sceneId), keyword);
    }

    @Override
    protected void onSuccess (String json) throws JSONException {

        // Clearing and notifying happen before parsing, so a reply that fails to parse leaves an
        // empty list.
        chooseActivity.proBar.setVisibility(View.GONE);
        chooseActivity.scenes.clear();
        chooseActivity.sceneCache.clear();
        chooseActivity.adapter.notifyDataSetChanged();

        JSONObject response = new JSONObject(json);

        List<SceneModel> features = JSON.parseArray(JsonUtils.getString(response, "results"), SceneModel.class);

        if (features != null) {
            for (SceneModel m : features) {
                chooseActivity.scenes.add(m);
                chooseActivity.sceneCache.add(m);
            }
            chooseActivity.adapter.notifyDataSetChanged();

            // keyword only changes when parsing gave a list, so a null result lets the timer retry
            // the same text.
            chooseActivity.keyword = keyword;
        }
    }
}
