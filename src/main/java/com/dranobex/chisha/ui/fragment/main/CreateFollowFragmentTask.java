/*
 * Lazily creates the fragment's FollowDelicacyFragment when run, but only while an access token
 * exists and none was created before; otherwise running it does nothing.
 */
package com.dranobex.chisha.ui.fragment.main;

import com.dranobex.api.utils.UserSession;

class CreateFollowFragmentTask implements Runnable {
    final ContainerFragment fragment;

    CreateFollowFragmentTask(ContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!UserSession.getAccessToken().isEmpty() && fragment.followFragment == null) {
            fragment.followFragment = new FollowDelicacyFragment();
        }
    }
}
