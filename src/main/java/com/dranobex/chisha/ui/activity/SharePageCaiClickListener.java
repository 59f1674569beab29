/*
 * Forwards a debounced click to SharePageActivity.clickCai; DebouncingOnClickListener drops repeat
 * clicks that come before it re-enables itself.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click: the down-vote button toggles a down-vote.
 */
class SharePageCaiClickListener extends DebouncingOnClickListener {
    final SharePageActivity$$ViewBinder binder;
    final SharePageActivity activity;

    SharePageCaiClickListener(SharePageActivity$$ViewBinder binder, SharePageActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Called by the debouncing superclass in place of onClick.
     */
    @Override
    public void doClick(View view) {
        activity.clickCai();
    }
}
