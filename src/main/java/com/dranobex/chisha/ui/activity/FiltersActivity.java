/*
 * Lets the user choose a filter and a rotation for each image in CameraFlags.galleryImages,
 * previews the result in a ClipImageLayout, then saves every image and opens the next screen.
 * onCreate runs initialize, which builds the FilterManager with a loading dialog and this activity
 * as listener; fetchNewsFeeds then asks that manager to load the current image. Results come back
 * as EventBus events (new bitmaps, save progress, success and failure), and filter thumbnails come
 * through updateFilterList. currentIndex selects the active entry of the shared
 * CameraFlags.galleryImages list throughout. The static instance reference is set in initialize
 * and cleared in onDestroy.
 */
package com.dranobex.chisha.ui.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.FilterPreviewAdapter;
import com.dranobex.chisha.adapter.ImagePreviewAdapter;
import com.dranobex.chisha.gallery.GalleryEntity;
import com.dranobex.chisha.gallery.ImageResultModel;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.effect.FilterItem;
import com.dranobex.chisha.utils.effect.FilterListListener;
import com.dranobex.chisha.utils.effect.FilterManager;
import com.dranobex.chisha.utils.effect.FilterState;
import com.dranobex.chisha.utils.effect.GPUImageFilterTools;
import com.dranobex.chisha.utils.effect.LocalFilterProvider;
import com.dranobex.chisha.widget.crop.BitmapChangeListener;
import com.dranobex.chisha.widget.crop.ClipImageLayout;

