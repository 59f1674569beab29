/*
 * Opens RepoPageActivity for the tapped row of MapFragment's list, sending the matching repo as
 * the repo extra.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dranobex.chisha.ui.activity.RepoPageActivity;

class RepoItemClickListener implements AdapterView.OnItemClickListener {
    final MapFragment fragment;

    RepoItemClickListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), RepoPageActivity.class);
        // Adapter position is shifted by one: position 1 opens repos.get(0), position 4 opens
        // repos.get(3).
        intent.putExtra("repo", fragment.repos.get(position - 1));

        fragment.startActivity(intent);
    }
}
