package com.dranobex.chisha.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

class LoadImageTask implements Runnable
{
    final GalleryLoader loader;
    final ImageView imageView;
    final String imagePath;

    LoadImageTask(GalleryLoader loader, ImageView imageView, String imagePath)
    {
        this.loader = loader;
        this.imageView = imageView;
        this.imagePath = imagePath;
    }

    @Override
    public void run()
    {
        // to the bitmap that fits the size of the container
        ImageSize size = loader.computeTargetSize(imageView);
        // minishing the original bitmap in order to prevent from OOM
        Bitmap bm = loader.decodeSampledBitmap(imagePath, size.width, size.height);
        loader.cacheBitmap(imagePath, bm);

        loader.sendToUi(imagePath, imageView, bm);
        // Runs only after the result is posted.
        loader.threadSemaphore.release();
    }
}
