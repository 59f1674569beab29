/*
 * Handles a tap on a failed comment load by putting the given progress bar and tip text back into
 * their loading look and then asking the adapter's chat listener to refresh.
 */
package com.dranobex.chisha.adapter.comment;

import android.view.View;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;

class RetryClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CircleProgressBar progressBar;
    final TextView tipView;
    RetryClickListener(CommentAdapter adapter, CircleProgressBar progressBar, TextView tipView){
        this.adapter=adapter;
        this.progressBar=progressBar;
        this.tipView=tipView;
    }

    @Override
    public void onClick(View v) {
        // Without a chat listener the tap does nothing and the row keeps its failed look.
        if (adapter.chatListener != null) {
            progressBar.setVisibility(View.VISIBLE);
            tipView.setTextColor(adapter.context.getResources().getColor(R.color.transparent_black));
            tipView.setText(adapter.context.getResources().getString(R.string.load_comment));
            // The views are reset before chatRefresh so the loading state already shows when the
            // refresh starts.
            adapter.chatListener.chatRefresh();
        }
    }
}
