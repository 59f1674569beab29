/*
 * Posts a new comment and, on success, shows it without reloading. request() sends the stored
 * CreateCommentModel for the fragment's share. handleResponse builds a local CommentModel from the
 * returned id plus locally known data. It then raises the comment count, appends the comment and
 * scrolls to it, broadcasts the new count over the event bus and resets the input. The fragment's
 * commentSent flag is cleared on both success and failure.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.TimeUtils;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.comment.CommentModel;
import com.dranobex.model.comment.CreateCommentModel;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.StateRefreshModel;
import com.dranobex.model.person.UserInfoModel;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 新建评论的异步任务类
 */
class CreateCommentTask extends LoadingTask{
    final CommentFragment fragment;
    final CreateCommentModel request;
    final String text;

    CreateCommentTask(CommentFragment fragment, Context context, boolean isCancelable, CreateCommentModel request, String text) {
        super(context, isCancelable);
        this.fragment = fragment;
        this.request = request;
        this.text = text;
    }

    @Override
    protected void onFailure() {
        super.onFailure();
        // Clearing commentSent here lets the user send again after a failed request.
        fragment.commentSent = false;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.api.createComment(request, fragment.shareId);
    }

    @Override
    protected void onSuccess(String result) throws JSONException {
        JSONObject data = new JSONObject(result);
        // Only the id is read from the response. The author comes from the user info saved in
        // AppPreferences, the text from the constructor, and the time from the device clock in
        // UTC.
        int id = JsonUtils.getInt(data, "id");
        CommentModel model = new CommentModel();
        UserInfoModel userInfoModel = JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class);
        model.setId(id);
        model.setCreator(userInfoModel);
        model.setText(text);
        model.setActivity_id(fragment.shareId);
        model.setCreated_at(TimeUtils.currentUTCTime());
        if (fragment.recipient != null) {
            model.setRecipient(fragment.recipientUser);
        }
        // The count is raised in the newsfeed model first, so the controller and the event below
        // both carry the new value; for example, 5 becomes 6.
        fragment.newsfeed.getCount().setComment(fragment.newsfeed.getCount().getComment() + 1);
        fragment.controller.updateCommentNum(fragment.newsfeed.getCount().getComment());
        fragment.adapter.addBottomItem(model);
        fragment.listView.smoothScrollToPosition(fragment.adapter.getCount());
        //使用事件总线通知上一个界面改变评论数目
        StateRefreshModel stateRefreshModel = new StateRefreshModel();
        stateRefreshModel.setId(fragment.shareId);
        stateRefreshModel.setNum(fragment.newsfeed.getCount().getComment());
        stateRefreshModel.setType(Preference.COMMENT);
        stateRefreshModel.setFrom(fragment.getActivity());
        // Other screens listening on the "update_state_data" tag receive the share id, the new
        // count and the COMMENT type.
        EventBus.getDefault().post(stateRefreshModel, "update_state_data");
        ToastUtils.hideSoftInput(fragment.editText, fragment.getActivity());
        // The draft stored for this recipient's id is emptied now that it has been sent.
        if (fragment.recipient != null) {
            fragment.draftTexts.put(fragment.recipient.getId(), "");
        }
        fragment.commentSent = false;
        fragment.resetInput();
    }
}
