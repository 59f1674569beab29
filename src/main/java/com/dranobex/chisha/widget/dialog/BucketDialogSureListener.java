/*
 * Connects the confirm view to BucketDialog.sureClick. The debouncing base drops repeat clicks
 * until the main thread re-enables them, so one tap burst gives one call.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to {@link BucketDialog#sureClick()}.
 */
class BucketDialogSureListener extends DebouncingOnClickListener {
  final BucketDialog$$ViewBinder binder;
  final BucketDialog dialog;
  BucketDialogSureListener(BucketDialog$$ViewBinder binder, BucketDialog dialog){
    this.binder=binder;
    this.dialog=dialog;
  }
    @Override public void doClick(View view) {
      dialog.sureClick();
    }

  }
