/*
 * Forwards each debounced tap on its view to MapRepoFragment.create() and ignores the view itself;
 * the base class drops taps that follow too closely.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateClickListener extends DebouncingOnClickListener {
  final MapRepoFragment$$ViewBinder binder;
  final MapRepoFragment fragment;

  CreateClickListener(MapRepoFragment$$ViewBinder binder, MapRepoFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.create();
  }
}
