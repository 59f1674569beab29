/*
 * Forwards a debounced click to EditShareActivity.chooseSceneClick(). The ButterKnife base class
 * runs doClick at most once until the main thread's next pass, so taps repeated within one frame
 * are dropped.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseSceneClickListener extends DebouncingOnClickListener {
    final EditShareActivity$$ViewBinder binder;
    final EditShareActivity activity;

    ChooseSceneClickListener(EditShareActivity$$ViewBinder binder,
                             EditShareActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.chooseSceneClick();
    }
}
