/*
 * Passes debounced taps on the address row of the branch page to the fragment's setAddress.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the branch page's address row.
 */
class AddressClickListener extends DebouncingOnClickListener {
  final BranchDetailFragment$$ViewBinder binder;
  final BranchDetailFragment fragment;

  AddressClickListener(BranchDetailFragment$$ViewBinder viewBinder, BranchDetailFragment target) {
    binder = viewBinder;
    fragment = target;
  }

  @Override public void doClick(View view) {
    // setAddress opens the address dialog that AddressDialogListener then wires up.
    fragment.setAddress();
  }
}
