/*
 * Fetches a timeline page for FollowDelicacyFragment by page, cursor and tag, and parses the
 * results into news-feed models. It drops entries that the fragment's feeds already hold and
 * passes any new ones to insertFeeds. When anything new arrives, it refreshes the adapter and
 * posts a newFollow event with the tag new_follow on the EventBus.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Context;
import android.util.Log;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

class FollowDelicacyTask extends LoadingTask {
    final FollowDelicacyFragment fragment;
    final int page;
    final String cursor;
    final String tag;

    FollowDelicacyTask(FollowDelicacyFragment fragment, Context context, boolean showProgress, int page, String cursor, String tag) {
        super(context, showProgress);
        this.fragment = fragment;
        this.page = page;
        this.cursor = cursor;
        this.tag = tag;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.fetchTimeline(page, cursor, tag);
    }

    @Override
    protected void onSuccess(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        String string = JsonUtils.getString(jsonObject, "results");

        Log.d(fragment.tag, "result--->" + string);

        // A null result leaves the fragment untouched, because the whole update sits inside the
        // null check below.
        List<BaseNewsFeedModel> lst = JsonUtils.parseNewsFeedList(string);

        if (lst != null) {
            // 解决数组中有一样的数据，下面的方法有可能出现重复
            lst.removeAll(fragment.feeds);

            // Example: 5 parsed with all 5 already shown leaves an empty list, so there is no
            // adapter refresh and no event.
            if (lst.size() > 0) {
                fragment.insertFeeds(lst);
                fragment.adapter.notifyDataSetChanged();
                EventBus.getDefault().post("newFollow", "new_follow");
            }
        }
    }


}
