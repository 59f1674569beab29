package com.dranobex.chisha.ui.fragment.main;

import com.dranobex.chisha.MyApp;

class ShowNotifyRunnable implements Runnable {
    final ContainerFragment fragment;

    ShowNotifyRunnable(ContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skipped while cityCode is still 0 or the notify icon has not been built yet.
        if (MyApp.cityCode != 0 && fragment.notifyIcon != null) {
            fragment.showNotifyAnim();
        }
    }
}
