/*
 * Click handler for the avatar dialog's camera entry in an activity: launches the camera through
 * AvatarPicker, then dismisses the dialog holding this entry.
 */
package com.dranobex.chisha.utils;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;

final class ActivityCameraListener implements View.OnClickListener
{
    final Activity activity;
    final AlertDialog dialog;

    ActivityCameraListener(Activity activity, AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        AvatarPicker.takePhoto(activity);
        dialog.dismiss();
    }
}
