/*
 * Each tap that DebouncingOnClickListener lets through calls setStartTime on the fragment given at
 * construction, so a quick double tap on the row runs it only once.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the branch page's start time row.
 */
class StartTimeClickListener extends DebouncingOnClickListener {
  final BranchDetailFragment$$ViewBinder binder;
  final BranchDetailFragment fragment;

  StartTimeClickListener(BranchDetailFragment$$ViewBinder viewBinder, BranchDetailFragment target) {
    binder = viewBinder;
    fragment = target;
  }

  @Override public void doClick(View view) {
    fragment.setStartTime();
  }
}
