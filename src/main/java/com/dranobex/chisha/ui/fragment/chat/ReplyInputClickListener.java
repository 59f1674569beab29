/*
 * On click, opens the soft keyboard of the answer input, reaching the fragment through the
 * LoadQuestionTask that created this listener.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.view.View;

class ReplyInputClickListener implements View.OnClickListener {
    final LoadQuestionTask fragment;
    ReplyInputClickListener(LoadQuestionTask fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.fragment.inputFragment.showSoftInput();
    }
}
