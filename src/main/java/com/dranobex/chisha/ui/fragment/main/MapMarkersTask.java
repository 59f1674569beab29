/*
 * Loads map markers for MapFragment and redraws them. request picks the endpoint from ownProfile,
 * and onSuccess replaces the fragment's markers list with the parsed results and passes it to the
 * map controller. Progress is hidden from both onSuccess and onFinish.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.map.MapParamsModel;
import com.dranobex.model.map.MapResultModel;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class MapMarkersTask extends LoadingTask {
    final MapFragment fragment;
    final MapParamsModel query;
    final boolean refresh;

    MapMarkersTask(MapFragment fragment, Context context, boolean showProgress, MapParamsModel query, boolean refresh) {
        super(context, showProgress);
        this.fragment = fragment;
        this.query = query;
        this.refresh = refresh;
    }

    @Override
    protected ApiResponse request() throws IOException {
        // With ownProfile set, markers come from fetchOtherRepoMarkers for fragment.user's id and
        // the refresh flag is unused; otherwise the query and refresh go to fetchRepoMarkers.
        if (fragment.ownProfile) {
            return fragment.apiClient.fetchOtherRepoMarkers(fragment.user.getId(), query);
        }

        return fragment.apiClient.fetchRepoMarkers(query, refresh);
    }

    @Override
    protected void onSuccess(String result) throws JSONException {
        fragment.hideProgress();

        // Cleared first, so the map gets only this response's markers instead of adding to the
        // earlier ones.
        fragment.markers.clear();
        JSONObject jsonObject = new JSONObject(result);
        String markersStr = JsonUtils.getString(jsonObject, "results");
        fragment.markers.addAll(JSON.parseArray(markersStr, MapResultModel.class));
        fragment.mapController.refreshMarkers(fragment.markers);
    }

    @Override
    protected void onFinish() {
        // Hides progress from the finish hook too, so hiding it does not depend on onSuccess
        // having run.
        fragment.hideProgress();
    }
}
