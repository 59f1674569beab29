/*
 * Dialog button handler that dismisses the current dialog first and then opens a know-it dialog
 * with the other_way_tip text. The first dialog is therefore closed before the tip appears.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.content.DialogInterface;

import com.dranobex.chisha.R;

class OtherWayTipListener implements DialogInterface.OnClickListener {

    final BaseChooseRepoFragment fragment;

    OtherWayTipListener(BaseChooseRepoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.showKnowItDialog(fragment.getString(R.string.other_way_tip));
    }
}
