/*
 * Fetches one page of comments and merges it into the adapter, either as older items added at the
 * top when loadingMore is set or as a full replacement otherwise. A page size of 20 decides
 * whether the load-more control stays visible. On the first completion with timerEnabled set, it
 * scrolls to the recorded position, starts the fragment's countdown timer and clears the flag, so
 * this happens once.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Context;
import android.util.Log;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.comment.CommentModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CommentsLoadMoreTask extends LoadingTask {
    final CommentFragment fragment;
    final String sortOrder;
    final String pageToken;

    CommentsLoadMoreTask(CommentFragment fragment,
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
        Log.d("devuser","result--->"+result);
        JSONObject jsonObject=new JSONObject(result);
        String s= JsonUtils.getString(jsonObject, "results");
        List<CommentModel> models= fragment.parseComments(s, CommentModel.class);
        // Fewer than 20 results while loading more means no older page is left; 13 results hide
        // the control. A plain load of 20 or more shows it.
        if (models.size() < 20 && fragment.loadingMore) {
            fragment.adapter.setLoadMoreVisible(false);
        }else if (!fragment.loadingMore) {
            fragment.adapter.refreshComplete();
            if (models.size() >= 20){
                fragment.adapter.setLoadMoreVisible(true);
            }
        }
        if (fragment.loadingMore){
            fragment.adapter.addTopItems(models);
            // Cleared here so the next response is treated as a plain load unless the flag is set
            // again.
            fragment.loadingMore = false;
        }else {
            fragment.adapter.refreshItems(models);
        }
        // -1 means no position recorded yet; it is captured once, as the adapter count after the
        // first merge.
        if (fragment.lastId == -1){
            fragment.lastId = fragment.adapter.getCount();
        }
        // An empty list on the first timed load opens the keyboard.
        if (fragment.comments.size() == 0 && fragment.timerEnabled){
            fragment.inputFragment.showSoftInput();
        }
        if (fragment.timerEnabled){
            fragment.listView.smoothScrollToPosition(fragment.lastId);
            fragment.countDownTimer.start();
            fragment.timerEnabled = false;
        }
    }
}
