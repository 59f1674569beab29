/*
 * Bridges image-loader callbacks to an HtmlImageView. It forwards start and completion to the
 * view's LoadStateListener when one is set, and on completion puts the bitmap into the view.
 */
package com.dranobex.chisha.widget.html;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class HtmlImageLoadListener extends SimpleImageLoadingListener {

    final HtmlImageView imageView;

    HtmlImageLoadListener(HtmlImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
        if (imageView.loadStateListener != null) {
            imageView.loadStateListener.loadStart();
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // The bitmap goes onto the HtmlImageView held here, not onto the callback's view argument,
        // before the listener hears that loading finished.
        imageView.setImageBitmap(loadedImage);
        if (imageView.loadStateListener != null) {
            imageView.loadStateListener.loadComplete();
        }
    }
}
