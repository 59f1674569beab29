/*
 * Forwards a debounced click to ReportsActivity.onBack; DebouncingOnClickListener drops repeat
 * clicks that come before it re-enables itself.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click: the back label closes the screen.
 */
class ReportsBackClickListener extends DebouncingOnClickListener {
    final ReportsActivity$$ViewBinder binder;
    final ReportsActivity activity;

    ReportsBackClickListener(ReportsActivity$$ViewBinder binder, ReportsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Called by the debouncing superclass in place of onClick.
     */
    @Override
    public void doClick(View view) {
        activity.onBack();
    }
}
