/*
 * Keeps the fragment's people count in step with the people-number field. After each edit it
 * relabels the caption, parses the digits into peopleCount and saves the question.
 */
package com.dranobex.chisha.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dranobex.chisha.R;

class PersonNumWatcher implements TextWatcher {
    final ExtraInfoFragment fragment;

    PersonNumWatcher(ExtraInfoFragment fragment) {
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

        // Any text, even only spaces, switches the caption to the short label. Only a truly empty
        // field shows the input prompt.
        if (!fragment.etPersonNum.getText().toString().isEmpty()) {
            fragment.tvChooseNum.setText("人数");
        } else {
            fragment.tvChooseNum.setText(fragment.getString(R.string.input_num));
        }

            // Spaces are ignored both here and when parsing, so a field of only spaces clears
            // peopleCount to null.
            if (TextUtils.isEmpty(fragment.etPersonNum.getText().toString().replace(" ", "")))
                fragment.peopleCount = null;
            else {
                // Leading zeros are stripped one at a time
                if (fragment.etPersonNum.getText().toString().startsWith("0")) {
                    // Deleting from the editable triggers afterTextChanged again. "007" is trimmed
                    // to "07" and then "7", only that last pass sets peopleCount to 7, and each
                    // pass still saves the question.
                    editable.delete(0, 1);

                } else {
                    // Integer.valueOf throws NumberFormatException for text that is not a plain
                    // integer or that exceeds the int range.
                    fragment.peopleCount = Integer.valueOf(fragment.etPersonNum.getText().toString().replace(" ", ""));
                }
            }
            fragment.saveToQuestion();


    }
}
