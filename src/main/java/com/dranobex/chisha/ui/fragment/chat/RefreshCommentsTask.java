/*
 * Polls the same comment endpoint as a full load but never changes the shown list. handleResponse
 * parses "results" and drops empty comments. When the newest fetched comment differs from the last
 * one shown, it keeps the page in pendingComments, shows the adapter's new-message prompt and sets
 * refreshing to true.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.comment.CommentModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论界面刷新的异步任务类
 */
class RefreshCommentsTask extends LoadingTask {
    final CommentFragment fragment;
    final String cursor;
    final String sortOrder;

    RefreshCommentsTask(CommentFragment fragment, Context context, boolean isCancelable, String cursor, String sortOrder) {
        super(context, isCancelable);
        this.fragment = fragment;
        this.cursor = cursor;
        this.sortOrder = sortOrder;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.api.fetchCommentList(fragment.shareId, cursor, sortOrder);
    }

    @Override
    protected void onSuccess(String result) throws JSONException {
        JSONObject data = new JSONObject(result);
        String result1 = JsonUtils.getString(data, "results");
        List<CommentModel> commentList = JSON.parseArray(result1, CommentModel.class);
        fragment.removeEmptyComments(commentList);
        //如果有一条新的评论，则显示"有新消息"
        if (commentList.size() != 0
                && (fragment.comments.size() == 0
                || commentList.get(commentList.size() - 1).getId() != (fragment.comments.get(fragment.comments.size() - 1).getId()))) {
            fragment.pendingComments.clear();
            fragment.pendingComments = commentList;
            fragment.adapter.showRefresh();
            fragment.adapter.notifyDataSetChanged();
            fragment.refreshing = true;
            Log.d("clownqiang", "need refresh");
        }
    }
}
