/*
 * Attaches the confirm handler and a cancel handler to the city dialog's buttons when it appears.
 * Setting them on the buttons directly keeps the dialog open when confirm rejects empty input.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.DialogInterface;
import android.widget.Button;

class RepoCityInputShowListener implements DialogInterface.OnShowListener {
    final RepoCityInputDialog owner;
    RepoCityInputShowListener(RepoCityInputDialog owner){
        this.owner=owner;
    }
    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button btnPositive=owner.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button btnNegative=owner.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnPositive.setOnClickListener(new RepoCityConfirmListener(this));
        btnNegative.setOnClickListener(new DialogCancelClickListener(this));

    }
}
