/*
 * Closes the meal-type input dialog without posting anything, hiding the soft keyboard first.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class MealTypeCancelListener implements View.OnClickListener {
    final MealTypeInputShowListener owner;
    MealTypeCancelListener(MealTypeInputShowListener owner){
        this.owner=owner;
    }
    @Override
    public void onClick(View v) {
        InputMethodManager  imm = (InputMethodManager)(owner.owner.context.getSystemService(Context.INPUT_METHOD_SERVICE));
        // Hides the keyboard by the input's window token before closing, since the dialog forces
        // the keyboard visible while it is shown.
        imm.hideSoftInputFromWindow(owner.owner.input.getWindowToken(), 0);
        owner.owner.dialog.cancel();
        owner.owner.dialog.dismiss();
    }
}
