/*
 * Loads a page of comments for the fragment's share and merges it into the list. request() asks
 * the fragment's api using the stored cursor and sort order. handleResponse parses the "results"
 * array, drops empty comments and updates the adapter. It reads and writes fragment fields
 * directly, such as loadingMore, selectedCommentId and firstLoad, so the fragment must set
 * loadingMore before running this task to choose between adding on top and replacing.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.comment.CommentModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手动加载评论列表的异步任务类
 */
class FetchCommentsTask extends LoadingTask{
    final CommentFragment fragment;
    final String cursor;
    final String sortOrder;

    FetchCommentsTask(CommentFragment fragment, Context context, boolean isCancelable, String cursor, String sortOrder) {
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
        Log.d("comment", "result---->" + result);
        JSONObject data = new JSONObject(result);
        String result1 = JsonUtils.getString(data, "results");
        List<CommentModel> commentList = JSON.parseArray(result1, CommentModel.class);
        fragment.removeEmptyComments(commentList);
        //如果小于20条评论，则不需要显示loadMore，并设置refreshComplete
        if (commentList.size() < 20 && fragment.loadingMore) {
            fragment.adapter.setLoadMoreVisiable(false);
        } else if (!fragment.loadingMore) {
            fragment.adapter.refreshComplete();
            if (commentList.size() >= 20) {
                fragment.adapter.setLoadMoreVisiable(true);
            }
        }
        if (fragment.loadingMore) {
            fragment.adapter.addTopItems(commentList);
        } else {
            fragment.adapter.refreshItems(commentList);
        }
        fragment.loadingMore = false;
        // A pending target id is looked up in the updated comments. A match replaces it with that
        // position plus one and marks the comment to animate.
        if (fragment.selectedCommentId != -1) {
            for (int i = 0; i < fragment.comments.size(); i++) {
                if (fragment.selectedCommentId == fragment.comments.get(i).getId()) {
                    fragment.selectedCommentId = i + 1;
                    fragment.comments.get(i).setIsAnim(true);
                    break;
                }
            }
        }

        // With no target, the value becomes the adapter's item count, so the first-load scroll
        // goes to the end.
        if (fragment.selectedCommentId == -1) {
            fragment.selectedCommentId = fragment.adapter.getCount();
        }
        //如果没有评论，弹出输入法
        if (fragment.comments.size() == 0 && fragment.firstLoad) {
            ToastUtils.showSoftInput(fragment.editText);
        }
        //当第一次启动时，移动到评论起始处
        if (fragment.firstLoad) {
            fragment.listView.smoothScrollToPosition(fragment.selectedCommentId);
            fragment.countDownTimer.start();
            fragment.firstLoad = false;
        }
    }
}
