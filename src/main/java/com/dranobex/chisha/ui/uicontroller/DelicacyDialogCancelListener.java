/*
 * Dialog button handler whose click changes nothing, leaving the feed and the controller's state
 * as they were.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.content.DialogInterface;

class DelicacyDialogCancelListener implements DialogInterface.OnClickListener {
    final DelicacyController controller;

    DelicacyDialogCancelListener(final DelicacyController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
