/*
 * Posts a text or image comment from a share fragment. request uses the image endpoint when
 * contentType is image and the plain one otherwise. onSuccess stores the returned id on the
 * comment at position, rebuilds the footer through initFooter and marks the row as sent; onFailure
 * marks it as failed. Unlike CommentCreateTask, it changes no counts and posts no events.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Context;
import android.util.Log;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.comment.CreateCommentModel;
import com.dranobex.model.comment.ImageCommentModel;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class ShareCreateCommentTask extends LoadingTask{
    final BaseShareFragment fragment;
    final int position;
    final String contentType;
    final CreateCommentModel comment;

    ShareCreateCommentTask(BaseShareFragment fragment,
                           Context context,
                           boolean showLoading,
                           int position,
                           String contentType,
                           CreateCommentModel comment){
        super(context,showLoading);
        this.fragment=fragment;
        this.position=position;
        this.contentType=contentType;
        this.comment=comment;
    }

    @Override
    protected void onFailure(){
        super.onFailure();
        fragment.adapter.sendFail(position);
    }

    @Override
    protected ApiResponse request() throws IOException {
        // With contentType image, comment must be an ImageCommentModel or the cast throws.
        if (contentType.equals("image")){
            return fragment.apiClient.createCommentImage((ImageCommentModel) comment,fragment.activityId);
        }else {
            return fragment.apiClient.createComment(comment,fragment.activityId);
        }
    }

    @Override
    protected void onSuccess(String result) throws JSONException {
        JSONObject jsonObject=new JSONObject(result);
        int id=JsonUtils.getInt(jsonObject,"id");
        Log.i("id",id + "---");
        // Relies on the comment still being at position when the response arrives.
        fragment.comments.get(position).setId(id);
        fragment.initFooter();
        fragment.adapter.sendSuccess(position);
    }
}
