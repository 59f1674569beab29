/*
 * Forwards a debounced click to SharePageActivity.share; DebouncingOnClickListener drops repeat
 * clicks that come before it re-enables itself.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click: the share button opens the WeChat pop-up.
 */
class SharePageShareClickListener extends DebouncingOnClickListener {
    final SharePageActivity$$ViewBinder binder;
    final SharePageActivity activity;

    SharePageShareClickListener(SharePageActivity$$ViewBinder binder, SharePageActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Called by the debouncing superclass in place of onClick.
     */
    @Override
    public void doClick(View view) {
        activity.share();
    }
}
