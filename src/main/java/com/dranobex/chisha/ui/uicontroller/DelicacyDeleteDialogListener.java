/*
 * Dialog button handler that deletes the controller's feed through TokenUtils.delete, using the
 * controller's context.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.content.DialogInterface;

import com.dranobex.chisha.utils.TokenUtils;

class DelicacyDeleteDialogListener implements DialogInterface.OnClickListener {
    final DelicacyController controller;

    DelicacyDeleteDialogListener(final DelicacyController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and the button index are not checked.
        TokenUtils.delete(controller.context, controller.feed);
    }
}
