/*
 * Forwards a click to MapFragment.hadEat(); ButterKnife's DebouncingOnClickListener filters rapid
 * repeat clicks before doClick runs.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HadEatClickListener extends DebouncingOnClickListener {
    final MapFragment$$ViewBinder binder;
    final MapFragment fragment;

    HadEatClickListener(MapFragment$$ViewBinder binder, MapFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.hadEat();
    }
}
