package com.dranobex.chisha.ui.fragment.address;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  final ChooseSpotFragment$$ViewBinder binder;
  final ChooseSpotFragment fragment;

  CancelClickListener(ChooseSpotFragment$$ViewBinder binder, ChooseSpotFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.cancle();
  }
}
