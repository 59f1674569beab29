/*
 * On click, opens the soft keyboard of the input that belongs to the fragment held by the given
 * ShareDetailLoadTask.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.view.View;

class KeyboardOpenClickListener implements View.OnClickListener {
    final ShareDetailLoadTask fragment;
    KeyboardOpenClickListener(ShareDetailLoadTask fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.fragment.inputFragment.showSoftInput();
    }
}
