/*
 * Clears the first-share flag and stores true for the save-picture preference before
 * EditShareActivity continues. DiscardDraftListener differs only by storing false.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;

import com.dranobex.chisha.cache.AppPreferences;

class KeepPictureDraftListener implements DialogInterface.OnClickListener{
    final EditShareActivity activity;

    KeepPictureDraftListener(EditShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppPreferences.saveIsFirstShare(false);
        AppPreferences.saveIsSavePicture(true);
        activity.continueAfterFirstShare();
    }
}
