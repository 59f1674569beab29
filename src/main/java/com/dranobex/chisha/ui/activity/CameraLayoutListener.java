/*
 * After the reveal layout's first layout pass, detaches itself and posts RevealLayoutRunnable with
 * a 50 ms delay.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Build;
import android.view.ViewTreeObserver;

class CameraLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final CameraActivity activity;

    CameraLayoutListener(final CameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout()
    {
        // Removing the listener first stops later layout passes from posting the runnable again;
        // API 16 renamed the removal method.
        if (Build.VERSION.SDK_INT >= 16)
        {
            this.activity.revealLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        else
        {
            this.activity.revealLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        this.activity.revealLayout.postDelayed(new RevealLayoutRunnable(this), 50L);
    }
}
