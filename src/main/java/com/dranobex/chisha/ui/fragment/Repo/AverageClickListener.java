/*
 * Passes debounced taps on the average price row of the filter to the fragment's setAverage.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AverageClickListener extends DebouncingOnClickListener {
  final FilterFragment$$ViewBinder binder;
  final FilterFragment fragment;

  AverageClickListener(FilterFragment$$ViewBinder binder, FilterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The price dialog it opens is wired by AveragePriceDialogListener.
    fragment.setAverage();
  }
}
