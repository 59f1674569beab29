/*
 * Blurs what an ImageView shows. applyBlur waits for a pre-draw pass, BlurPreDrawListener hands
 * the view's drawing cache to blur, and blur draws it into a bitmap one eighth the view's size,
 * runs doBlur on it and shows the result. doBlur is a stack blur: a horizontal pass writes
 * per-channel averages into the r, g and b arrays, and a vertical pass reads them back into the
 * pixels, keeping each pixel's alpha. Running sums make each output pixel cost the same whatever
 * the radius.
 */
package com.dranobex.chisha.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class BlurUtils {

    /**
     * Stack blur over the RGB channels of a bitmap; the alpha channel is kept as it was.
     *
     * @param original
     *            The bitmap to apply the blur on
     * @param radius
     *            The radius up to which pixels are considered; below 1 null is returned
     * @param canReuseInBitmap
     *            Whether to blur the given bitmap in place instead of a copy
     */
    public static Bitmap doBlur(Bitmap original, int radius, boolean canReuseInBitmap) {
        // With canReuseInBitmap false, a mutable copy is blurred and the original is left as it
        // was. With true, the caller's bitmap is overwritten, so it must be mutable or setPixels
        // throws.
        Bitmap bitmap;
        if (canReuseInBitmap) {
            bitmap = original;
        }
        else {
            bitmap = original.copy(original.getConfig(), true);

        }
        // A radius below 1 gives null instead of a bitmap.
        if (radius < 1) {
            return (null);
        }
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        final int wm = w - 1;
        final int hm = h - 1;
        final int wh = w * h;
        // Equals radius + 1, the weight of the centre entry. Weights across the stack run 1, 2,
        // ..., radius + 1, ..., 2, 1 and add up to divsum squared.
        final int divsum = (radius + radius + 2) >> 1;

        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);

        final int[] r = new int[wh];
        final int[] g = new int[wh];
        final int[] b = new int[wh];

        // Shared by both passes: the horizontal pass stores clamped source columns in it, and the
        // vertical pass then overwrites it with clamped row offsets, so it is sized for the larger
        // dimension.
        final int[] vMin = new int[Math.max(w, h)];

        // lookup table dividing a weighted sum by the total stack weight
        final int divide = divsum * divsum;
        // dv[s] is s divided by the total weight, so a weighted sum becomes an average by lookup.
        // The largest sum, 255 times the weight, stays below the table size. For radius 2 the
        // weights 1,2,3,2,1 total 9, the table has 2304 entries, and dv[900] is 100.
        final int[] dv = new int[256 * divide];
        for (int i = 0; i < 256 * divide; i++) {
            dv[i] = (i / divide);
        }

        // Ring buffer of the 2 * radius + 1 pixels in the current window, one RGB triple each;
        // stackPointer marks the centre entry.
        final int[][] stack = new int[(2 * radius) + 1][3];
        final int stackSize = (2 * radius) + 1;

        int stackPointer;
        int stackStart;
        int sir[];
        int rbs;
        int rSum;
        int gSum;
        int bSum;
        int rInSum;
        int gInSum;
        int bInSum;
        int rOutSum;
        int gOutSum;
        int bOutSum;
        int p;
        int yp;
        int yi = 0;
        int yw = 0;

        /* horizontal pass */
        final int stackPointStart = radius + 1;
        {
            for (int y = 0; y < h; y++) {
                rInSum = gInSum = bInSum = rSum = gSum = bSum = 0;
                rOutSum = gOutSum = bOutSum = 0;

                // Fills the window for x = 0. Indices left of 0 clamp to column 0, so the edge
                // pixel repeats radius + 1 times, each copy with its own weight.
                for (int i = -radius; i <= radius; i++) { // move along stack
                    p = pix[yi + Math.min(wm, Math.max(i, 0))];
                    sir = stack[i + radius];
                    sir[0] = (p & 0xff0000) >> 16;
                    sir[1] = (p & 0x00ff00) >> 8;
                    sir[2] = (p & 0x0000ff);

                    rbs = stackPointStart - Math.abs(i);
                    rSum += (sir[0] * rbs);
                    gSum += (sir[1] * rbs);
                    bSum += (sir[2] * rbs);

                    // outSum holds the centre and left half, which lose weight as the window moves
                    // right; inSum holds the right half, which gains weight.
                    if (i > 0) {
                        rInSum += sir[0];
                        gInSum += sir[1];
                        bInSum += sir[2];
                    }
                    else {
                        rOutSum += sir[0];
                        gOutSum += sir[1];
                        bOutSum += sir[2];
                    }
                }
                stackPointer = radius; // median point of all points.
                for (int x = 0; x < w; x++) {
                    // Writes the average for x, then updates the sums for x + 1. Every entry loses
                    // one step of weight through outSum, the oldest entry leaves, the pixel radius
                    // + 1 to the right enters, and the right half gains a step through inSum.
                    r[yi] = dv[rSum];
                    g[yi] = dv[gSum];
                    b[yi] = dv[bSum];

                    rSum -= rOutSum;
                    gSum -= gOutSum;
                    bSum -= bOutSum;

                    // Adding stackSize keeps the value non-negative before the modulo. The slot it
                    // picks holds the leftmost entry, which is reused for the incoming pixel.
                    stackStart = stackPointer - radius + stackSize;
                    sir = stack[stackStart % stackSize];

                    rOutSum -= sir[0];
                    gOutSum -= sir[1];
                    bOutSum -= sir[2];

                    if (y == 0) { // the column offsets are the same for every row
                        // Columns past the right edge clamp to the last column: for w = 10 and
                        // radius 2, x = 8 reads column 9.
                        vMin[x] = Math.min(x + radius + 1, wm);
                    }

                    p = pix[yw + vMin[x]];

                    sir[0] = (p & 0xff0000) >> 16;
                    sir[1] = (p & 0x00ff00) >> 8;
                    sir[2] = (p & 0x0000ff);

                    rInSum += sir[0];
                    gInSum += sir[1];
                    bInSum += sir[2];

                    rSum += rInSum;
                    gSum += gInSum;
                    bSum += bInSum;

                    stackPointer = (stackPointer + 1) % stackSize;
                    sir = stack[(stackPointer) % stackSize];

                    rOutSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];

                    rInSum -= sir[0];
                    gInSum -= sir[1];
                    bInSum -= sir[2];

                    //pixel index
                    yi++;
                }
                yw += w;
            }
            /* vertical pass */
            for (int x = 0; x < w; x++) {

                rInSum = gInSum = bInSum = rSum = gSum = bSum = 0;
                rOutSum = gOutSum = bOutSum = 0;
                // Starts radius rows above the top; max(0, yp) maps those rows to row 0, the same
                // edge handling as the horizontal pass.
                yp = -radius * w;
                for (int i = -radius; i <= radius; i++) {
                    // do follow vertical line
                    yi = Math.max(0, yp) + x;

                    sir = stack[i + radius];

                    sir[0] = r[yi];
                    sir[1] = g[yi];
                    sir[2] = b[yi];

                    rbs = stackPointStart - Math.abs(i);

                    rSum += r[yi] * rbs;
                    gSum += g[yi] * rbs;
                    bSum += b[yi] * rbs;

                    if (i > 0) {
                        rInSum += sir[0];
                        gInSum += sir[1];
                        bInSum += sir[2];
                    } else {
                        rOutSum += sir[0];
                        gOutSum += sir[1];
                        bOutSum += sir[2];
                    }

                    if (i < hm) {
                        yp += w;
                    }
                }
                yi = x;
                stackPointer = radius;
                for (int y = 0; y < h; y++) {
                    // Preserve alpha channel: ( 0xff000000 & pix[yi] )
                    pix[yi] = ( 0xff000000 & pix[yi] ) | (dv[rSum] << 16) | (dv[gSum] << 8) | dv[bSum];


                    rSum -= rOutSum;
                    gSum -= gOutSum;
                    bSum -= bOutSum;

                    stackStart = stackPointer - radius + stackSize;
                    sir = stack[stackStart % stackSize];

                    rOutSum -= sir[0];
                    gOutSum -= sir[1];
                    bOutSum -= sir[2];

                    if (x == 0) {
                        // Stores the offset of the clamped row y + radius + 1 (row times w), so
                        // the next line only adds x to reach that row's pixel.
                        vMin[y] = Math.min(y + stackPointStart, hm) * w;
                    }
                    p = x + vMin[y];

                    sir[0] = r[p];
                    sir[1] = g[p];
                    sir[2] = b[p];

                    rInSum += sir[0];
                    gInSum += sir[1];
                    bInSum += sir[2];

                    rSum += rInSum;
                    gSum += gInSum;
                    bSum += bInSum;

                    stackPointer = (stackPointer + 1) % stackSize;
                    sir = stack[stackPointer];

                    rOutSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];

                    rInSum -= sir[0];
                    gInSum -= sir[1];
                    bInSum -= sir[2];

                    yi += w;
                }
            }
        }

        bitmap.setPixels(pix, 0, w, 0, 0, w, h);

        return (bitmap);
    }

    public static void blur(Bitmap bkg, ImageView imageView, float radius) {
        // Radius is capped at 2; larger values are treated as 2.
        radius = radius > 2 ? 2 : radius;

        // The overlay is one eighth of the view's measured size in each dimension, using integer
        // division: an 800 by 600 view gives 100 by 75. Needs at least 8 px each way, since
        // createBitmap rejects a zero size.
        Bitmap overlay = Bitmap.createBitmap((int) (imageView.getMeasuredWidth() / 8), (int) (imageView
                .getMeasuredHeight() / 8), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);

        // Scaling the canvas by 1/8 makes the full-size source fit the small overlay; bitmap
        // filtering smooths that downscale.
        canvas.scale(1 / (float) 8, 1 / (float) 8);

        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);

        // In-place blurring only overwrites overlay, which this method has just created.
        overlay = doBlur(overlay, (int) radius, true);

        imageView.setImageBitmap(overlay);
    }

    public static void applyBlur(ImageView imageView, float radius) {
        ViewTreeObserver observer = imageView.getViewTreeObserver();
        // Defers the blur to the next pre-draw pass, when the view is measured and can produce a
        // drawing cache.
        observer.addOnPreDrawListener(new BlurPreDrawListener(imageView, radius));
    }
}
