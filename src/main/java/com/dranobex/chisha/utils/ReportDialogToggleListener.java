/*
 * Swaps the picture options dialog for the report dialog: the report dialog is shown first, then
 * the options dialog is dismissed.
 */
package com.dranobex.chisha.utils;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class ReportDialogToggleListener implements View.OnClickListener {
    final AlertDialog dialog;
    final AlertDialog picDialog;

    ReportDialogToggleListener(AlertDialog reportDialog, AlertDialog picDialog) {
        this.dialog = reportDialog;
        this.picDialog = picDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.show();
        picDialog.dismiss();
    }
}
