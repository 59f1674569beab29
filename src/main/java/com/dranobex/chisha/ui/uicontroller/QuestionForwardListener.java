/*
 * Debounced click listener for the forward checkbox that calls QuestionController.forwordClick on
 * the controller it was built with; the binder passes itself in.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuestionForwardListener extends DebouncingOnClickListener {
  final QuestionController$$ViewBinder binder;
  final QuestionController controller;

  QuestionForwardListener(QuestionController$$ViewBinder binder, QuestionController controller) {
    this.binder = binder;
    this.controller = controller;
  }

  @Override
  public void doClick(View view) {
    controller.forwordClick();
  }
}
