/*
 * Fetches the question detail and builds the answer page from it. It parses the QuestionModel,
 * builds a QuestionController on headerView, sets the input type from the question's city and
 * spot, and installs an AnswerAdapter over the fragment's answers. SendAnswerTask and
 * DeleteAnswerTask read fragment.question and questionController, both assigned here, so this task
 * has to succeed first.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.comment.AnswerAdapter;
import com.dranobex.chisha.ui.uicontroller.QuestionController;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.question.QuestionModel;

import java.io.IOException;

class LoadQuestionTask extends LoadingTask {
    final AnswerFragment fragment;

    LoadQuestionTask(AnswerFragment fragment, Context context, boolean isLoading) {
        super(context, isLoading);
        this.fragment = fragment;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.fetchQuestionDetail(fragment.activityId);
    }

    @Override
    protected void onSuccess(String result) {
        Log.i("answerQuestion", result);
        fragment.question = JSON.parseObject(result, QuestionModel.class);
        fragment.questionController = new QuestionController(fragment.headerView, fragment.getActivity(),
                fragment.question);
        fragment.inputFragment.setInputType(fragment.question.getCity(), fragment.question.getSpot(), true);
        // The header's delete control is hidden, and its talk control opens the keyboard through
        // ReplyInputClickListener.
        fragment.headerView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        fragment.headerView.findViewById(R.id.tv_talk).setOnClickListener(new ReplyInputClickListener(this));
        fragment.adapter = new AnswerAdapter(fragment.comments, fragment.loadingView, fragment.footerView,
                fragment.getActivity());
        fragment.adapter.setChatListener(fragment);
        // If a current comment exists the refresh is completed; otherwise the load-more control
        // starts hidden.
        if (fragment.currentComment != null) {
            fragment.adapter.refreshComplete();
        } else {
            fragment.adapter.setLoadMoreVisible(false);
        }
        fragment.listView.setAdapter(fragment.adapter);
        fragment.adapter.notifyDataSetChanged();
    }
}
