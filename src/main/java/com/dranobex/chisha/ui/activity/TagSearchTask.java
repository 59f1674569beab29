/*
 * Searches tags by name for ChooseTagActivity and refreshes its result list. request passes the
 * name to apiClient.fetchTags; onSuccess hides the progress bar, loads the parsed "results" into
 * the tag adapter, and shows or hides a create-tag hint. It then resets the list's checked rows so
 * that tags already in selectedTags show as checked. It shares allTags, selectedTags, listView and
 * the lookup helpers with TagRemoveListener.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.newsfeed.TagModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class TagSearchTask extends LoadingTask {

    final ChooseTagActivity activity;
    final String tagName;

    TagSearchTask(ChooseTagActivity activity, Context context, boolean isShowProgressDialog, String tagName) {
        super(context, isShowProgressDialog);
        this.activity = activity;
        this.tagName = tagName;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return activity.apiClient.fetchTags(tagName);
    }

    @Override
    protected void onSuccess(String json) throws JSONException {
        activity.progressBar.setVisibility(View.GONE);
        JSONObject result = new JSONObject(json);
        List<TagModel> tags = JSON.parseArray(JsonUtils.getString(result, "results"), TagModel.class);
        activity.tagAdapter.refreshItems(tags);
        // The hint shows only for a non-empty name when the results are empty or existInAllTags
        // reports no match; for "spicy" it reads the create head text, then "spicy", then the
        // create tail text. An empty name always hides it.
        if (!tagName.isEmpty() && (tags.size() == 0 || !activity.containsTagName(tagName, tags))) {
            activity.createTextView.setVisibility(View.VISIBLE);
            activity.createTextView.setText(activity.getString(R.string.create_head) + tagName + activity.getString(R.string.create_tail));
        } else {
            activity.createTextView.setVisibility(View.GONE);
        }
        // Every position in allTags is unchecked first, so checks left from earlier results do not
        // survive.
        for (int i = 0; i < activity.allTags.size(); i++) {
            activity.listView.setItemChecked(i, false);
        }
        // A selected tag that is not in allTags gives index -1 and is skipped, so no row is
        // checked for it.
        for (TagModel tag : activity.selectedTags) {
            if (activity.indexOfTag(tag, activity.allTags) != -1) {
                activity.listView.setItemChecked(activity.indexOfTag(tag, activity.allTags), true);
            }
        }
    }
}
