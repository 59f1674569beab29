package com.dranobex.chisha.ui.uicontroller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for a QuestionController that passes each debounced click to deleteClick.
 */
class QuestionDeleteClickListener extends DebouncingOnClickListener {
    final QuestionController$$ViewBinder viewBinder;
    final QuestionController controller;

    QuestionDeleteClickListener(final QuestionController$$ViewBinder viewBinder, final QuestionController controller) {
        this.viewBinder = viewBinder;
        this.controller = controller;
    }

    @Override
    public void doClick(View v) {
        // ButterKnife's base class drops clicks until its posted re-enable has run, so quick
        // repeat taps call this once.
        controller.deleteClick();
    }
}
