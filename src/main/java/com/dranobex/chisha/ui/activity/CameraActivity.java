/*
 * Runs a full-screen camera screen. It previews into a surface view, shapes the preview into a
 * square, lets the user tap to focus and records the device location for the photo. Startup checks
 * the hardware, subscribes to location updates, builds the camera controller and layout, then
 * attaches the touch listener; if the camera cannot be opened, a blocking dialog is shown instead.
 * A shutter tap stores the capture time and the top bar's share of the screen before passing a
 * callback to the controller. The back key and the back icon both run the reveal-layout hide first
 * and finish after a delay, with no exit transition.
 */
package com.dranobex.chisha.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;
import com.dranobex.chisha.gallery.GalleryEntity;
import com.dranobex.chisha.gallery.ImageResultModel;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.utils.DensityUtils;
import com.dranobex.chisha.utils.TimeUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.camera.CameraController;
import com.dranobex.chisha.utils.camera.CameraHelper;
import com.dranobex.chisha.utils.map.CoordinateListener;
import com.dranobex.chisha.utils.map.LocationHelper;
import com.dranobex.chisha.widget.RevealLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends BaseActivity implements CoordinateListener {

    /**
     * Preview target; a tap on it re-runs focusing at the stored focus point.
     */
    @Bind(R.id.sv_camera) SurfaceView surfaceView;

    /**
     * Filler below the square preview; initCamera sets its height to take up the leftover screen
     * height.
     */
    @Bind(R.id.tv_blank) TextView blankTextView;

    @Bind(R.id.reveal_layout) RevealLayout revealLayout;

    /**
     * Focus indicator; each focus moves and animates it, and a delayed runnable hides it again.
     */
    @Bind(R.id.view_focus_index) View focusIndex;

    @Bind(R.id.rl_photo_area) RelativeLayout photoArea;

    @Bind(R.id.rl_panel_take_photo) RelativeLayout panelTakePhoto;

    @Bind(R.id.rl_camera_top) RelativeLayout cameraTop;

    /**
     * Stays null when the hardware check or CameraController.instance fails, which is why
     * onDestroy checks it before release.
     */
    CameraController cameraController;

    LocationHelper locationHelper;

    /**
     * Focus point in pixels; both start at 0, so the showFocusIndex call in initCamera uses (0,
     * 0). topRatio is the top bar's share of screen height and is recomputed on every shutter tap.
     */
    float focusX, focusY, topRatio = 0;

    /**
     * UTC time string captured at the shutter tap, before the controller takes the photo.
     */
    String pictureTime;

    Dialog progressDialog;

    // 拍照地点
    String coordinate;

    /**
     * Created while the activity is built on the main thread, so the delayed hide and finish
     * runnables run on the UI thread.
     */
    private Handler handler = new Handler();

    @OnClick(R.id.iv_back) void backBtn() {
        hideRevealLayout();
    }

    /**
     * Records the time and the top bar's share of screen height before asking the controller to
     * capture; e.g. a 150 px bar on a 1920 px screen gives topRatio 0.078. The callback receives
     * the activity itself.
     */
    @OnClick(R.id.iv_take_photo) void takePhotoClick() {
        if (cameraController == null) return;
        pictureTime = TimeUtils.currentUTCTime();
        int heightBar = cameraTop.getHeight();
        DisplayMetrics dm = ToastUtils.getDisplayMetrics(this);
        topRatio = (float) heightBar / (float) dm.heightPixels;

        cameraController.takePhoto(new PictureTakenCallback(this));
    }

    @OnClick(R.id.sv_camera) void focusClick() {
        showFocusIndex();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);

        // On failure only a toast is shown and setup stops, leaving cameraController,
        // locationHelper and progressDialog unset.
        if (!CameraHelper.checkCameraHardware(this)) {
            ToastUtils.showToast(this, "摄像头不可用");
            return;
        }

        locationHelper = new LocationHelper();
        // coordinate stays null until this listener first delivers a fix through getCoordinate.
        locationHelper.setCoordinateListener(this);

        initCamera();
        createProgressDialog();
        initialize();
    }

    /**
     * Hides the reveal content and hands the rest to a global-layout listener, which runs once the
     * view tree has been laid out.
     */
    private void fetchNewsFeeds() {
        revealLayout.setContentShown(false);
        revealLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new CameraLayoutListener(this));
    }

    /**
     * A RuntimeException from CameraController.instance ends setup after the error dialog, so no
     * surface, sizing or focus is applied.
     */
    private void initCamera() {
        try {
            cameraController = CameraController.instance(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
            showCameraError();
            return;
        }
        cameraController.initSurfaceView(surfaceView);
        DisplayMetrics metrics = ToastUtils.getDisplayMetrics(this);

        // 适配正方形拍摄
        ViewGroup.LayoutParams params = photoArea.getLayoutParams();
        // On a 1080 x 1920 screen the photo area becomes 1080 px tall.
        params.height = metrics.widthPixels;
        photoArea.setLayoutParams(params);

        // 空白区域增加高度
        params = blankTextView.getLayoutParams();
        // Example: 1920 - 1080 - 150 (top bar) - 300 (panel) leaves 390 px. Both bar heights are
        // whatever the views report at this point in onCreate.
        params.height = metrics.heightPixels
                - metrics.widthPixels
                - cameraTop.getHeight()
                - panelTakePhoto.getHeight();
        blankTextView.setLayoutParams(params);

        showFocusIndex();
        fetchNewsFeeds();
    }

    private void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.can_not_open_camera));
        // Not cancelable, so the button is the only way out; its listener receives the activity.
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.no_camera_permission));
        builder.setPositiveButton(getString(R.string.know_it),
                new CameraDialogFinishListener(this));
        builder.create().show();
    }

    private void createProgressDialog() {
        progressDialog = ToastUtils.createProgressDialog(this);
    }

    /**
     * Called last in onCreate; the touch listener is given the activity.
     */
    void initialize() {
        // 视图触摸监听
        surfaceView.setOnTouchListener(new CameraTouchListener(this));
    }

    private void showFocusIndex() {
        // Exceptions from pointFocus are printed and ignored, so the indicator still appears when
        // focusing fails.
        try {
            cameraController.pointFocus((int) focusX, (int) focusY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Margins place the indicator 35 dp up and left of the touch point, minus the top bar
        // height; e.g. at density 3, touch (540, 700) and a 150 px bar give margins 435 and 445.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(focusIndex.getLayoutParams());
        params.setMargins((int) focusX - DensityUtils.dp2px(35.0F),
                (int) focusY - DensityUtils.dp2px(35.0F) - cameraTop.getHeight(), 0, 0);
        focusIndex.setLayoutParams(params);
        focusIndex.setVisibility(View.VISIBLE);
        // Shrinks from double size to normal around its own centre over 800 ms; the hide runnable
        // uses the same 800 ms so it fires as the animation ends.
        ScaleAnimation sa =
                new ScaleAnimation(2f, 1f, 2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(800);
        focusIndex.startAnimation(sa);

        handler.postDelayed(new HideFocusRunnable(this), 800);
    }

    @Override public void getCoordinate(double latitude, double longitude) {
        Log.i(tag, latitude + "," + longitude);
        // Longitude goes to attachCoordinate before latitude; once the value is stored, the
        // location listener is torn down through locationHelper.
        coordinate = ToastUtils.attachCoordinate(longitude, latitude);
        locationHelper.destroyAMapLocationListener();
    }

    /**
     * Wraps one image path as a preselected gallery entry and a result model carrying coordinate
     * (null if no fix has arrived) and a fresh UTC time rather than pictureTime. Results are
     * cached before FiltersActivity starts, and this activity finishes so it is not returned to.
     */
    void parseNotifications(String imgPath) {
        List<GalleryEntity> selectedImages = new ArrayList<>();// 已经选中的图片
        selectedImages.add(new GalleryEntity(imgPath, true));
        ImageResultModel m = new ImageResultModel();
        m.setImgPath(imgPath);
        m.setCoodinateLoc(coordinate);
        m.setPictureTime(TimeUtils.currentUTCTime());
        List<ImageResultModel> images = new ArrayList<>();
        images.add(m);
        cacheResults(images);
        Intent intent = new Intent(this, FiltersActivity.class);
        // The list is an ArrayList, which is Serializable, so the cast holds.
        intent.putExtra("selected_images", (Serializable) selectedImages);
        startActivity(intent);
        finish();
    }

    private void cacheResults(List<ImageResultModel> result) {
        // currentKeyword is set only while still null, so an earlier keyword wins; galleryImages
        // is replaced outright, dropping any earlier list.
        if (CameraFlags.currentKeyword == null) {
            CameraFlags.currentKeyword = coordinate;
        }
        CameraFlags.galleryImages = result;
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it goes through the hide animation instead of the default
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideRevealLayout();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override public void finish() {
        super.finish();
        // Passing 0, 0 right after super.finish() turns off the exit transition.
        overridePendingTransition(0, 0);
    }

    private void hideRevealLayout() {
        revealLayout.hide();
        // The 400 ms delay gives revealLayout.hide() time to play before CameraFinishRunnable
        // runs.
        handler.postDelayed(new CameraFinishRunnable(this), 400);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (cameraController != null) cameraController.release();
    }

    void showRetryDialog(final byte[] data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("图片过大,处理失败");
        // The retry button reuses the same captured bytes; the other button goes back to shooting.
        // The dialog stays cancelable.
        builder.setPositiveButton("再试一次", new UploadPhotoClickListener(this, data));
        builder.setNegativeButton("重新拍照", new CameraRestartListener(this));
        builder.create().show();
    }
}
