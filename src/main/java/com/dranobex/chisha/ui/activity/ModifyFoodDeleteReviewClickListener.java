/*
 * Calls ModifyFoodInfoActivity.deleteReviewClick on a debounced click; taps that land before the
 * base class re-enables itself are discarded, so a double tap reaches the handler only once.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyFoodDeleteReviewClickListener extends DebouncingOnClickListener {
    final ModifyFoodInfoActivity$$ViewBinder binder;
    final ModifyFoodInfoActivity activity;

    ModifyFoodDeleteReviewClickListener(final ModifyFoodInfoActivity$$ViewBinder modifyFoodInfoActivity$$ViewBinder, final ModifyFoodInfoActivity activity) {
        this.binder = modifyFoodInfoActivity$$ViewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        this.activity.deleteReviewClick();
    }
}
