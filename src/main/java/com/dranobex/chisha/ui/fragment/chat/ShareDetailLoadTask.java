/*
 * Loads the share detail for a ShareDetailFragment and builds its header and comment list.
 * onSuccess parses the response into newsFeed, wraps the header in a DelicacyController, wires the
 * comment view to a KeyboardOpenClickListener bound to this task and hides the follow-action and
 * delete views. It then creates and attaches a ChatAdapter over the fragment's comments.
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

class ShareDetailLoadTask extends LoadingTask {
    final ShareDetailFragment fragment;

    ShareDetailLoadTask(ShareDetailFragment fragment, Context context, boolean showLoading) {
        super(context, showLoading);
        this.fragment = fragment;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.fetchShareDetail(fragment.activityId);
    }

    @Override
    protected void onSuccess(String result) {
        // Fields set here, newsFeed and delicacyController, are read by the fragment's later
        // comment handling.
        fragment.newsFeed = JSON.parseObject(result, NewsFeedModel.class);
        fragment.delicacyController = new DelicacyController(fragment.headerView, fragment.getActivity(), fragment.newsFeed);
        fragment.headerView.findViewById(R.id.tv_comment).setOnClickListener(new KeyboardOpenClickListener(this));
        fragment.headerView.findViewById(R.id.tv_follow_action).setVisibility(View.GONE);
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
