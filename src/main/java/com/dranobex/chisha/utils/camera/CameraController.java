/*
 * Owns the device camera for a screen. The constructor opens the camera and passes it, with its
 * parameters, to a PreviewSurfaceCallback, which initSurfaceView attaches to a SurfaceView so
 * preview starts once the surface exists. One instance is shared through a static field until
 * release frees the camera and clears that field, so the next instance call reopens it.
 * Tap-to-focus maps screen coordinates to a metering area, pushes the parameters and asks for
 * autofocus.
 */
package com.dranobex.chisha.utils.camera;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dranobex.chisha.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CameraController {
    /**
     * Set by instance and cleared only in release; once it is set, instance ignores its activity
     * argument.
     */
    static CameraController sharedInstance;
    Activity activity;
    PreviewSurfaceCallback surfaceCallback;

    Camera camera = null;
    Camera.Parameters parameters = null;

    public CameraController(Activity activity) {
        this.camera = Camera.open();
        this.parameters = camera.getParameters();
        this.activity = activity;
        surfaceCallback = new PreviewSurfaceCallback(camera, parameters, activity);
    }

    public static CameraController instance(Activity activity) {
        if (sharedInstance == null) {
            sharedInstance = new CameraController(activity);
        }
        return sharedInstance;
    }

    public void autoFoucus() {
        surfaceCallback.autoFocus();
    }

    public Camera getCameraInst() {
        return camera;
    }

    public void initSurfaceView(final SurfaceView surfaceView) {
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);
        surfaceView.setFocusable(true);
        surfaceView.setBackgroundColor(40);
        surfaceView.getHolder().addCallback(surfaceCallback);
    }

    public void takePhoto(Camera.PictureCallback pictureCallback) {
        try {
            camera.takePicture(null, null, pictureCallback);
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                camera.startPreview();
            } catch (Throwable t1) {
                t1.printStackTrace();
            }
        }
    }

    public void pointFocus(int x, int y) {
        camera.cancelAutoFocus();
        // Re-read after cancelling so the metering change starts from the camera's current
        // settings rather than the copy taken in the constructor.
        parameters = camera.getParameters();
        if (Build.VERSION.SDK_INT >= 14) {
            this.setMeteringFocusArea(x, y);
        }
        camera.setParameters(parameters);
        autoFoucus();
    }

    public void release() {
        if (camera != null) {
            camera.release();
            camera = null;
            sharedInstance = null;
        }
    }

    private void setMeteringFocusArea(int x, int y) {
        if (parameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> areas = new ArrayList<>();

            // Maps the tap into the camera's -1000..1000 area space with the screen axes swapped
            // and x inverted. On a 1080x1920 screen a tap at (540, 960) gives rectY 0 and rectX 0,
            // so the area becomes (-100, -100, 100, 100).
            int rectY = -x * 2000 / ToastUtils.getDisplayMetrics(activity).widthPixels + 1000;
            int rectX = y * 2000 / ToastUtils.getDisplayMetrics(activity).heightPixels - 1000;

            // Each side is the centre ±100, but a centre within 100 of an edge snaps that side to
            // ±1000; rectX -950 gives left -1000 and right -850.
            int left = rectX < -900 ? -1000 : rectX - 100;
            int top = rectY < -900 ? -1000 : rectY - 100;
            int right = rectX > 900 ? 1000 : rectX + 100;
            int bottom = rectY > 900 ? 1000 : rectY + 100;

            Rect area = new Rect(left, top, right, bottom);
            areas.add(new Camera.Area(area, 800));
            parameters.setMeteringAreas(areas);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes.contains("continuous-picture")) {
            parameters.setFocusMode("continuous-picture");
        }
    }
}
