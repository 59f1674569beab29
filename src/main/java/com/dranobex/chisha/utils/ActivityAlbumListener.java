/*
 * Click handler for the avatar dialog's album entry in an activity: opens the image picker through
 * AvatarPicker, then dismisses the dialog holding this entry.
 */
package com.dranobex.chisha.utils;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;

final class ActivityAlbumListener implements View.OnClickListener
{
    final Activity activity;
    final AlertDialog dialog;

    ActivityAlbumListener(Activity activity, AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        AvatarPicker.pickImage(activity);
        dialog.dismiss();
    }
}
