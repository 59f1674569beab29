/*
 * Forwards a debounced click to SharePageActivity.clickZan; DebouncingOnClickListener drops repeat
 * clicks that come before it re-enables itself.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click: the up-vote button toggles an up-vote.
 */
class SharePageZanClickListener extends DebouncingOnClickListener {
    final SharePageActivity$$ViewBinder binder;
    final SharePageActivity activity;

    SharePageZanClickListener(SharePageActivity$$ViewBinder binder, SharePageActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Called by the debouncing superclass in place of onClick.
     */
    @Override
    public void doClick(View view) {
        activity.clickZan();
    }
}
