/*
 * After each edit, writes the signature's length against 30 into inputNumText, for example
 * "12/30".
 */
package com.dranobex.chisha.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the signature length against its 30-character limit as the user types.
 */
class SignatureTextWatcher implements TextWatcher {
    final EditInfoActivity activity;

    SignatureTextWatcher(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // length() counts chars, so a character outside the Basic Multilingual Plane counts as
        // two; the 30 is only displayed here, not enforced.
        activity.inputNumText.setText(s.length() + "/" + 30);
    }
}
