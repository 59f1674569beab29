/*
 * Posts a new text or image comment for the fragment's activity and brings the fragment's state in
 * line with the outcome. request picks the image or plain create call by contentType. onSuccess
 * stores the server-assigned id on the comment already listed at position, raises the feed's
 * comment count, updates the header through delicacyController and posts an update_state_data
 * event. Both outcomes reset the fragment's isCreateComment flag and tell the adapter whether the
 * send at position succeeded or failed.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Context;
import android.util.Log;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.comment.CreateCommentModel;
import com.dranobex.model.comment.ImageCommentModel;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.StateRefreshModel;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

class CommentCreateTask extends LoadingTask {

    final CommentFragment fragment;
    /**
     * Index in fragment.comments of the comment being sent; both success and failure report on
     * this row.
     */
    final int position;
    /**
     * Only the value image selects the image endpoint, and only text clears the edit box on
     * success.
     */
    final String contentType;
    final CreateCommentModel comment;

    CommentCreateTask(CommentFragment fragment,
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
        fragment.isCreateComment=false;
        fragment.adapter.sendFail(position);
    }

    @Override
    protected ApiResponse request() throws IOException {
        // With contentType image, comment must really be an ImageCommentModel or the cast throws.
        if (contentType.equals("image")){
            return fragment.apiClient.createCommentImage((ImageCommentModel) comment, fragment.activityId);
        }else {
            return fragment.apiClient.createComment(comment, fragment.activityId);
        }
    }

    @Override
    protected void onSuccess(String result) throws JSONException {
        Log.d("devuser","result--->"+result);
        JSONObject jsonObject=new JSONObject(result);
        int id=JsonUtils.getInt(jsonObject,"id");
        Log.i("id",id + "---");
        // Relies on the list not having shifted since the comment was placed at position.
        fragment.comments.get(position).setId(id);
        // A count of 7 becomes 8, and that same value then goes to the header and into the event.
        fragment.newsFeed.getCount().setComment(fragment.newsFeed.getCount().getComment() + 1);
        fragment.delicacyController.updateCommentNum(fragment.newsFeed.getCount().getComment());
        StateRefreshModel refreshModel=new StateRefreshModel();
        refreshModel.setId(fragment.newsFeed.getId());
        refreshModel.setNum(fragment.newsFeed.getCount().getComment());
        refreshModel.setType(Preference.COMMENT);
        refreshModel.setFrom(fragment.getActivity());
        EventBus.getDefault().post(refreshModel,"update_state_data");
        fragment.inputFragment.hideSoftInput();
        if (fragment.recipient != null){
            // After a successful send, the entry stored for the replied-to user is reset to an
            // empty string.
            fragment.arrayMap.put(fragment.recipient.getId(),"");
        }
        fragment.isCreateComment=false;
        if (contentType.equals("text")){
            fragment.clearEditText();
        }
        fragment.adapter.sendSuccess(position);
    }
}
