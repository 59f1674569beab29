/*
 * Positive-button handler for the delete dialog that calls QuestionController.deleteQuestion,
 * which starts a DeleteQuestionTask.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
  final QuestionController controller;

  ConfirmDeleteListener(QuestionController controller) {
    this.controller = controller;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    controller.deleteQuestion();
  }
}
