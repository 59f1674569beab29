/*
 * Opens the soft keyboard on CommentFragment's text box when clicked. It reaches the fragment
 * through the detail task that created it.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.view.View;

import com.dranobex.chisha.utils.ToastUtils;

class CommentInputClickListener implements View.OnClickListener {

    final CommentShareDetailTask loadTask;

    CommentInputClickListener(CommentShareDetailTask task) {
        this.loadTask = task;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showSoftInput(loadTask.fragment.editText);
    }
}
