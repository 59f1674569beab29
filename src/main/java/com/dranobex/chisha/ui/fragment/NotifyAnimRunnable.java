/*
 * Starts the fragment's notify animation, but only when MyApp.cityId is nonzero and the fragment's
 * notifyIcon already exists.
 */
package com.dranobex.chisha.ui.fragment;

import com.dranobex.chisha.MyApp;

class NotifyAnimRunnable implements Runnable {
    final ContainerFragment fragment;
    NotifyAnimRunnable(ContainerFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void run() {
        if (MyApp.cityId != 0&& fragment.notifyIcon != null) {
            fragment.showNotifyAnim();
        }
    }
}
