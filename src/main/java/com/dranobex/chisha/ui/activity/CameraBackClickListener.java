/*
 * Forwards a tap on the camera screen's back control to CameraActivity.backBtn. The ButterKnife
 * DebouncingOnClickListener base drops taps that arrive in quick succession before doClick runs.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CameraBackClickListener extends DebouncingOnClickListener {
  final CameraActivity$$ViewBinder binder;
  final CameraActivity activity;

  CameraBackClickListener(CameraActivity$$ViewBinder viewBinder, CameraActivity finder){
    binder = viewBinder;
    activity = finder;
  }

  @Override public void doClick(View view) {
    activity.backBtn();
  }
}
