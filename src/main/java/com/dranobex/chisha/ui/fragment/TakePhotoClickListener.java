/*
 * Debounced click handler that ButterKnife's generated InputFragment binder attaches to a view;
 * each accepted click calls the fragment's takePhoto method.
 */
package com.dranobex.chisha.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TakePhotoClickListener extends DebouncingOnClickListener {
  final InputFragment$$ViewBinder binder;
  final InputFragment fragment;

  TakePhotoClickListener(InputFragment$$ViewBinder binder, InputFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.takePhoto();
  }
}
