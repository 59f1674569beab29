/*
 * Wraps the shared Universal Image Loader for ImageViews and does bitmap work on files. Every
 * display method starts from baseOptions, a fresh builder with memory and disk caching, EXIF
 * rotation and RGB_565, then adds placeholders, a displayer or a listener. Local paths pass
 * through localUri first. getSmallBitmap decodes with a power-of-two sample size, scaleBitmap and
 * cropCenterSquareBitmap build on it, and saveScaleBitmap redraws a fitted file into a 1080-pixel
 * square.
 */
package com.dranobex.chisha.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.gallery.ImageResultModel;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.Random;

/**
 * Shows remote and local images through Universal Image Loader, and decodes, scales, crops and
 * rotates bitmaps.
 */
public class ImageUtils {
    /** Soft colours shown behind an image while it loads. */
    private static final int[] PLACEHOLDER_COLORS = {0xFFF3E0D2, 0xFFE3EDD5, 0xFFD8E6F0, 0xFFF0E3EE, 0xFFF5EFD0};
    private static final Random RANDOM = new Random();

    /**
     * The ImageLoader.getInstance() calls below need the loader to be initialised with a
     * configuration such as this one. It uses three threads, LIFO so the newest request goes
     * first, one decoded size per image in memory, and an unlimited disk cache in cacheDir.
     */
    public static ImageLoaderConfiguration getImageLoaderConfig(Context context, File cacheDir) {
        return new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .defaultDisplayImageOptions(baseOptions().build())
                .build();
    }

    /**
     * Returns a new builder on each call, so each display method adds its own settings without
     * touching the others'. RGB_565 takes two bytes per pixel and keeps no alpha.
     */
    private static DisplayImageOptions.Builder baseOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    private static Drawable randomColor() {
        return new ColorDrawable(PLACEHOLDER_COLORS[RANDOM.nextInt(PLACEHOLDER_COLORS.length)]);
    }

    private static String localUri(String path) {
        return path != null && path.contains("://") ? path : "file://" + path;
    }

    public static void displayImage(String url, ImageView imageView) {
        // The same placeholder stands for loading, for an empty URL and for a failed load.
        ImageLoader.getInstance().displayImage(url, imageView, baseOptions()
                .showImageOnLoading(R.drawable.bg_image_placeholder)
                .showImageForEmptyUri(R.drawable.bg_image_placeholder)
                .showImageOnFail(R.drawable.bg_image_placeholder).build());
    }

