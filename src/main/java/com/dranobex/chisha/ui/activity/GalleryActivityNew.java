/*
 * Shows the device's images in a grid, lets the user pick some, and then either passes the picks,
 * in order, to FiltersActivity or opens CameraActivity to take a new photo. loadGalleryImages
 * reads image paths from MediaStore and returns them newest first. The selected images live in the
 * adapter and in the static SelectedGalleryStore: selectedNumberChange and onRestart both turn the
 * selection count into the counter and button colours, and finish() clears the store. Before
 * launching filters, the results are placed in ShareUploadUtils static fields. A location fix is
 * requested when the screen is created, and its text is stored once.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.ImageGridAdapter;
import com.dranobex.chisha.adapter.SelectionChangeListener;
import com.dranobex.chisha.gallery.GalleryEntity;
import com.dranobex.chisha.gallery.ImageResultModel;
import com.dranobex.chisha.gallery.SelectedGalleryStore;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.FileUtils;
import com.dranobex.chisha.utils.ShareUploadUtils;
import com.dranobex.chisha.utils.location.CoordinateListener;
import com.dranobex.chisha.utils.location.LocationHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The adapter reports selection changes through SelectionChangeListener, and LocationHelper
 * delivers the fix through CoordinateListener.
 */
public class GalleryActivityNew extends BaseActivity implements
        SelectionChangeListener, CoordinateListener {

    String outputPath;
    LocationHelper locationHelper;
    String coordinateText;
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive, and
     * any reader must check for null.
     */
    public static GalleryActivityNew activeInstance;

    @Bind(R.id.gv_gallery)
    GridView gvGallery;

    @Bind(R.id.tv_number)
    TextView tvNumber;

    @Bind(R.id.tv_complete)
    TextView tvComplete;

    @Bind(R.id.tv_photograph)
    TextView tvPhotograph;

    @OnClick(R.id.tv_complete)
    void selectionCompleted() {
        // Does nothing at all while the adapter has not been set.
        if (imageAdapter != null) {
            if (!com.dranobex.chisha.utils.FileUtils.isSDCardExist()){
                ToastUtils.showToast(GalleryActivityNew.this, "请插入SD卡!!!");
            }else {
                // With an empty selection the user is prompted to pick an image instead of the
                // filters screen being launched.
                if (imageAdapter.getSelectedImages().size() == 0) {
                    ToastUtils.showToast(GalleryActivityNew.this, getString(R.string.please_pick_image));
                }else {
                    startFiltersActivity();
                }
            }

        }
    }

    @OnClick(R.id.tv_photograph)
    void takePhotoClick() {
        if (!com.dranobex.chisha.utils.FileUtils.isSDCardExist()){
            ToastUtils.showToast(GalleryActivityNew.this, "请插入SD卡!!!");
        }else {
            startActivity(new Intent(this, CameraActivity.class));
            // Passing 0, 0 turns off the transition animation.
            overridePendingTransition(0, 0);
        }
    }


    /**
     * Not assigned in onCreate, which is why the click handler and onRestart check it for null.
     */
    ImageGridAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        activeInstance = this;
        new LoadImagesTask(this).execute();

        locationHelper = new LocationHelper();
        // Registers this activity so that getCoordinate receives the location result.
        locationHelper.setCoordinateListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The counter below is read from the static SelectedGalleryStore rather than the adapter.
        // An empty store hides the count, greys Complete and highlights Photograph, and a
        // non-empty store does the reverse.
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
        if (SelectedGalleryStore.selectedImages.size() == 0) {
            tvNumber.setVisibility(View.INVISIBLE);
            tvComplete.setTextColor(getResources().getColor(R.color.grey));
            tvPhotograph.setTextColor(getResources().getColor(R.color.blue));
        } else {
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(SelectedGalleryStore.selectedImages.size() + "");
            tvComplete.setTextColor(getResources().getColor(R.color.blue));
            tvPhotograph.setTextColor(getResources().getColor(R.color.grey));
        }
    }

    private void startFiltersActivity() {
        // The saved path is handed over only when sharing is enabled.
        if (ShareUploadUtils.isEnabled) {
            ShareUploadUtils.savedPath = outputPath;
        }
        // Built before the size check below, so ShareUploadUtils holds the list even when no
        // launch follows.
        ShareUploadUtils.imageResults = buildImageResults();
        Intent intent = new Intent(this, FiltersActivity.class);
        // The cast is needed because putExtra takes a Serializable. FiltersActivity receives the
        // images under the key "selected_images".
        intent.putExtra("selected_images", (Serializable) imageAdapter.getOrderedImages());
        if (imageAdapter.getSelectedImages().size() > 0) {
            startActivity(intent);
        } else {
            ToastUtils.showToast(GalleryActivityNew.this, getString(R.string.please_pick_image));
        }
    }

    /**
     * 返回选中图片的信息集合
     */
    private List<ImageResultModel> buildImageResults() {
        // Produces one result per image, in the adapter's order. Each result gets its path before
        // setPictureTimeAndLoc is called on it.
        List<ImageResultModel> imageResults = new ArrayList<>();
        for (GalleryEntity imagePath : imageAdapter.getOrderedImages()) {
            ImageResultModel result = new ImageResultModel();
            result.setImgPath(imagePath.getImgPath());
            result.setPictureTimeAndLoc();
            imageResults.add(result);
        }
        return imageResults;
    }

    /*
    *   加载图片列表
    **/
    final List<GalleryEntity> loadGalleryImages() {
        final List<GalleryEntity> galleryData = new ArrayList<>();
        try {
            final String[] columns = {MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID};
            // The rows come back sorted by ascending _ID, and the reverse below puts the highest
            // IDs first. For example, IDs 3, 7, 9 end up as 9, 7, 3.
            final String orderBy = MediaStore.Images.Media._ID;
            Cursor imagecursor = managedQuery(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns,
                    null,
                    null,
                    orderBy);
            // A null or empty cursor leaves the list empty.
            if (imagecursor != null && imagecursor.getCount() > 0) {
                while (imagecursor.moveToNext()) {
                    GalleryEntity entity = new GalleryEntity();
                    int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    entity.setImgPath(imagecursor.getString(dataColumnIndex));
                    galleryData.add(entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.reverse(galleryData);
        return galleryData;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // After handling home, control still falls through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activeInstance = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every close, so the next time this screen opens the shared selection starts
        // empty.
        SelectedGalleryStore.clear();
        // 0 means the incoming screen gets no enter animation.
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    public void selectedNumberChange() {
        // Uses the same visibility and colour rules as onRestart but reads the adapter's count,
        // and plays the pop animation only when something is selected.
        if (imageAdapter.getSelectedImages().size() == 0) {
            tvNumber.setVisibility(View.INVISIBLE);
            tvComplete.setTextColor(getResources().getColor(R.color.grey));
            tvPhotograph.setTextColor(getResources().getColor(R.color.blue));
        } else {
            tvNumber.setVisibility(View.VISIBLE);
            tvComplete.setTextColor(getResources().getColor(R.color.blue));
            tvPhotograph.setTextColor(getResources().getColor(R.color.grey));
            tvNumber.setText(imageAdapter.getSelectedImages().size() + "");
            AnimationUtils2.showPopScaleAnimation(tvNumber);
        }
    }

    @Override
    public void getCoordinate(double longitude, double latitude) {
        // attachCoordinate takes latitude first, which is the reverse of this callback's
        // parameters. The listener is removed after the first fix, so only one coordinate is
        // stored.
        coordinateText = ToastUtils.attachCoordinate(latitude, longitude);
        locationHelper.destroyAMapLocationListener();
    }

}
