/*
 * Fetches one page of comments for a share fragment and merges it as older top items when
 * loadingMore is set, or as a full replacement otherwise. A page size of 20 decides load-more
 * visibility. Starting the countdown timer and scrolling to the recorded position are driven by
 * two separate one-shot flags, timerEnabled and scrollEnabled, each cleared after use.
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

class ShareCommentsLoadMoreTask extends LoadingTask{
    final BaseShareFragment fragment;
    final String sortOrder;
    final String pageToken;

    ShareCommentsLoadMoreTask(BaseShareFragment fragment,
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
        // 13 results while loading more hide the control, since no older page is left. A plain
        // load of 20 or more shows it.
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
            fragment.loadingMore = false;
        }else {
            fragment.adapter.refreshItems(models);
        }
        // -1 means not yet recorded; it is set once, to the adapter count after the first merge.
        if (fragment.lastId == -1){
            fragment.lastId = fragment.adapter.getCount();
        }
        // The keyboard opens only if the list is empty and both one-shot flags are still set.
        if (fragment.comments.size() == 0 && fragment.timerEnabled && fragment.scrollEnabled){
            fragment.inputFragment.showSoftInput();
        }
        // Timer start and scrolling use separate flags here, so either can fire without the other.
        if (fragment.timerEnabled){
            fragment.countDownTimer.start();
            fragment.timerEnabled = false;
        }
        if (fragment.scrollEnabled){
            fragment.listView.smoothScrollToPosition(fragment.lastId);
            fragment.scrollEnabled = false;
        }
    }
}