    public static void displayAvatar(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, baseOptions()
                .showImageOnLoading(R.drawable.ic_default_avatar)
                .showImageForEmptyUri(R.drawable.ic_default_avatar)
                .showImageOnFail(R.drawable.ic_default_avatar).build());
    }

    public static void displayRoundImage(String url, ImageView imageView) {
        // Unlike displayImage, no failure image is set; corners are rounded by 4 dp.
        ImageLoader.getInstance().displayImage(url, imageView, baseOptions()
                .showImageOnLoading(R.drawable.bg_image_placeholder)
                .showImageForEmptyUri(R.drawable.bg_image_placeholder)
                .displayer(new RoundedBitmapDisplayer(DensityUtils.dp2px(4))).build());
    }

    public static void displayLocalImage(String path, ImageView imageView) {
        // Local files stay out of the disk cache but are still cached in memory.
        ImageLoader.getInstance().displayImage(localUri(path), imageView, baseOptions()
                .cacheOnDisk(false).build());
    }

    public static void displayLocalRoundImage(String path, ImageView imageView) {
        // displayRoundImage does not call localUri, so the path is turned into a URI here.
        displayRoundImage(localUri(path), imageView);
    }

    public static void displayImageWithAnim(String url, ImageView imageView) {
        // A random colour shows while loading, then the image fades in over 300 ms; no empty or
        // failure image is set.
        ImageLoader.getInstance().displayImage(url, imageView, baseOptions()
                .showImageOnLoading(randomColor())
                .displayer(new FadeInBitmapDisplayer(300)).build());
    }

    public static void displayImageWithRandomSrc(String url, ImageView imageView) {
        // The colour is picked once and used for all three states, so the view keeps one colour
        // from loading through to failure.
        Drawable color = randomColor();
        ImageLoader.getInstance().displayImage(url, imageView, baseOptions()
                .showImageOnLoading(color).showImageForEmptyUri(color).showImageOnFail(color).build());
    }

    public static void displayLocalImageWithRandomSrc(String path, ImageView imageView, boolean fadeIn) {
        DisplayImageOptions.Builder options = baseOptions().cacheOnDisk(false).showImageOnLoading(randomColor());
        if (fadeIn) {
            options.displayer(new FadeInBitmapDisplayer(300));
        }
        ImageLoader.getInstance().displayImage(localUri(path), imageView, options.build());
    }

    /** Keeps the image's own source free and shows a random colour behind it instead. */
    public static void displayImageWithRandomBg(String url, ImageView imageView) {
        imageView.setBackgroundColor(PLACEHOLDER_COLORS[RANDOM.nextInt(PLACEHOLDER_COLORS.length)]);
        ImageLoader.getInstance().displayImage(url, imageView, baseOptions().build());
    }

    public static void displayImageWithBlur(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, baseOptions().build(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    // Blurs a mutable ARGB_8888 copy rather than the bitmap the loader delivered,
                    // and shows the blurred result in the view.
                    Bitmap copy = loadedImage.copy(Bitmap.Config.ARGB_8888, true);
                    ((ImageView) view).setImageBitmap(BlurUtils.doBlur(copy, 20, true));
                }
            }
        });
    }

    public static void displayImageWithCallback(String url, ImageLoadingListener listener) {
        // Loads without a view, so the bitmap reaches the caller only through the listener.
        ImageLoader.getInstance().loadImage(url, baseOptions().build(), listener);
    }

    public static void clearCacheImage() {
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    public static void recycle(Bitmap bitmap) {
        // Null and already recycled bitmaps are skipped, so a second call on the same bitmap does
        // nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** Decodes a file no larger than needed for reqWidth × reqHeight. */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into outWidth and outHeight, and the second decodes
        // with the sample size worked out from that size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Doubles the sample while both halved sides still reach the request, so the decode is
        // never smaller than asked: 4000 × 3000 asked for 1000 × 700 gives 2, then 4 (1000 × 750),
        // and stops before 8 because 500 < 1000.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /** Decodes a file and scales it to fit within maxWidth × maxHeight, keeping its shape. */
    public static Bitmap scaleBitmap(String path, int maxWidth, int maxHeight) {
        Bitmap source = getSmallBitmap(path, maxWidth, maxHeight);
        if (source == null) {
            return null;
        }
        // The smaller ratio keeps both sides inside the box: 1000 × 750 into 720 × 1280 gives
        // min(0.72, 1.71) = 0.72, so 720 × 540.
        float ratio = Math.min((float) maxWidth / source.getWidth(), (float) maxHeight / source.getHeight());
        // Images already inside the box are returned unscaled, so nothing is ever enlarged.
        if (ratio >= 1) {
            return source;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, (int) (source.getWidth() * ratio)),
                Math.max(1, (int) (source.getHeight() * ratio)), true);
        // createScaledBitmap can return its input when the size is unchanged, so the source is
        // recycled only when it is a separate bitmap.
        if (scaled != source) {
            recycle(source);
        }
        return scaled;
    }

    /** The centre square of a file, scaled to width × height. */
    public static Bitmap cropCenterSquareBitmap(String path, int width, int height) {
        Bitmap source = getSmallBitmap(path, width, height);
        if (source == null) {
            return null;
        }
        // Takes the largest centred square: 1000 × 750 gives side 750 starting at x 125, y 0.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        // Scales to width × height as given, so unequal arguments stretch the square.
        Bitmap result = Bitmap.createScaledBitmap(square, width, height, true);
        // createBitmap and createScaledBitmap may hand back their input, so a bitmap is recycled
        // only if it is not the one returned.
        if (square != source && square != result) {
            recycle(square);
        }
        if (result != source) {
            recycle(source);
        }
        return result;
    }

    /**
     * Cuts the square that the editor showed: the image as scaled to the screen, moved and zoomed
     * by the model's transform, within a square of the screen's width; saved at 1080 × 1080.
     */
    public static Bitmap saveScaleBitmap(ImageResultModel model) {
        int screenWidth = AppPreferences.getScreenWidth();
        // The model's transform is in screen pixels, so the image is fitted to the screen before
        // the transform is applied.
        Bitmap source = scaleBitmap(model.getImgPath(), screenWidth, AppPreferences.getScreenHeight());
        if (source == null) {
            return null;
        }
        Matrix matrix = model.getMatrix();
        // Without a stored matrix, one is built as scale first, then translation: with scale 2 and
        // translation (−100, 0), the point (100, 0) maps to (100, 0).
        if (matrix == null) {
            matrix = new Matrix();
            matrix.postScale(model.getScale(), model.getScale());
            matrix.postTranslate(model.getTranX(), model.getTranY());
        }
        Bitmap result = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        // Maps a square of screen width onto the 1080-pixel output, so on a 720-pixel-wide screen
        // everything grows by 1.5; areas the image does not cover stay white.
        canvas.scale(1080f / screenWidth, 1080f / screenWidth);
        canvas.drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        recycle(source);
        return result;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Any multiple of 360, including 0 and −360, returns the same bitmap without copying it.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // When a new bitmap is made, the input is recycled, so callers must use only the returned
        // bitmap; a turn of 90 degrees swaps width and height.
        if (rotated != bitmap) {
            recycle(bitmap);
        }
        return rotated;
    }

    /** Draws text (an @-mention) as a drawable that can sit inside an EditText span. */
    public static Drawable textToDrawable(String text) {
        Context context = MyApp.getContext();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(DensityUtils.sp2px(15));
        paint.setColor(0xFF3B7DD8);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        // The height spans the font's full top-to-bottom extent, and both sides are at least 1
        // pixel, so empty text still gives a valid bitmap size.
        int height = Math.max(1, (int) Math.ceil(metrics.bottom - metrics.top));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // metrics.top is negative, so drawing at −top puts the baseline low enough for the tallest
        // glyph to fit inside the bitmap.
        new Canvas(bitmap).drawText(text, 0, -metrics.top, paint);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
