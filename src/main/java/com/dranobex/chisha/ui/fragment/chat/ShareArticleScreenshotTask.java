/*
 * Renders the article header view to a bitmap in the background, then compresses and saves it. It
 * hands the saved path and the height-to-width ratio to ToastUtils.wechatShare for the given
 * scene.
 */
package com.dranobex.chisha.ui.fragment.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dranobex.chisha.utils.ImageUtils2;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.task.BaseTask;

import java.io.FileNotFoundException;

class ShareArticleScreenshotTask extends BaseTask {
    final ArticleFragment fragment;
    final int scene;

    ShareArticleScreenshotTask(ArticleFragment fragment, Context context, boolean isLoading, int scene) {
        super(context, isLoading);
        this.fragment = fragment;
        this.scene = scene;
    }

    @Override
    protected void runInBackground() {
        String path = null;
        int width = fragment.headerView.getWidth();
        int height = fragment.headerView.getHeight();
        // Height divided by width as a float; a header 1080 wide and 2160 tall gives 2.0.
        float proportion = (float) height / width;
        Bitmap bitmap = null;
        try {
            // RGB_565 uses two bytes per pixel, half of ARGB_8888, so drawing the full header
            // needs less memory.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas c = new Canvas(bitmap);
            fragment.headerView.draw(c);
            bitmap = ArticleFragment.compressBitmap(bitmap);
            try {
                path = ImageUtils2.saveBitmapWithName(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            fragment.getActivity().runOnUiThread(new ImageTooLargeToast(this));
            ImageUtils.recycle(bitmap);
            return;
        }
        ToastUtils.wechatShare(scene, path, proportion);
        ImageUtils.recycle(bitmap);
    }

    @Override
    protected void onFinished() {
    }
}
