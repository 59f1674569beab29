/*
 * Click listener that opens SettingActivity from MeFragment's host activity. It holds the fragment
 * only to reach its activity and start the new screen.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.ui.activity.SettingActivity;

class SettingsClickListener implements View.OnClickListener {

    final MeFragment meFragment;

    SettingsClickListener(MeFragment meFragment) {
        this.meFragment = meFragment;
    }

    @Override
    public void onClick(View v) {
        meFragment.startActivity(new Intent(meFragment.getActivity(), SettingActivity.class));
    }
}
