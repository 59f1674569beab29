/*
 * Handles the snackbar action in DelicacyFragment: without an access token it opens the login or
 * register screen; with one it marks an upload as in progress, clears the share flag and opens the
 * gallery.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Intent;

import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.GalleryActivity;
import com.dranobex.chisha.ui.activity.LoginOrRegisterActivity;
import com.dranobex.chisha.utils.CameraFlags;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.ActionClickListener;

class SnackbarActionHandler implements ActionClickListener {
    final DelicacyFragment fragment;

    SnackbarActionHandler(DelicacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionClicked(Snackbar snackbar) {
        if (UserSession.getAccessToken().isEmpty()) {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginOrRegisterActivity.class));
        } else {
            // Both static flags are set before the gallery starts, so they already hold when
            // GalleryActivity runs.
            CameraFlags.uploadInProgress = true;
            CameraFlags.shareInProgress = false;
            fragment.startActivity(new Intent(fragment.getActivity(), GalleryActivity.class));
            // Gives the incoming screen the open animation and the outgoing one none.
            fragment.getActivity().overridePendingTransition(R.anim.activity_open, 0);
        }
    }
}
