/*
 * Handles a checked-state change from any compound button in a NestRadioGroup, for both true and
 * false isChecked. It passes the previous checkedId, if not -1, to setCheckedStateForView with
 * false, then records the changed button's id through setCheckedId.
 */
package com.dranobex.chisha.widget;

import android.widget.CompoundButton;

class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {

    CheckedChangeHandler(final NestRadioGroup cb) {
        super();
        radioGroup = cb;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // prevents from calling onCheckedChanged for this NestRadioGroup
        if (radioGroup.protectFromCheckedChange) {
            return;
        }

        // The flag stays raised while the old button changes, so the callback this triggers
        // returns early instead of recursing.
        radioGroup.protectFromCheckedChange = true;
        if (radioGroup.checkedId != -1) {
            radioGroup.setCheckedStateForView(radioGroup.checkedId, false);
        }
        radioGroup.protectFromCheckedChange = false;

        final int id = buttonView.getId();
        radioGroup.setCheckedId(id);
    }

    private final NestRadioGroup radioGroup;
}
