/*
 * On click, posts "notify_clear" under the EventBus tag "click_action_notify", then asks
 * ContainerFragment to check its token and to clear its animation, in that order.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.view.View;

import org.simple.eventbus.EventBus;

class ClearNotifyClickListener implements View.OnClickListener {
    final ContainerFragment fragment;

    ClearNotifyClickListener(ContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post("click_action_notify", "notify_clear");
        fragment.checkTokenIsEmpty();
        fragment.clearAnim();
    }
}
