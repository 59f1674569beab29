/*
 * Forwards each debounced tap on its view to MapRepoFragment.cancle() and ignores the view itself;
 * the base class drops taps that follow too closely.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  final MapRepoFragment$$ViewBinder binder;
  final MapRepoFragment fragment;

  CancelClickListener(MapRepoFragment$$ViewBinder binder, MapRepoFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.cancle();
  }
}
