/*
 * Loads one page of a timeline for the fragment's target through LoadingTask, filtered by category
 * and bounded by sinceId and maxId. request() calls the fragment's API client. onSuccess parses
 * the "results" array into news-feed models and appends them to the fragment's adapter. It then
 * updates the list view's loading state. The fragment's hasMore flag is read and cleared here, and
 * it gates the list layout animation.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class DelicacyTimelineTask extends LoadingTask {
    final DelicacyTimelineFragment fragment;
    final  String category;
    final String sinceId;
    final String maxId ;

    DelicacyTimelineTask(DelicacyTimelineFragment fragment,
                         Context context, boolean isShowDialog,
                         SwipeRefreshLayout swipeRefreshLayout,
                         String category, String sinceId, String maxId) {
        super(context, isShowDialog, swipeRefreshLayout);
        this.fragment = fragment;
        this.category = category;
        this.sinceId = sinceId;
        this.maxId = maxId;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.fetchTimelineWithType(fragment.targetId, category, sinceId, maxId);
    }

    @Override
    protected void onSuccess(String result) throws JSONException {

        Log.i("TimeLine", result);
        JSONObject object = new JSONObject(result);
        List<BaseNewsFeedModel> newsFeeds = JsonUtils.parseNewsFeedList(JsonUtils.getString(object, "results"));
        fragment.adapter.addMoreItem(newsFeeds);

        // The animation plays only while hasMore is still true. The last line of this method sets
        // it false, so later pages skip the animation.
        if (fragment.hasMore) {
            AnimationUtils2.showListLayoutAnim(fragment.listView);
        }
        // loadComplete runs on every success. noMore follows only for a short page, so both can be
        // called for the same response.
        fragment.listView.loadComplete();
        // Fewer than 20 items marks the end of the feed. For example, a page of 12 calls noMore(),
        // while a full page of 20 leaves paging open.
        if (newsFeeds.size() < 20) {
            fragment.listView.noMore();
        }

        fragment.hasMore = false;
    }
}
