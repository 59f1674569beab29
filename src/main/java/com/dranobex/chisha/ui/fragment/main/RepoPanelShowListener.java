/*
 * Animation callbacks for showing MapFragment's repo panel. At the start it hides the bottom bar
 * unless ownProfile is set, then fills the list either from the current marker's cached repos or
 * through showRepoPanel with the given repos. The panel becomes VISIBLE when the animation ends.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.view.View;
import android.view.animation.Animation;

import com.dranobex.chisha.ui.activity.MainActivity;

import java.util.List;

class RepoPanelShowListener implements Animation.AnimationListener {
    final MapFragment fragment;
    final List repos;

    RepoPanelShowListener(MapFragment fragment, List repos) {
        this.fragment = fragment;
        this.repos = repos;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (!fragment.ownProfile) {
            // The cast requires a MainActivity host whenever ownProfile is false.
            MainActivity activity = (MainActivity) fragment.getActivity();
            activity.hideBottomBar();
        }

        // Reuse the marker's cached repos once they have been fetched.
        if (fragment.currentMarker.isFetch()) {
            // The cache that is reused here is filled by ReposLoadTask, which also sets the
            // marker's fetch flag.
            fragment.repos.clear();
            fragment.repoAdapter.addMoreItem(fragment.currentMarker.getRepos());
        } else {
            // Not yet fetched: showRepoPanel receives the repos passed to this listener.
            fragment.showRepoPanel(repos);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Set to VISIBLE only once the animation has finished.
        fragment.repoPanel.setVisibility(View.VISIBLE);
    }
}
