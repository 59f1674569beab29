/*
 * Routes clicks on EditBucketDialog's delete view to delete. The debouncing base drops repeat taps
 * until clicks are re-enabled on the main thread, so a double tap calls it once.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to {@link EditBucketDialog#delete()}.
 */
class EditBucketDeleteListener extends DebouncingOnClickListener {
  final EditBucketDialog$$ViewBinder binder;
  final EditBucketDialog dialog;
  EditBucketDeleteListener(EditBucketDialog$$ViewBinder binder,EditBucketDialog dialog){
    this.binder=binder;
    this.dialog=dialog;
  }
    @Override public void doClick(View view) {
      dialog.delete();
    }

  }
