/*
 * Forwards a debounced click to SharePageActivity.toZanPersonPageByTv; DebouncingOnClickListener
 * drops repeat clicks that come before it re-enables itself.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click: the up-vote count opens who voted up.
 */
class SharePageZanNumClickListener extends DebouncingOnClickListener {
    final SharePageActivity$$ViewBinder binder;
    final SharePageActivity activity;

    SharePageZanNumClickListener(SharePageActivity$$ViewBinder binder, SharePageActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Called by the debouncing superclass in place of onClick.
     */
    @Override
    public void doClick(View view) {
        activity.toZanPersonPageByTv();
    }
}
