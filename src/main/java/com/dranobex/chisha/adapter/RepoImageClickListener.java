/*
 * Handles taps on the review-image strip of one repo row. The tapped image's own index is ignored,
 * and the row position captured at bind time picks the repo page to open.
 */
package com.dranobex.chisha.adapter;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

/**
 * opens the repo page when an image in the hlistview is clicked
 */
class RepoImageClickListener implements AdapterView.OnItemClickListener {

    final RepoListAdapter adapter;
    final int position;

    RepoImageClickListener(RepoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.openRepoPage(this.position);
    }
}
