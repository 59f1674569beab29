/*
 * Forwards a NestRadioGroup selection to the ContainerFragment's selectTab, passing the checked
 * view id unchanged, and logs that id under the "sample_dev" tag.
 */
package com.dranobex.chisha.ui.fragment;

import android.util.Log;

import com.dranobex.chisha.widget.NestRadioGroup;
import com.dranobex.chisha.widget.GroupCheckListener;

class CheckedChangeListener implements GroupCheckListener {
    final ContainerFragment fragment;
    CheckedChangeListener(ContainerFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onCheckedChanged(NestRadioGroup group, int checkedId) {

        fragment.selectTab(checkedId);
        Log.d("sample_dev", "checkedId----->" + checkedId);
    }
}
