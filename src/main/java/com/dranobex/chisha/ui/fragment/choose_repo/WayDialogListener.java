/*
 * Dialog button handler that calls onWayDialogConfirmed on the fragment, whichever button index it
 * receives.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.content.DialogInterface;

class WayDialogListener implements DialogInterface.OnClickListener {

    final BaseChooseRepoFragment fragment;

    WayDialogListener(BaseChooseRepoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onWayDialogConfirmed();
    }
}
