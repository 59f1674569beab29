/*
 * Keeps the fragment's average price in step with the price field. After each edit it relabels the
 * caption, strips leading zeros, parses the digits into avgPrice and saves the question.
 */
package com.dranobex.chisha.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class TotalPriceWatcher implements TextWatcher {
    final ExtraInfoFragment fragment;

    TotalPriceWatcher(ExtraInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any text, even only spaces, switches the caption. Only an empty field shows the input
        // prompt.
        if (!fragment.etTotalPrice.getText().toString().isEmpty()) {
            fragment.tvInputPrice.setText("人均");
        } else {
            fragment.tvInputPrice.setText("输入人均");
        }

        // Spaces are ignored, so a field of only spaces sets avgPrice to null.
        if (TextUtils.isEmpty(fragment.etTotalPrice.getText().toString().replace(" ", "")))
            fragment.avgPrice = null;
        else {
            if (fragment.etTotalPrice.getText().toString().startsWith("0")) {
                // Removing the first character re-enters afterTextChanged. "050" becomes "50" on
                // the next pass, which sets avgPrice to 50.
                editable.delete(0,1);
            } else {
                // Integer.valueOf throws NumberFormatException if the text, after removing spaces,
                // is not a plain integer within the int range.
                fragment.avgPrice = Integer.valueOf(fragment.etTotalPrice.getText().toString().replace(" ", ""));
            }

        }
        fragment.saveToQuestion();
    }
}
