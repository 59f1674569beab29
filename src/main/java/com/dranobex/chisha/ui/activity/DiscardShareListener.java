/*
 * Abandons the share being edited: it may have the taken pictures deleted, then resets CameraFlags
 * and closes EditShareActivity.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;

import com.dranobex.chisha.utils.CameraFlags;

import org.simple.eventbus.EventBus;

class DiscardShareListener implements DialogInterface.OnClickListener{
    final EditShareActivity activity;

    DiscardShareListener(EditShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The tagged delete_picture event is posted only when no saved draft is selected, that is
        // when currentSelection is null.
        if (CameraFlags.currentSelection == null) {
            EventBus.getDefault().post("deletePicture", "delete_picture");
        }

        CameraFlags.clear();

        activity.finish();
    }

}
