/*
 * Animation callbacks for hiding MapFragment's repo panel. The bottom bar comes back as the
 * animation starts unless ownProfile is set, and the panel is set to GONE when it ends.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.view.View;
import android.view.animation.Animation;

import com.dranobex.chisha.ui.activity.MainActivity;

class RepoPanelHideListener implements Animation.AnimationListener {
    final MapFragment fragment;

    RepoPanelHideListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Casts the host to MainActivity, so outside ownProfile the fragment has to be hosted
        // there.
        if (!fragment.ownProfile) {
            ((MainActivity) fragment.getActivity()).showBottomBar();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Set to GONE only after the animation, so the panel stays visible while it animates.
        fragment.repoPanel.setVisibility(View.GONE);
    }
}
