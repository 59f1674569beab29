/*
 * Click handler that opens RepoPageActivity for the repo of the dish held by DishDetailActivity,
 * passed as the "repo" extra.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.view.View;

class RepoOpenListener implements View.OnClickListener {
    final DishDetailActivity activity;

    RepoOpenListener(DishDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RepoPageActivity.class);
        // The dish is read at click time, so after DishDetailTask replaces it, the fetched dish's
        // repo is the one sent.
        intent.putExtra("repo", activity.dish.getRepo());
        activity.startActivity(intent);
    }
}
