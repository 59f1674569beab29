/*
 * Calls ModifyFoodInfoActivity.searchFoodClick on a debounced click; repeat taps arriving before
 * the base class re-enables itself are ignored, so rapid tapping runs the handler once.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyFoodSearchClickListener extends DebouncingOnClickListener {
    final ModifyFoodInfoActivity$$ViewBinder binder;
    final ModifyFoodInfoActivity activity;

    ModifyFoodSearchClickListener(final ModifyFoodInfoActivity$$ViewBinder modifyFoodInfoActivity$$ViewBinder, final ModifyFoodInfoActivity activity) {
        this.binder = modifyFoodInfoActivity$$ViewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        this.activity.searchFoodClick();
    }
}
