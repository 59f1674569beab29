/*
 * Fetches events for one category and loads them into UpdateFragment's list, replacing or
 * appending items depending on the fragment's firstLoad flag, which it then clears. The size of
 * the returned page decides whether the list reports that no more items remain. The refresh layout
 * is passed to the base task.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.event.EventModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class EventsTask extends LoadingTask {
    final UpdateFragment fragment;
    final String category;

    EventsTask(UpdateFragment fragment, Context context, boolean showProgress,
               SwipeRefreshLayout refreshLayout, String category) {
        super(context, showProgress, refreshLayout);
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.fetchEvents(category);
    }

    @Override
    protected void onSuccess(String result) throws JSONException {
        Log.d("eventsdebug", "result---->" + result);
        JSONObject jsonObject = new JSONObject(result);
        // The events array sits under the results key; parseArray maps each element to an
        // EventModel.
        String str = JsonUtils.getString(jsonObject, "results");

        List<EventModel> lst = JSON.parseArray(str, EventModel.class);

        // On the first page the adapter's items are replaced; later pages are appended to them.
        if (fragment.firstLoad) {
            fragment.adapter.refreshItems(lst);
        } else {
            fragment.adapter.addMoreItem(lst);
        }

        // Example: 13 items calls noMore(); exactly 20 calls loadComplete(), so another page may
        // be requested and come back empty, which then calls noMore().
        if (lst.size() < 20) {
            fragment.lv.noMore();
        } else {
            fragment.lv.loadComplete();
        }
        // Cleared after the first success so that the next page appends instead of replacing.
        fragment.firstLoad = false;
    }
}
