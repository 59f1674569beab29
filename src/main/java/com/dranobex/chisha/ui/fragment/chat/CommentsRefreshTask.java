/*
 * Polls the comment list and, when the fetched page ends with a different comment than the one
 * shown last, keeps the page in newComments instead of showing it. It then asks the adapter to
 * show a refresh prompt and sets the fragment's refreshing flag.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Context;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.comment.CommentModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CommentsRefreshTask extends LoadingTask {
    final CommentFragment fragment;
    final String sortOrder;
    final String pageToken;
    CommentsRefreshTask(CommentFragment fragment,
                        Context context,
                        boolean showLoading,
                        String sortOrder,
                        String pageToken){
        super(context,showLoading);
        this.fragment=fragment;
        this.sortOrder=sortOrder;
        this.pageToken=pageToken;
    }
    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.fetchCommentList(fragment.activityId,sortOrder,pageToken);
    }

    @Override
    protected void onSuccess(String result) throws JSONException {
        JSONObject jsonObject=new JSONObject(result);
        String s= JsonUtils.getString(jsonObject, "results");
        List<CommentModel> models= fragment.parseComments(s, CommentModel.class);
        // Empty results never start a refresh.
        if (models.size() != 0) {
            // Compares the last fetched id with the last shown id. A page ending in 42 while the
            // list ends in 40 is kept; matching ids change nothing. An empty shown list always
            // takes a non-empty result.
            if (fragment.comments.size() == 0 || !models.get(models.size() - 1).getId().equals(fragment.comments.get(fragment.comments.size() - 1).getId())) {
                // Empties the previously kept list object before the field is pointed at the new
                // page.
                fragment.newComments.clear();
                fragment.newComments = models;
                fragment.adapter.showRefresh();
                fragment.adapter.notifyDataSetChanged();
                fragment.refreshing = true;
            }
        }
    }
}
