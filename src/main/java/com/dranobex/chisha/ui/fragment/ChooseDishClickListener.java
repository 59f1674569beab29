/*
 * Forwards each click on the bound view to InputFragment.chooseDish(), using Butter Knife's
 * debouncing click base; the clicked view argument is not used.
 */
package com.dranobex.chisha.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseDishClickListener extends DebouncingOnClickListener {
    final InputFragment$$ViewBinder binder;
    final InputFragment fragment;

    ChooseDishClickListener(InputFragment$$ViewBinder binder, InputFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.chooseDish();
    }
}
