/*
 * Opens the repo page for the captured row position when the row's tag view is tapped.
 */
package com.dranobex.chisha.adapter;

import android.view.View;

class RepoTagClickListener implements View.OnClickListener {

    final RepoListAdapter adapter;
    final int position;

    RepoTagClickListener(RepoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openRepoPage(position);
    }
}
