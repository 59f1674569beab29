/*
 * List item handler that passes a row position to onRepoClicked. It skips the position just past
 * the last repo, so onRepoClicked sees only positions inside repoList.
 */
package com.dranobex.chisha.ui.fragment.choose_repo;

import android.view.View;
import android.widget.AdapterView;

class RepoItemClickListener implements AdapterView.OnItemClickListener {

    final BaseChooseRepoFragment fragment;

    RepoItemClickListener(BaseChooseRepoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the extra row after the repos is not a repo
        if (position == fragment.repoList.size()) {
            return;
        }
        fragment.onRepoClicked(position);
    }
}
