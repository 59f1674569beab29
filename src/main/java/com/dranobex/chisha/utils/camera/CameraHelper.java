/*
 * Static helpers for probing the camera and choosing resolutions. Both finders copy the supported
 * sizes and sort them largest area first. They then drop sizes whose short-to-long side ratio
 * differs from the screen's width-to-height ratio by more than 0.15, and return the first
 * (largest) survivor, or the camera's current size when none remain. Preview selection also drops
 * sizes under 320x480 pixels and returns at once on a size that matches the screen exactly.
 */
package com.dranobex.chisha.utils.camera;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.Log;

import com.dranobex.chisha.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CameraHelper {
    /** Check if this device has a camera */
    public static boolean checkCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /** A safe way to get an instance of the Camera object. */
    public static Camera getCameraInstance(){
        Camera c = null;
        try {
            c = Camera.open(); // attempt to get a Camera instance
        }
        catch (Exception e){
            // Camera is not available (in use or does not exist)
        }
        return c; // returns null if camera is unavailable
    }

    public static Camera.Size findBestPreviewResolution(Camera camera,Activity activity) {
        Camera.Parameters cameraParameters = camera.getParameters();
        Camera.Size defaultPreviewResolution = cameraParameters.getPreviewSize();
        List<Camera.Size> rawSupportedSizes = cameraParameters.getSupportedPreviewSizes();
        // Without a supported list there is nothing to filter, so the camera's current preview
        // size is used as is.
        if (rawSupportedSizes == null) {
            return defaultPreviewResolution;
        }

        // Sort by size, descending
        List<Camera.Size> supportedPreviewResolutions = new ArrayList<Camera.Size>(rawSupportedSizes);
        // SizeAreaComparator puts the largest area first, so after filtering, index 0 is the
        // biggest acceptable size.
        Collections.sort(supportedPreviewResolutions, new SizeAreaComparator());

        StringBuilder previewResolutionSb = new StringBuilder();
        for (Camera.Size suportedPreviewResolution : supportedPreviewResolutions) {
            previewResolutionSb.append(suportedPreviewResolution.width).append('x').append(suportedPreviewResolution.height)
                    .append(' ');
        }

        Log.v("Camera", "Supported preview resolutions: " + previewResolutionSb);

        // 考虑全屏预览需要，查找与屏幕比例最相似的预览分辨率
        double screenAspectRatio = (double) ToastUtils.getDisplayMetrics(activity).widthPixels/ToastUtils.getDisplayMetrics(activity).heightPixels;
        Iterator<Camera.Size> it = supportedPreviewResolutions.iterator();
        while (it.hasNext()) {
            Camera.Size supportedPreviewResolution = it.next();
            int width = supportedPreviewResolution.width;
            int height = supportedPreviewResolution.height;
            // 移除小于320x480的预览分辨率
            if (width * height < 320 * 480) {
                it.remove();
                continue;
            }

            // Candidates are normalized to short side over long side so that landscape-reported
            // sizes compare with the screen ratio. For example, 1280x720 becomes 720/1280 =
            // 0.5625, distortion 0, and is kept, while 640x480 gives 0.75, distortion 0.1875, and
            // is removed.
            boolean isCandidatePortrait = width < height;
            int maybeFlippedWidth = isCandidatePortrait ? width : height;
            int maybeFlippedHeight = isCandidatePortrait ? height : width;
            double aspectRatio = (double) maybeFlippedWidth / (double) maybeFlippedHeight;
            double distortion = Math.abs(aspectRatio - screenAspectRatio);
            if (distortion > 0.15) {
                it.remove();
                continue;
            }

            // 找到与屏幕分辨率完全匹配的预览分辨率直接返回
            if (maybeFlippedWidth == ToastUtils.getDisplayMetrics(activity).widthPixels && maybeFlippedHeight == ToastUtils.getDisplayMetrics(activity).heightPixels) {
                return supportedPreviewResolution;
            }
        }

        // 没有找到合适的，就返回默认的
        if (!supportedPreviewResolutions.isEmpty()) {
            Camera.Size largestPreview = supportedPreviewResolutions.get(0);
            Camera.Size revisedPreviewResolution = largestPreview;
            return revisedPreviewResolution;
        }

        // 是不是没有支持的预览分辨率？
        return defaultPreviewResolution;
    }

    /**
     * Uses the same aspect filter as the preview search but keeps small sizes and has no
     * exact-match shortcut, so among the survivors the largest area wins.
     */
    public static Camera.Size findBestPictureResolution(Camera camera,Activity activity) {
        Camera.Parameters parameters = camera.getParameters();

        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        StringBuilder pictureResolutionSb = new StringBuilder();
        for (Camera.Size supportedPictureResolution : supportedPictureSizes) {
            pictureResolutionSb.append(supportedPictureResolution.width).append('x').append(supportedPictureResolution.height)
                    .append(" ");
        }
        Log.d("Camera", "Supported picture resolutions: " + pictureResolutionSb);

        // Read before filtering so it is available as the fallback when every supported size is
        // removed.
        Camera.Size defaultPictureResolution = parameters.getPictureSize();
        Log.d("Camera", "default picture resolution " + defaultPictureResolution.width + "x" + defaultPictureResolution.height);

        // 排序
        List<Camera.Size> sortedSupportedPictureResolutions = new ArrayList<Camera.Size>(
                supportedPictureSizes);
        // PictureSizeComparator orders exactly like SizeAreaComparator, largest area first.
        Collections.sort(sortedSupportedPictureResolutions, new PictureSizeComparator());

        // 选择屏幕匹配的图片分辨率
        // 移除宽高比例与屏幕宽高比相差较大的分辨率
        double screenAspectRatio = (double) ToastUtils.getDisplayMetrics(activity).widthPixels/ToastUtils.getDisplayMetrics(activity).heightPixels;
        Iterator<Camera.Size> it = sortedSupportedPictureResolutions.iterator();
        while (it.hasNext()) {
            Camera.Size supportedPreviewResolution = it.next();
            int width = supportedPreviewResolution.width;
            int height = supportedPreviewResolution.height;

            // 移除宽高比例与屏幕宽高比相差较大的分辨率
            boolean isCandidatePortrait = width < height;
            int maybeFlippedWidth = isCandidatePortrait ? width : height;
            int maybeFlippedHeight = isCandidatePortrait ? height : width;
            double aspectRatio = (double) maybeFlippedWidth / (double) maybeFlippedHeight;
            double distortion = Math.abs(aspectRatio - screenAspectRatio);
            if (distortion > 0.15) {
                it.remove();
                continue;
            }
        }

        // 没有找到合适的，就返回默认的
        if (!sortedSupportedPictureResolutions.isEmpty()) {
            Camera.Size largestPreview = sortedSupportedPictureResolutions.get(0);
            Camera.Size revisedPicturerResolution = largestPreview;
            return revisedPicturerResolution;
        }

        return defaultPictureResolution;
    }

}
