package com.dranobex.chisha.ui.fragment.main;

import com.dranobex.chisha.MyApp;

class ShowNotifyRunnable implements Runnable {
    final ContainerFragment fragment;

    ShowNotifyRunnable(ContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skipped while unreadCount is still 0 or the notify icon has not been built yet.
        if (MyApp.unreadCount != 0 && fragment.notifyIcon != null) {
            fragment.showNotifyAnim();
        }
    }
}
