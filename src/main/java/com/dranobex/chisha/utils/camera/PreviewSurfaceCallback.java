/*
 * Drives the camera preview from the surface lifecycle. On creation it binds the holder, applies
 * settings and starts preview, while size changes lead to autoFocus. applyCameraSettings is also
 * reached from AutoFocusCallbackListener after a successful focus. It re-reads the parameters and
 * sets JPEG output, the chosen picture and preview sizes, a focus mode and a 90-degree rotation,
 * then pushes them and restarts preview.
 */
package com.dranobex.chisha.utils.camera;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 照相实现类
 */
@SuppressWarnings("deprecation")
public class PreviewSurfaceCallback implements SurfaceHolder.Callback {

    Camera camera;
    Camera.Parameters parameters;
    /**
     * These stay null until the first applyCameraSettings; later calls reuse the cached sizes, so
     * the resolution search runs once per instance.
     */
    Camera.Size pictureSize = null;
    Camera.Size previewSize = null;
    Activity activity;

    public PreviewSurfaceCallback(Camera c,Camera.Parameters parameters,Activity activity) {
        this.camera = c;
        this.parameters = parameters;
        this.activity = activity;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                applyCameraSettings();
                camera.startPreview();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        autoFocus();
    }

    /**
     * 设置相机参数并开始预览
     */
    final void applyCameraSettings() {
        // Fresh parameters each time, so settings already on the camera, such as metering areas
        // set by tap-to-focus, carry over instead of being replaced by the copy from the
        // constructor.
        parameters = camera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);
        selectPictureSize(parameters);
        selectPreviewSize(parameters);

        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }

        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }

        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-picture focus is preferred from API 14; otherwise auto focus is used when it
        // is listed, and with neither available the mode is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH // 4.0
                && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {

            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        setCameraRotation(parameters, camera);

        // A rejected parameter set is only logged, and preview still restarts below.
        try {
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        camera.startPreview();
        camera.cancelAutoFocus();
    }

    public void autoFocus() {
        AutoFocusThread autoFocus = new AutoFocusThread(this);
    }

    private void selectPictureSize(Camera.Parameters parameters) {
        if (pictureSize == null) {
            pictureSize = CameraHelper.findBestPictureResolution(camera,activity);
        }
    }

    private void selectPreviewSize(Camera.Parameters parameters) {
        if (previewSize == null) {
            previewSize = CameraHelper.findBestPreviewResolution(camera,activity);
        }
    }

    private void setCameraRotation(Camera.Parameters parameters, Camera camera) {

        // From API 8 the preview display is rotated by 90 degrees; older versions only get the
        // 90-degree rotation set in the parameters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            // 2.2
            setDisplayOrientation(camera, 90);
        } else {
            parameters.setRotation(90);
        }
    }

    /** 设置相机的角度 */
    private void setDisplayOrientation(Camera camera, int angle) {
        Method downPolymorphic;
        try {
            // Looked up by reflection, so a missing method lands in the catch and is only logged
            // instead of failing.
            downPolymorphic = camera.getClass().getMethod("setDisplayOrientation", new Class[] { int.class });
            if (downPolymorphic != null)
                downPolymorphic.invoke(camera, new Object[] { angle });
        } catch (Exception e1) {
           Log.e("Came_e", "图像出错");
        }

    }
}
