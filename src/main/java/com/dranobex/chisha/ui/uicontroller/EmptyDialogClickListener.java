/*
 * Dialog button listener holding a DelicacyController whose onClick runs no code of its own.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
  final DelicacyController controller;

  EmptyDialogClickListener(DelicacyController controller) {
    this.controller = controller;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
  }
}
