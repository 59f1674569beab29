package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click: the post button posts the previewed share.
 */
class PreviewSharePostShareClickListener extends DebouncingOnClickListener {
    final PreviewSharePageActivity$$ViewBinder binder;
    final PreviewSharePageActivity activity;

    PreviewSharePostShareClickListener(PreviewSharePageActivity$$ViewBinder binder, PreviewSharePageActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.postShare();
    }
}
