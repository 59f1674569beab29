/*
 * Carries a decoded bitmap, its path key and the target view from a loading task to
 * LoaderResultHandler inside a Message.
 */
package com.dranobex.chisha.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

class LoadResult
{
    ImageView imageView;
    Bitmap bitmap;
    String key;
    final GalleryLoader loader;

    LoadResult(GalleryLoader loader)
    {
        this.loader = loader;
    }
}
