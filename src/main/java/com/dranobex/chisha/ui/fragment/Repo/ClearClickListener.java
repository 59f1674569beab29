/*
 * Debounced click handler for the filter fragment: each tap that DebouncingOnClickListener lets
 * through calls clear on the FilterFragment given at construction.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearClickListener extends DebouncingOnClickListener {
  final FilterFragment$$ViewBinder binder;
  final FilterFragment fragment;

  ClearClickListener(FilterFragment$$ViewBinder binder, FilterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.clear();
  }
}
