/*
 * Passes a sure-button click to the birthday popup's sureClick, which posts the chosen date and
 * dismisses; the debouncing base class drops rapid repeat clicks.
 */
package com.dranobex.chisha.widget.popview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BirthdaySureClickListener extends DebouncingOnClickListener {
    final BirthdayPickerPopView$$ViewBinder binder;
    final BirthdayPickerPopView view;

    BirthdaySureClickListener(BirthdayPickerPopView$$ViewBinder binder, BirthdayPickerPopView view) {
        this.binder = binder;
        this.view = view;
    }

    @Override
    public void doClick(View view) {
        this.view.sureClick();
    }
}
