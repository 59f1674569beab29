/*
 * Click handler that posts "click_action_notify" on the default EventBus under tag "notify_clear",
 * then has the fragment open notifications and stop its notify animation.
 */
package com.dranobex.chisha.ui.fragment;

import android.view.View;

import org.simple.eventbus.EventBus;

class ClearClickListener implements View.OnClickListener{
    final ContainerFragment fragment;
    ClearClickListener(ContainerFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post("click_action_notify","notify_clear");
        fragment.openNotifications();
        fragment.stopNotifyAnim();
    }
}
