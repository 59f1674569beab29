/*
 * Passes the id of the newly checked button in MainActivity's NestRadioGroup straight to
 * switchTab, which decides what the tab change does.
 */
package com.dranobex.chisha.ui.activity;

import com.dranobex.chisha.widget.GroupCheckListener;
import com.dranobex.chisha.widget.NestRadioGroup;

/**
 * check选项卡监视器
 */
 class MainTabCheckedListener implements GroupCheckListener
{
    final MainActivity activity;

    MainTabCheckedListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final NestRadioGroup group, final int checkedId)
    {
        this.activity.switchTab(checkedId);
    }
}
