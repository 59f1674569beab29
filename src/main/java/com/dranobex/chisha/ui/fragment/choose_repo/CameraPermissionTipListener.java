/*
 * Dialog button handler that opens a know-it dialog with the check_camera_permisson text. It does
 * not dismiss the calling dialog itself.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.content.DialogInterface;

import com.dranobex.chisha.R;

class CameraPermissionTipListener implements DialogInterface.OnClickListener {

    final BaseChooseRepoFragment fragment;

    CameraPermissionTipListener(BaseChooseRepoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.showKnowItDialog(fragment.getString(R.string.check_camera_permisson));
    }
}
