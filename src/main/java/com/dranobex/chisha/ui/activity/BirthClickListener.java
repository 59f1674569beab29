/*
 * Forwards a debounced click to EditInfoActivity.birthPickerClick(). ButterKnife's
 * DebouncingOnClickListener runs doClick at most once until the main thread's next pass, so a fast
 * double tap calls it only once.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BirthClickListener extends DebouncingOnClickListener {
    final EditInfoActivity$$ViewBinder binder;
    final EditInfoActivity activity;

    BirthClickListener(EditInfoActivity$$ViewBinder binder, EditInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.birthPickerClick();
    }
}
