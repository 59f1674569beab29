/*
 * Applies loaded bitmaps on the thread whose Looper it was created on. It skips any view whose tag
 * has changed to another path since the load began.
 */
package com.dranobex.chisha.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class LoaderResultHandler extends Handler
{
    final GalleryLoader loader;

    LoaderResultHandler(GalleryLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg)
    {
        LoadResult holder = (LoadResult) msg.obj;
        Bitmap bitmap = holder.bitmap;
        ImageView imageView = holder.imageView;
        String key = holder.key;

        String tag = imageView.getTag().toString();
        // A mismatch means the view has since been asked to show another path, so the stale bitmap
        // is dropped.
        if (tag.equals(key))
        {
            imageView.setImageBitmap(bitmap);
        }
    }
}
