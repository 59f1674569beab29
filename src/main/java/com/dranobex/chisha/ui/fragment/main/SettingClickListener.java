/*
 * Opens SettingActivity on click, using the MeFragment's activity as the Intent context and the
 * fragment to start it.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.ui.activity.SettingActivity;

class SettingClickListener implements View.OnClickListener {
    final MeFragment fragment;

    SettingClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), SettingActivity.class));
    }
}
