/*
 * Forwards a debounced click to EditInfoActivity.loactionClick(). ButterKnife's
 * DebouncingOnClickListener runs doClick at most once until the main thread's next pass, so a
 * double tap counts once.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocationClickListener extends DebouncingOnClickListener {
    final EditInfoActivity$$ViewBinder binder;
    final EditInfoActivity activity;

    LocationClickListener(EditInfoActivity$$ViewBinder binder, EditInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.loactionClick();
    }
}
