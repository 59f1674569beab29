/*
 * Loads the share detail for the fragment's activity and builds the header and the comment list
 * from it. onSuccess parses the response into newsFeed, wraps the header view in a
 * DelicacyController, wires the recipient row to open the keyboard and hides the name and delete
 * views. It then creates a ChatAdapter over the fragment's comments and attaches it to the list.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.comment.ChatAdapter;
import com.dranobex.chisha.ui.uicontroller.DelicacyController;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.newsfeed.NewsFeedModel;

import java.io.IOException;

class LoadShareDetailTask extends LoadingTask {
    final CommentFragment fragment;

    LoadShareDetailTask(CommentFragment fragment, Context context, boolean showLoading) {
        super(context, showLoading);
        this.fragment = fragment;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.fetchShareDetail(fragment.activityId);
    }

    @Override
    protected void onSuccess(String result) {
        // The comment create and delete tasks read newsFeed and delicacyController, which are set
        // here.
        fragment.newsFeed = JSON.parseObject(result, NewsFeedModel.class);
        fragment.delicacyController = new DelicacyController(fragment.headerView, fragment.getActivity(), fragment.newsFeed);
        // The listener keeps this task so that it can reach the fragment's input fragment on
        // click.
        fragment.headerView.findViewById(R.id.ll_recipient).setOnClickListener(new ShowInputClickListener(this));
        fragment.headerView.findViewById(R.id.tv_name).setVisibility(View.GONE);
        //去掉删除按钮
        fragment.headerView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        fragment.adapter = new ChatAdapter(fragment.comments, fragment.loadingView, fragment.footerView, fragment.getActivity());
        fragment.adapter.setChatListener(fragment);
        // A non-null currentComment ends the adapter's refresh state; otherwise the load-more
        // control starts hidden.
        if (fragment.currentComment != null) {
            fragment.adapter.refreshComplete();
        } else {
            fragment.adapter.setLoadMoreVisible(false);
        }
        fragment.listView.setAdapter(fragment.adapter);
        fragment.adapter.notifyDataSetChanged();
    }
}
