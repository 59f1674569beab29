/*
 * Sends a follow or unfollow change for the article's creator. On success it posts a
 * sync_relationship event carrying the creator and the fragment's activity. On failure it sets the
 * creator's relationship and the follow button text back to the state opposite the one requested.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Context;

import com.dranobex.api.net.ApiParams;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.newsfeed.StateRefreshModel;

import java.io.IOException;

import org.simple.eventbus.EventBus;

class FollowRelationshipTask extends LoadingTask{
    final ArticleFragment fragment;
    final ApiParams.RelationShip relationship;

    FollowRelationshipTask(ArticleFragment fragment,
                           Context context,
                           boolean showLoading,
                           ApiParams.RelationShip relationship){
        super(context,showLoading);
        this.fragment=fragment;
        this.relationship=relationship;
    }
    @Override
    protected ApiResponse request() throws IOException {
        // The target user is read from the article at request time, so the article must already
        // have a creator.
        return fragment.apiClient.updateRelationShip(fragment.article.getCreator().getId(),relationship);
    }

    @Override
    protected void onSuccess(String result){
        StateRefreshModel refreshModel=new StateRefreshModel();
        refreshModel.setUser(fragment.article.getCreator());
        refreshModel.setFrom(fragment.getActivity());
        EventBus.getDefault().post(refreshModel, "sync_relationship");
    }

    @Override
    protected void onFailure(){
        super.onFailure();
        // A failed FOLLOW request returns the creator to a null relationship and the not-followed
        // label. Any other failed value restores FOLLOW and the followed label.
        if (relationship.getValue().equals(ApiParams.RelationShip.FOLLOW.getValue())){
            fragment.article.getCreator().setRelationship(null);
            fragment.followButton.setText("关注");
        }else {
            fragment.article.getCreator().setRelationship(ApiParams.RelationShip.FOLLOW.getValue());
            fragment.followButton.setText("已关注");
        }
    }
}
