package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;

import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.ImageUtils2;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.task.BaseTask;

import java.io.FileNotFoundException;

/**
 * Draws the share's card (its header, dishes and rating) into a picture, saves it and sends it to
 * WeChat in the chosen scene.
 */
class ShareReviewTask extends BaseTask {
    final SharePageActivity activity;
    final int scene;

    ShareReviewTask(SharePageActivity activity, Context context, boolean showDialog, int scene) {
        super(context, showDialog);
        this.activity = activity;
        this.scene = scene;
    }

    @Override
    protected void runInBackground() {
        int width = activity.view.getWidth();
        int height = activity.view.getHeight();
        if (width == 0 || height == 0) return;
        // The strip from the share header down to the end of the footer; the owner and vote rows
        // below stay out of the picture.
        int start = activity.viewShareHeader.getTop();
        int end = activity.viewShareFooter.getBottom();
        Bitmap bitmap = activity.clipShareView(activity.view, width, height, start, end);
        bitmap = SharePageActivity.compressBitmap(bitmap, 80);
        String path = null;
        try {
            path = ImageUtils2.saveBitmapWithName(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ToastUtils.wechatShare(scene, path, (float) (end - start) / width);
        ImageUtils.recycle(bitmap);
    }

    @Override
    protected void onFinished() {
    }
}
