/*
 * Clears the first-share flag and stores false for the save-picture preference, then lets
 * EditShareActivity continue. KeepPictureDraftListener is the same except that it stores true.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;

import com.dranobex.chisha.cache.AppPreferences;

class DiscardDraftListener implements DialogInterface.OnClickListener{
    final EditShareActivity activity;

    DiscardDraftListener(EditShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppPreferences.saveIsFirstShare(false);
        AppPreferences.saveIsSavePicture(false);
        activity.continueAfterFirstShare();
    }
}
