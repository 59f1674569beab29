/*
 * Forwards a click to MapFragment.delete(); ButterKnife's DebouncingOnClickListener filters rapid
 * repeat clicks before doClick runs.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteClickListener extends DebouncingOnClickListener {
    final MapFragment$$ViewBinder binder;
    final MapFragment fragment;

    DeleteClickListener(MapFragment$$ViewBinder binder, MapFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.delete();
    }
}
