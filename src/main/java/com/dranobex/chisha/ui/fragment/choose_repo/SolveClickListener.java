/*
 * Debounced click handler that passes each accepted tap to the fragment's solveWayClick. The
 * binder and the fragment are fixed at construction.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SolveClickListener extends DebouncingOnClickListener {

    final BaseChooseRepoFragment$$ViewBinder binder;
    final BaseChooseRepoFragment fragment;

    SolveClickListener(BaseChooseRepoFragment$$ViewBinder binder, BaseChooseRepoFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.solveWayClick();
    }
}
