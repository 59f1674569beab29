package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click: the back row closes the preview.
 */
class PreviewShareBackClickListener extends DebouncingOnClickListener {
    final PreviewSharePageActivity$$ViewBinder binder;
    final PreviewSharePageActivity activity;

    PreviewShareBackClickListener(PreviewSharePageActivity$$ViewBinder binder, PreviewSharePageActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBack();
    }
}
