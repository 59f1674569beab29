/*
 * Passes a raise-question click to the camera popup's raiseQuestion, which opens
 * ChooseSpotActivity; the debouncing base class drops rapid repeat clicks.
 */
package com.dranobex.chisha.widget.popview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CameraQuestionClickListener extends DebouncingOnClickListener {
    final CameraChoicePopView$$ViewBinder binder;
    final CameraChoicePopView view;

    CameraQuestionClickListener(CameraChoicePopView$$ViewBinder binder, CameraChoicePopView view) {
        this.binder = binder;
        this.view = view;
    }

    @Override
    public void doClick(View view) {
        this.view.raiseQuestion();
    }
}
