/*
 * Routes clicks on MapBucketDialog's cancel view to cancle. The debouncing base drops repeat taps
 * until the main thread re-enables clicks, so a double tap gives one call.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to {@link MapBucketDialog#cancle()}.
 */
class MapBucketCancelListener extends DebouncingOnClickListener {
  final MapBucketDialog$$ViewBinder binder;
  final MapBucketDialog dialog;
  MapBucketCancelListener(MapBucketDialog$$ViewBinder binder,MapBucketDialog dialog){
    this.binder=binder;
    this.dialog=dialog;
  }
    @Override public void doClick(View view) {
     dialog.cancle();
    }
  }
