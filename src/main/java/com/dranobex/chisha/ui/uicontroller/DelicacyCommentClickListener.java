/*
 * Click handler for a DelicacyController that passes each debounced click to comment.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DelicacyCommentClickListener extends DebouncingOnClickListener {
    final DelicacyController$$ViewBinder viewBinder;
    final DelicacyController controller;

    DelicacyCommentClickListener(final DelicacyController$$ViewBinder viewBinder, final DelicacyController controller) {
        this.viewBinder = viewBinder;
        this.controller = controller;
    }

    @Override
    public void doClick(View v) {
        // ButterKnife's base class drops clicks until its posted re-enable has run, so quick
        // repeat taps call this once.
        controller.comment();
    }
}
