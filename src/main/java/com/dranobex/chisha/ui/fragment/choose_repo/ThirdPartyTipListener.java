/*
 * Dialog button handler that opens a know-it dialog with the third_party_tip text. Unlike
 * OtherWayTipListener, it does not dismiss the calling dialog itself.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.content.DialogInterface;

import com.dranobex.chisha.R;

class ThirdPartyTipListener implements DialogInterface.OnClickListener {

    final BaseChooseRepoFragment fragment;

    ThirdPartyTipListener(BaseChooseRepoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.showKnowItDialog(fragment.getString(R.string.third_party_tip));
    }
}
