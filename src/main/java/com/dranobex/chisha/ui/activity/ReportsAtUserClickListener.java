/*
 * Forwards a debounced click to ReportsActivity.atUser; DebouncingOnClickListener drops repeat
 * clicks that come before it re-enables itself.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click: the @ button picks a person to mention.
 */
class ReportsAtUserClickListener extends DebouncingOnClickListener {
    final ReportsActivity$$ViewBinder binder;
    final ReportsActivity activity;

    ReportsAtUserClickListener(ReportsActivity$$ViewBinder binder, ReportsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Called by the debouncing superclass in place of onClick.
     */
    @Override
    public void doClick(View view) {
        activity.atUser();
    }
}
