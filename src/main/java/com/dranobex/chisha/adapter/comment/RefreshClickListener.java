/*
 * Handles taps on the header's load-comment text. When a ChatListener is set, it shows the
 * spinner, switches the text to the loading string in alpha_black, and asks the listener to
 * refresh; the adapter's refreshComplete or showRefresh later resets the header.
 */
package com.dranobex.chisha.adapter.comment;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;

class RefreshClickListener implements android.view.View.OnClickListener {
    final CircleProgressBar progressBar;
    final TextView textView;
    final LoadMoreListAdapter adapter;

    RefreshClickListener(LoadMoreListAdapter adapter, final CircleProgressBar proBar, final TextView tv) {
        this.adapter = adapter;
        this.progressBar = proBar;
        this.textView = tv;
    }

    @Override
    public void onClick(View v) {
        Log.i("refresh", "click");
        // With no listener set, the tap is only logged and the header stays as it was.
        if (adapter.chatListener != null) {
            progressBar.setVisibility(View.VISIBLE);
            textView.setTextColor(adapter.context.getResources().getColor(R.color.alpha_black));
            textView.setText(adapter.context.getResources().getString(R.string.load_comment));
            adapter.chatListener.chatRefresh();
        }
    }
}
