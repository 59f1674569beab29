package com.dranobex.chisha.ui.fragment.Repo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the branch page's phone row: calls the branch, or asks for its number.
 */
class PhoneClickListener extends DebouncingOnClickListener {
  final BranchDetailFragment$$ViewBinder binder;
  final BranchDetailFragment fragment;

  PhoneClickListener(BranchDetailFragment$$ViewBinder viewBinder, BranchDetailFragment target) {
    binder = viewBinder;
    fragment = target;
  }

  @Override public void doClick(View view) {
    fragment.setPhone();
  }
}