import it.sephiroth.android.library.widget.HListView;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FiltersActivity extends BaseActivity implements FilterListListener, BitmapChangeListener {

    @Bind(R.id.hlv_preview_images)
    HListView hlvPreviewImages;
    @Bind(R.id.cil)
    ClipImageLayout imageLayout;
    @Bind(R.id.hlv_preview_filter)
    HListView hlvPreviewFilter;

    /**
     * Only checked for null to decide whether to build the image strip; the strip itself shows
     * CameraFlags.galleryImages.
     */
    List<GalleryEntity> selectedImages;
    List<FilterItem> localFilters;
    ImagePreviewAdapter imageAdapter;
    FilterPreviewAdapter filterAdapter;
    GPUImageFilter gpuImageFilter;
    /**
     * originalBitmap is the unfiltered image and filteredBitmap the one normally shown; the
     * compare callbacks swap between them.
     */
    Bitmap originalBitmap, filteredBitmap;
    FilterManager filterProcessor;
    ProgressDialog progressDialog;
    Dialog loadingDialog;
    ActivityManager activityManager;
    /**
     * Index into CameraFlags.galleryImages used by rotation, saving and the event handlers.
     */
    int currentIndex = 0;
    int filterIndex = 0;
    /**
     * Degrees, cycled through 0, 90, 180 and 270 by rotateImage.
     */
    int rotation = 0;
    int lastRotation = 0;
    int pendingIndex = 0;
    boolean firstFilterShow = true;
    boolean changed;
    ImageResultModel resultModel = new ImageResultModel();
    public static FiltersActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filters);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // initialize must run first: fetchNewsFeeds reads localFilters and filterProcessor, which
        // it creates.
        initialize();
        fetchNewsFeeds();
        setupFilterPreview();
        setupImagePreview();
    }

    private void initialize() {
        instance = this;
        localFilters = LocalFilterProvider.getInst().getLocalFilters();
        loadingDialog = ToastUtils.createProgressDialog(FiltersActivity.this);
        filterProcessor = new FilterManager(FiltersActivity.this, loadingDialog);
        filterProcessor.setFilterListListener(this);
        // Compare gestures on the zoom view call setOriginBitmap and setFilterBitmap on this
        // activity.
        imageLayout.getmZoomImageView().setCompareListener(this);
    }

    private void fetchNewsFeeds() {
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Unchecked cast of a serializable extra; it is null when the extra is missing.
        selectedImages = (List<GalleryEntity>) getIntent().getSerializableExtra("selected_images");
        // Uses the second local filter, so at least two local filters must exist or get(1) throws.
        gpuImageFilter = GPUImageFilterTools.createFilterForType(this, localFilters.get(1).getType());
        // Loading is asynchronous; the bitmaps arrive later as an "update_bitmap" event handled by
        // changePic.
        filterProcessor.updatePic(CameraFlags.galleryImages.get(currentIndex));
    }

    private void setupImagePreview() {
        if (selectedImages != null) {
            // With a single image there is nothing to switch to, so the strip is hidden.
            if (CameraFlags.galleryImages.size() == 1) {
                hlvPreviewImages.setVisibility(View.GONE);
            }
            imageAdapter = new ImagePreviewAdapter(this, CameraFlags.galleryImages);
            hlvPreviewImages.setFocusable(true);
            hlvPreviewImages.setFocusableInTouchMode(true);
            hlvPreviewImages.setAdapter(imageAdapter);
            hlvPreviewImages.setChoiceMode(HListView.CHOICE_MODE_SINGLE);
            // The first item is checked to match the starting currentIndex of 0.
            hlvPreviewImages.setItemChecked(0, true);
            hlvPreviewImages.setOnItemClickListener(new FiltersItemClickListener(this));
        }
    }

    final void saveFilteredImage(int index) {
        new FiltersSaveTask(this, this, false, index).execute();
    }

    private void setupFilterPreview() {
        // resultModel carries the current image's rotation into the filter thumbnails; rotateImage
        // updates it again.
        resultModel.setRotation(CameraFlags.galleryImages.get(currentIndex).getRotation());
        filterAdapter = new FilterPreviewAdapter(this, localFilters, resultModel);
        hlvPreviewFilter.setAdapter(filterAdapter);
        // The filter strip stays hidden until the first thumbnail arrives in updateFilterList.
        hlvPreviewFilter.setVisibility(View.INVISIBLE);
        hlvPreviewFilter.setChoiceMode(HListView.CHOICE_MODE_SINGLE);
        hlvPreviewFilter.setOnItemClickListener(new FiltersFilterClickListener(this));
    }

    final void showSaveProgress() {
        progressDialog = new ProgressDialog(FiltersActivity.this);
        progressDialog.setMessage("美化中...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The bar runs from 0 to 100 and is moved by "update_save_progress" events.
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    final void switchPicture(int index) {
        // Stores the target image's saved rotation so changePic applies it; the view updates only
        // when the load finishes and "update_bitmap" arrives.
        pendingIndex = 0;
        rotation = CameraFlags.galleryImages.get(index).getRotation();
        filterProcessor.updatePic(CameraFlags.galleryImages.get(index));
    }

    @Subscriber(tag = "update_filter_bitmap")
    private void updateFilterBitmap(Bitmap bitmap) {
        // The filtered bitmap is recycled only when it is a different object from originalBitmap,
        // so the original stays usable for compare.
        if (!originalBitmap.equals(filteredBitmap)) {
            ImageUtils.recycle(filteredBitmap);
        }
        filteredBitmap = bitmap;
        imageLayout.setImageBitmap(filteredBitmap);
    }

    @Subscriber(tag = "update_bitmap")
    private void changePic(FilterState filterState) {
        // Both previous bitmaps are recycled before being replaced with the newly loaded pair.
        ImageUtils.recycle(originalBitmap);
        ImageUtils.recycle(filteredBitmap);
        filterIndex = CameraFlags.galleryImages.get(currentIndex).getFilterIndex();
        originalBitmap = filterState.getCurrentBitmap();
        filteredBitmap = filterState.getCurrentFilterBitmap();
        // Applies the rotation set by switchPicture or rotateImage.
        imageLayout.setRotation(rotation);
        imageLayout.setImageBitmap(filteredBitmap);
        imageLayout.resetImageView(CameraFlags.galleryImages.get(currentIndex));
        // Re-checks the filter thumbnail that was last chosen for this image.
        hlvPreviewFilter.setItemChecked(CameraFlags.galleryImages.get(currentIndex).getFilterIndex(), true);
    }

    @Subscriber(tag = "save_bitmap_success")
    private void saveSuccess(List<ImageResultModel> resultModels) {
        progressDialog.dismiss();
        // CameraFlags.uploadInProgress chooses the next screen: ChooseShareRepoActivity when set,
        // otherwise EditFoodInfoActivity.
        Intent intent = CameraFlags.uploadInProgress ? new Intent(FiltersActivity.this, ChooseShareRepoActivity.class) :
                new Intent(FiltersActivity.this, EditFoodInfoActivity.class);
        startActivity(intent);
    }

    @Subscriber(tag = "update_save_progress")
    private void updateSaveProgress(int progress) {
        progressDialog.setProgress(progress);
    }

    @Subscriber(tag = "delete_result")
    private void deleteResultPicture(String userName) {
        deleteTempFiles();
    }

    @Subscriber(tag = "bitmap_max_scale")
    private void updateMaxScale(float maxScale) {
        // The scale reported by the image view is stored on the current gallery entry.
        CameraFlags.galleryImages.get(currentIndex).setMax_scale(maxScale);
    }

    @Subscriber(tag = "save_bitmap_failed")
    private void saveBitmapFailed(String errorTitle) {
        progressDialog.dismiss();
        showSaveFailedDialog();
    }

    @Subscriber(tag = "filter_bitmap_failed")
    private void filterBitmapFailed(String errorMessage) {
        showFilterFailedDialog();
    }


    @Subscriber(tag = "update_picture_failed")
    private void updatePictureFailed(String errorMessage) {
        showPictureFailedDialog();
    }

    /**
     * 显示保存失败
     */
    private void showSaveFailedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FiltersActivity.this);
        builder.setMessage("图片过大,处理失败");
        builder.setPositiveButton("再试一次", new FiltersSaveDialogListener(this));
        builder.setNegativeButton("重选图片", new FiltersFinishDialogListener(this));
        builder.create().show();
    }

    /**
     * 显示加滤镜失败的对话框
     */
    private void showFilterFailedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FiltersActivity.this);
        builder.setMessage("当前图片过大，添加滤镜失败");
        builder.setPositiveButton("再试一次", new FiltersRetryDialogListener(this));
        builder.setNegativeButton("重选图片", new FiltersExitDialogListener(this));
        builder.create().show();
    }

    private void showPictureFailedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FiltersActivity.this);
        builder.setMessage("当前图片过大，添加滤镜失败");
        builder.setPositiveButton("再试一次", new FiltersUpdatePicDialogListener(this));
        builder.setNegativeButton("重选图片", new FiltersDialogFinishListener(this));
        builder.create().show();
    }

    private void deleteTempFiles() {
        // The temporary files are removed on a new thread, off the UI thread.
        new Thread(new FiltersClearResultsRunnable(FiltersActivity.this)).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filters, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_rotate:
                rotateImage();
                break;
            case R.id.action_done:
                // Starts the save task for the current image and stores the current crop
                // parameters on its entry. The progress dialog is shown before the manager saves
                // all images, because the progress and result handlers use progressDialog.
                saveFilteredImage(currentIndex);
                CameraFlags.galleryImages.get(currentIndex).setServeralData(imageLayout.getImageParams());
                showSaveProgress();  //显示进度
                filterProcessor.saveFilterBitmap(CameraFlags.galleryImages); //保存所有图片
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void rotateImage() {
        // Advances by 90 and wraps 270 back to 0; for example, 180 becomes 270. A value outside
        // these four stays unchanged.
        switch (rotation) {
            case 0:
                rotation = 90;
                break;
            case 90:
                rotation = 180;
                break;
            case 180:
                rotation = 270;
                break;
            case 270:
                rotation = 0;
                break;
        }
        imageLayout.setRotation(rotation);
        lastRotation = rotation;
        // The new rotation is stored on the gallery entry and on resultModel, and both adapters
        // redraw so the strips show it.
        CameraFlags.galleryImages.get(currentIndex).setRotation(rotation);
        resultModel.setRotation(CameraFlags.galleryImages.get(currentIndex).getRotation());
        imageAdapter.notifyDataSetChanged();
        filterAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        // Open dialogs are dismissed so they do not outlive the activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        // The bitmap currently shown is handed to FiltersRecycleTask after unregistering, so no
        // event can set a new one.
        Bitmap bitmap = imageLayout.getImageBitmap();
        new FiltersRecycleTask(this, bitmap).execute();
    }

    @Override
    public void updateFilterList(Bitmap bitmap, int position) {
        // The first thumbnail makes the strip visible; the entrance animation runs only once,
        // guarded by firstFilterShow.
        if (hlvPreviewFilter.getVisibility() != View.VISIBLE) {
            hlvPreviewFilter.setVisibility(View.VISIBLE);
        }
        // position indexes localFilters, the same list the filter adapter displays.
        localFilters.get(position).setBitmap(bitmap);
        filterAdapter.notifyDataSetChanged();
        if (firstFilterShow) {
            AnimationUtils2.showFiltersLayoutAnim(hlvPreviewFilter);
        }
        firstFilterShow = false;
    }

    @Override
    public void setOriginBitmap() {
        imageLayout.setImageBitmap(originalBitmap);
    }

    @Override
    public void setFilterBitmap() {
        imageLayout.setImageBitmap(filteredBitmap);
    }
}
