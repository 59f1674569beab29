package com.dranobex.chisha.adapter.comment;

import android.view.View;
import android.widget.TextView;

import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;

/**
 * Footer click of a LoadMoreListAdapter: shows the spinner and asks the chat listener for older
 * comments; does nothing until a chat listener is set.
 */
class LoadOlderClickListener implements View.OnClickListener {
    final LoadMoreListAdapter adapter;
    final CircleProgressBar progressBar;
    final TextView textView;

    LoadOlderClickListener(LoadMoreListAdapter adapter, CircleProgressBar progressBar, TextView textView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        if (adapter.chatListener != null) {
            progressBar.setVisibility(View.VISIBLE);
            textView.setVisibility(View.INVISIBLE);
            adapter.chatListener.chatLoadMore();
        }
    }
}
