/*
 * Pixel width and height that computeTargetSize picks for decoding an image into a view.
 */
package com.dranobex.chisha.utils;

class ImageSize
{

    int width;
    int height;
    final GalleryLoader loader;

    ImageSize(GalleryLoader loader)
    {
        this.loader = loader;
    }

}
