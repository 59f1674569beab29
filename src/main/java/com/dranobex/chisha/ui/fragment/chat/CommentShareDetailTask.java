/*
 * Loads the shared post for CommentFragment's shareId and builds the screen around it. It parses
 * the post, wraps the header item view in a DelicacyController and hides the follow action. It
 * then creates the CommentAdapter over the fragment's comments with the loading and footer views.
 * The adapter is set on the list only here, so the fragment's adapter calls depend on this
 * response having arrived.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.comment.CommentAdapter;
import com.dranobex.chisha.ui.uicontroller.DelicacyController;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.newsfeed.NewsFeedModel;

import java.io.IOException;

class CommentShareDetailTask extends LoadingTask {

    final CommentFragment fragment;

    CommentShareDetailTask(CommentFragment fragment, Context context, boolean isProgressShow) {
        super(context, isProgressShow);
        this.fragment = fragment;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.api.fetchShareDetail(fragment.shareId);
    }

    @Override
    protected void onSuccess(String response) {
        fragment.newsfeed = JSON.parseObject(response, NewsFeedModel.class);
        fragment.controller = new DelicacyController(fragment.itemView, fragment.getActivity(), fragment.newsfeed);
        // Tapping the comment button in the post header opens the keyboard on the fragment's
        // input.
        CommentInputClickListener commentEditClik = new CommentInputClickListener(this);
        fragment.itemView.findViewById(R.id.tv_comment).setOnClickListener(commentEditClik);
        fragment.itemView.findViewById(R.id.tv_follow_action).setVisibility(View.GONE);
        fragment.adapter = new CommentAdapter(fragment.comments, fragment.footerView, fragment.listFooter,
                fragment.getActivity());
        fragment.adapter.setChatListener(fragment);
        // When updateComment has pre-selected a comment, the adapter is put into its refreshed
        // state. Otherwise load-more starts hidden.
        if (fragment.selectedComment != null) {
            fragment.adapter.refreshComplete();
        } else {
            fragment.adapter.setLoadMoreVisiable(false);
        }
        fragment.listView.setAdapter(fragment.adapter);
        fragment.adapter.notifyDataSetChanged();
    }
}
