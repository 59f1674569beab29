/*
 * Forwards a click to UpdateFragment.recUserClick(); ButterKnife's DebouncingOnClickListener
 * filters rapid repeat clicks before doClick runs.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecUserClickListener extends DebouncingOnClickListener {
    final UpdateFragment$$ViewBinder binder;
    final UpdateFragment fragment;

    RecUserClickListener(UpdateFragment$$ViewBinder binder, UpdateFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.recUserClick();
    }
}
