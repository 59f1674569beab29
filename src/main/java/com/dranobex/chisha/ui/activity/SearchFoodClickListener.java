/*
 * Forwards a debounced click to AddDishInfoActivity.searchFoodClick; DebouncingOnClickListener
 * drops repeat clicks that come before it re-enables itself.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click: the dish name field shows the dish search.
 */
class SearchFoodClickListener extends DebouncingOnClickListener {
    final AddDishInfoActivity$$ViewBinder binder;
    final AddDishInfoActivity activity;

    SearchFoodClickListener(AddDishInfoActivity$$ViewBinder binder, AddDishInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Called by the debouncing superclass in place of onClick.
     */
    @Override
    public void doClick(View view) {
        activity.searchFoodClick();
    }
}
