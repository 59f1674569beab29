/*
 * Once the meal-type dialog is shown, replaces its button handlers with the confirm and cancel
 * listeners. This bypasses AlertDialog's automatic dismiss, so empty input can keep the dialog
 * open.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.DialogInterface;
import android.widget.Button;

class MealTypeInputShowListener implements DialogInterface.OnShowListener{
    final MealTypeInputDialog owner;
    MealTypeInputShowListener(MealTypeInputDialog owner){
        this.owner=owner;
    }
    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button btnPositive=owner.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button btnNegative=owner.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnPositive.setOnClickListener(new MealTypeConfirmListener(this));
        btnNegative.setOnClickListener(new MealTypeCancelListener(this));
    }
}
