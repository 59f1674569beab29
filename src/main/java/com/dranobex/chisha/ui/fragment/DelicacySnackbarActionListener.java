/*
 * Handles the snackbar action tap on the delicacy screen. With no stored access token it opens the
 * login or register screen. Otherwise it marks the shared upload holder for a share upload rather
 * than an avatar upload, then opens the gallery with the open animation.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Intent;

import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.GalleryActivity;
import com.dranobex.chisha.ui.activity.LoginOrRegisterActivity;
import com.dranobex.chisha.utils.UploadShareHolder;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.ActionClickListener;

class DelicacySnackbarActionListener implements ActionClickListener {

    final DelicacyFragment delicacyFragment;

    DelicacySnackbarActionListener(DelicacyFragment delicacyFragment) {
        this.delicacyFragment = delicacyFragment;
    }

    @Override
    public void onActionClicked(final Snackbar snackbar) {
        if (UserSession.getAccessToken().isEmpty()) {
            delicacyFragment.startActivity(new Intent(delicacyFragment.getActivity(), LoginOrRegisterActivity.class));
        } else {
            // Both static flags are set before startActivity, so they are in place when the
            // gallery opens.
            UploadShareHolder.isShare = true;
            UploadShareHolder.isAvatar = false;
            delicacyFragment.startActivity(new Intent(delicacyFragment.getActivity(), GalleryActivity.class));
            delicacyFragment.getActivity().overridePendingTransition(R.anim.activity_open, 0);
        }
    }
}
