/*
 * Handles taps on a repo row's review-image strip by opening RepoPageActivity with that row's repo
 * as the "repo" extra.
 */
package com.dranobex.chisha.adapter;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.ui.activity.RepoPageActivity;

import it.sephiroth.android.library.widget.AdapterView;

class RepoItemClickListener implements AdapterView.OnItemClickListener {
    final RepoAdapter adapter;

    final int position;

    RepoItemClickListener(RepoAdapter repoadapter, int i)
    {
        adapter = repoadapter;
        position = i;
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long l) {
        Intent intent = new Intent(adapter.context, RepoPageActivity.class);
        intent.putExtra("repo", adapter.items.get(this.position));
        adapter.context.startActivity(intent);
    }
}
