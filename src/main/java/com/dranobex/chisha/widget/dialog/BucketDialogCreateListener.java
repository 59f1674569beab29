/*
 * Connects the create-bucket view to BucketDialog. ButterKnife's debouncing base ignores further
 * clicks until it re-enables them on the main thread, so a quick double tap calls
 * createBucketClick once.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to {@link BucketDialog#createBucketClick()}.
 */
class BucketDialogCreateListener extends DebouncingOnClickListener {
  final BucketDialog$$ViewBinder binder;
  final BucketDialog dialog;
  BucketDialogCreateListener(BucketDialog$$ViewBinder binder,BucketDialog dialog){
    this.binder=binder;
    this.dialog=dialog;
  }
    @Override public void doClick(View view) {
    dialog.createBucketClick();
    }

  }
