/*
 * Visibility is set before AnimationUtils2 runs so the animation plays on a view that is already
 * shown; as a Runnable this step can be posted to run later.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import com.dranobex.chisha.utils.AnimationUtils2;

/**
 * 显示拍照按钮并播放缩放动画
 */
 class ShowPhotographButtonRunnable implements Runnable {
    final MainActivity activity;

    ShowPhotographButtonRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.btnPhotograph.setVisibility(View.VISIBLE);
        AnimationUtils2.showPopScaleCamera(activity.btnPhotograph);
    }
}
