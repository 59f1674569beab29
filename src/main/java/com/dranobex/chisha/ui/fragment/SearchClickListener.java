/*
 * Click handler that opens SearchPeopleActivity, starting it through the ContainerFragment and
 * using that fragment's activity as the Intent's context.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.ui.activity.SearchPeopleActivity;

class SearchClickListener implements View.OnClickListener {
    final ContainerFragment fragment;
    SearchClickListener(ContainerFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), SearchPeopleActivity.class));
    }
}
