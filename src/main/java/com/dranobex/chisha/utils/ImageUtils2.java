package com.dranobex.chisha.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;

import com.dranobex.chisha.MyApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Writes bitmaps to the app's photo folder and measures cache folders.
 */
public class ImageUtils2 {

    /** The folder that photos taken, filtered or picked for sending are written to. */
    public static String getPhotoDir() {
        File dir = MyApp.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(MyApp.getContext().getFilesDir(), "Pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String saveBitmap(Bitmap bitmap) throws FileNotFoundException {
        return saveBitmapWithName(bitmap, ToastUtils.getRandomString());
    }

    public static String saveBitmapWithName(Bitmap bitmap) throws FileNotFoundException {
        return saveBitmapWithName(bitmap, ToastUtils.getRandomString());
    }

    /** Saves as JPEG named name.jpg and returns the file's path. */
    public static String saveBitmapWithName(Bitmap bitmap, String name) throws FileNotFoundException {
        File file = new File(getPhotoDir(), name + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Crops a taken JPEG to the square the camera screen showed: it starts topRatio of the height
     * down (the part under the top bar), saves it and returns its path.
     */
    public static String HandleBitmapToSquare(byte[] data, float topRatio) throws IOException {
        Bitmap source = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (source == null) {
            throw new IOException("not an image");
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        int top = Math.min((int) (topRatio * source.getHeight()), source.getHeight() - side);
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, top, side, side);
        String path = saveBitmap(square);
        ImageUtils.recycle(source);
        ImageUtils.recycle(square);
        return path;
    }

    /** The total size of the files under dir, as "2.5M". */
    public static String getCacheSize(File dir) {
        return String.format(Locale.US, "%.1fM", sizeOf(dir) / 1024f / 1024f);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Saves what an ImageView shows into the phone's photo album. */
    public static void saveDrawableToSDCARD(Context context, Drawable drawable) {
        if (drawable == null) {
            return;
        }
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                ToastUtils.getRandomString(), null);
        ToastUtils.showToast(context, uri != null ? "图片已保存到相册" : "保存失败");
    }
}
