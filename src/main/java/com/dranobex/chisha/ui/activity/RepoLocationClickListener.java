/*
 * Opens the repo map screen for the loaded repo detail, or shows a toast when the detail has no
 * China location.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ToastUtils;

class RepoLocationClickListener implements View.OnClickListener {

    final RepoPageActivity activity;

    RepoLocationClickListener(RepoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is built before the check. When getChina_loc() is null the intent is dropped
        // and the map screen does not open. repoDetail comes from RepoDetailTask, so that task
        // must have succeeded first.
        Intent intent = new Intent(activity, RepoMapActivity.class);
        intent.putExtra("repo", activity.repoDetail);
        if (activity.repoDetail.getChina_loc() == null) {
            ToastUtils.showToast(activity, activity.getString(R.string.repo_loc_not_konwn));
            return;
        }
        activity.startActivity(intent);
    }
}
