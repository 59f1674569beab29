/*
 * Opens the repo page for the captured row position when the row itself is tapped.
 */
package com.dranobex.chisha.adapter;

import android.view.View;

class RepoRowClickListener implements View.OnClickListener {

    final RepoListAdapter adapter;
    final int position;

    RepoRowClickListener(RepoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openRepoPage(position);
    }
}
