/*
 * Editor action listener bound to one SetPriceDialog.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's done key confirms the price like the confirm button.
 */
class PriceEditorActionListener implements TextView.OnEditorActionListener {
    final SetPriceDialog dialog;

    PriceEditorActionListener(SetPriceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            dialog.setPrice();
            // Returning true marks the done action as handled. Any other action returns false and
            // keeps the keyboard's default handling.
            return true;
        }
        return false;
    }
}
