/*
 * Dialog button listener that does nothing, so a click only triggers the dialog's own dismissal.
 */
package com.dranobex.chisha.utils;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // take no action here
    }
}
