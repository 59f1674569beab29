package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click: the delete label removes this dish.
 */
class DeleteReviewClickListener extends DebouncingOnClickListener {
    final AddDishInfoActivity$$ViewBinder binder;
    final AddDishInfoActivity activity;

    DeleteReviewClickListener(AddDishInfoActivity$$ViewBinder binder, AddDishInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.deleteReviewClick();
    }
}
