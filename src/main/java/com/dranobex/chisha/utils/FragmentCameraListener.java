/*
 * Click handler for the avatar dialog's camera entry in a fragment: starts the camera from the
 * fragment so the result returns to it, then dismisses the dialog.
 */
package com.dranobex.chisha.utils;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

final class FragmentCameraListener implements View.OnClickListener
{
    final Fragment fragment;
    final AlertDialog dialog;

    FragmentCameraListener(Fragment fragment, AlertDialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        AvatarPicker.takePhoto(fragment);
        dialog.dismiss();
    }
}
