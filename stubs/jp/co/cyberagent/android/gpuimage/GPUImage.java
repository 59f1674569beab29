/*
 * Decompiled with CFR 0.152.
 * 
 * Could not load the following classes:
 *  jp.co.cyberagent.android.gpuimage.GPUImageFilter
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import java.util.List;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Unlike the library, no filter is ever applied: each result is a plain ARGB_8888 copy of the
 * input bitmap.
 */
public class GPUImage {
    private Bitmap image;
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
    }

    public void setFilter(GPUImageFilter gPUImageFilter) {
        this.filter = gPUImageFilter;
    }

    public Bitmap getBitmapWithFilterApplied() {
        return this.image == null ? null : this.image.copy(Bitmap.Config.ARGB_8888, true);
    }

    public static void getBitmapForMultipleFilters(Bitmap bitmap, List<GPUImageFilter> list, ResponseListener<Bitmap> responseListener) {
        for (int i = 0; i < list.size(); ++i) {
            responseListener.response(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        }
    }

    public static interface ResponseListener<T> {
        public void response(T var1);
    }
}
