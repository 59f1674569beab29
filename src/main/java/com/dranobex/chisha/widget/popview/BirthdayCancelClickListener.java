/*
 * Passes a cancel-button click to the birthday popup's cancelClicl, which only dismisses it; the
 * debouncing base class drops rapid repeat clicks.
 */
package com.dranobex.chisha.widget.popview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BirthdayCancelClickListener extends DebouncingOnClickListener {
    final BirthdayPickerPopView$$ViewBinder binder;
    final BirthdayPickerPopView view;

    BirthdayCancelClickListener(BirthdayPickerPopView$$ViewBinder binder, BirthdayPickerPopView view) {
        this.binder = binder;
        this.view = view;
    }

    @Override
    public void doClick(View view) {
        // this.view is the popup, and the view parameter is the clicked button, which shadows it.
        this.view.cancelClicl();
    }
}
