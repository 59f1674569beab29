/*
 * Click handler that opens the soft keyboard of the input fragment belonging to the fragment of
 * the task that created it.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.view.View;

class ShowInputClickListener implements View.OnClickListener{
    final LoadShareDetailTask owner;
    ShowInputClickListener(LoadShareDetailTask owner){
        this.owner=owner;
    }
    @Override
    public void onClick(View v) {
        owner.fragment.inputFragment.showSoftInput();
    }
}
