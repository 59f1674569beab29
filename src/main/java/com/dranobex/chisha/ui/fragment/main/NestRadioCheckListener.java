/*
 * Bridges NestRadioGroup selection changes to ContainerFragment: each new checked id is passed
 * straight to switchTab.
 */
package com.dranobex.chisha.ui.fragment.main;

import com.dranobex.chisha.widget.GroupCheckListener;
import com.dranobex.chisha.widget.NestRadioGroup;

class NestRadioCheckListener implements GroupCheckListener {
    final ContainerFragment fragment;

    NestRadioCheckListener(ContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(NestRadioGroup group, int checkedId) {
        fragment.switchTab(checkedId);
    }
}
