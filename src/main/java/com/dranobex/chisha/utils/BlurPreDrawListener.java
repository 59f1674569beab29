/*
 * Runs the blur once, on the first pre-draw pass after applyBlur registers it: it captures the
 * ImageView's drawing cache and replaces the view's image with a blurred copy.
 */
package com.dranobex.chisha.utils;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

final class BlurPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ImageView imageView;
    final float radius;

    BlurPreDrawListener(ImageView imageView, float radius) {
        this.imageView = imageView;
        this.radius = radius;
    }

    @Override
    public boolean onPreDraw() {

        // Removed first so the blur runs only once; setting the new bitmap would otherwise bring
        // another pre-draw pass and blur again.
        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        imageView.buildDrawingCache();

        Bitmap bitmap = imageView.getDrawingCache();
        if (bitmap != null && !bitmap.isRecycled()) {
            BlurUtils.blur(bitmap, imageView, radius);
        }

        return true;
    }
}
