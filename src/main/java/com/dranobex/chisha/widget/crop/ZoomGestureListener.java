/*
 * Gesture callbacks for the zoom image view. A double tap starts a ZoomAnimator around the tap
 * point, toward DOUBLE_TAP_SCALE or back to initScale. A press held still asks the bitmap listener
 * to show the original image.
 */
package com.dranobex.chisha.widget.crop;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ZoomImageView view;

    ZoomGestureListener(ZoomImageView zoomImageView) {
        view = zoomImageView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Taps are ignored while an animation runs; the animator clears this flag when it
        // finishes.
        if (!view.isAutoScale) {
            float x = e.getX();
            float y = e.getY();

            if (view.getScale() < ZoomImageView.DOUBLE_TAP_SCALE) {
                //ZoomAnimator开始动画放大
                view.postDelayed(new ZoomAnimator(view, ZoomImageView.DOUBLE_TAP_SCALE, x, y), 16L);
                view.isAutoScale = true;
            } else
                //已经放大后．开始缩小
                view.postDelayed(new ZoomAnimator(view, view.initScale, x, y), 16L);
            // The unbraced else covers only the post above, so this line runs in both branches.
            view.isAutoScale = true;
        }
        return true;
    }

    /**
     * 当按下不动且未松开时，显示原始图片
     */
    @Override
    public void onShowPress(MotionEvent e) {
        super.onShowPress(e);
        // The listener is optional; with none set, the press only does the default handling.
        if (view.bitmapChangeListener != null) {
            view.bitmapChangeListener.setOriginBitmap();
        }
    }

}
