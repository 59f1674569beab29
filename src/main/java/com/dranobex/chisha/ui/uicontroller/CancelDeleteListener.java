/*
 * Negative-button handler for the delete dialog; its onClick does nothing, so the dialog closes
 * and the question stays.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
  final QuestionController controller;

  CancelDeleteListener(QuestionController controller) {
    this.controller = controller;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
