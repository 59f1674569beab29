/*
 * Starts loading earlier comments from the footer link. The link is replaced with the spinner
 * until the adapter's loadComplete or loadNoMore resets them.
 */
package com.dranobex.chisha.adapter.comment;

import android.view.View;
import android.widget.TextView;

import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;

class LoadMoreClickListener implements View.OnClickListener {
    final CommentAdapter owner;
    final CircleProgressBar progressBar;
    final TextView textView;

    LoadMoreClickListener(CommentAdapter owner, CircleProgressBar progressBar, TextView textView) {
        this.owner = owner;
        this.progressBar = progressBar;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // With no ChatListener set, the click does nothing and the link stays visible.
        if (owner.chatListener != null) {
            progressBar.setVisibility(View.VISIBLE);
            textView.setVisibility(View.INVISIBLE);
            owner.chatListener.chatLoadMore();
        }
    }
}
