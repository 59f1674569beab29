/*
 * Pages through gallery images full screen, showing either only the already selected ones or all
 * of them. Outside selected mode an action-bar checkbox toggles the current image. Confirming
 * repeats the grid screen's location checks against GalleryCache.images, writes results to
 * CameraFlags, opens FiltersActivity with GalleryCache.selectedEntities and finishes this screen.
 * onCreate reads the intent extras first because the pager source, title and menu all depend on
 * isSelectedMode.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.GalleryPagerAdapter;
import com.dranobex.chisha.gallery.GalleryCache;
import com.dranobex.chisha.gallery.GalleryEntity;
import com.dranobex.chisha.gallery.ImageResultModel;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.utils.DescriptionUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.model.PhotoItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GalleryPreviewActivity extends BaseActivity {

    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.tv_complete)
    TextView tvComplete;
    @Bind(R.id.tv_number)
    TextView tvNumber;


    @OnClick(R.id.tv_complete)
    void selectionCompleted() {
        confirmSelection();
    }

    /**
     * From the "is_selected" extra; true means the pager shows only GalleryCache.selectedEntities,
     * with a counting title and no checkbox menu.
     */
    boolean isSelectedMode;
    /**
     * Starting page from the "position" extra (default 0) and the selection size at start; the
     * title uses this fixed count.
     */
    int position, selectedCount;
    CheckBox selectCheckBox;
    View selectView;
    GalleryPagerAdapter pagerAdapter;
    List<GalleryEntity> images;
    PhotoItem startPoint, endPoint;
    String averageLocation;
    List<ImageResultModel> resultImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_preview);
        ButterKnife.bind(this);
        initialize();
        initViews();
        registerPageListener();
        if (isSelectedMode) {
            // position is zero-based, so position 2 with 5 selected shows 3/5 between the prefix
            // and suffix strings.
            setTitle(getString(R.string.preivew_head) + (position + 1) + "/" + selectedCount + getString(R.string.preivew_tail));
        } else {
            setupSelectView();
        }
    }

    private void initialize() {
        isSelectedMode = getIntent().getBooleanExtra("is_selected", false);
        position = getIntent().getIntExtra("position", 0);
        // images refers to the shared GalleryCache list itself, so the pager shows the same
        // entities the grid uses.
        selectedCount = GalleryCache.selectedEntities.size();
        if (isSelectedMode) {
            images = GalleryCache.selectedEntities;
        } else {
            images = GalleryCache.entities;
        }
    }

    private void initViews() {
        // The pager is skipped when images is null; the counter and colours follow the shared
        // selection count as in GalleryActivity.
        if (images != null) {
            pagerAdapter = new GalleryPagerAdapter(images, this);
            vp.setAdapter(pagerAdapter);
            vp.setCurrentItem(position);
        }
        if (GalleryCache.selectedEntities.size() == 0) {
            tvNumber.setVisibility(View.INVISIBLE);
            tvComplete.setTextColor(getResources().getColor(R.color.grey));
        } else {
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(GalleryCache.selectedEntities.size() + "");
            tvComplete.setTextColor(getResources().getColor(R.color.blue));
        }
    }

    private void registerPageListener() {
        vp.addOnPageChangeListener(new GalleryPreviewPageChangeListener(this));
    }

    private void setupSelectView() {
        // Built in onCreate so it exists when onCreateOptionsMenu attaches it as the action view
        // of action_select; clicks go to a listener given this activity.
        selectView = LayoutInflater.from(this).inflate(R.layout.view_menu_select, null);
        selectCheckBox = (CheckBox) selectView.findViewById(R.id.cb_picked);
        selectCheckBox.setOnClickListener(new GalleryPreviewSelectClickListener(this));
    }

    public List<GalleryEntity> getSelectedImages() {
        // Scans GalleryCache.entities in gallery order and keeps those whose isSelected flag is
        // set, returning a new list on each call.
        List<GalleryEntity> selectedImage = new ArrayList<>();
        for (GalleryEntity entity : GalleryCache.entities) {
            if (entity.isSelected()) {
                selectedImage.add(entity);
            }
        }
        return selectedImage;
    }


    private void confirmSelection() {
        //outside the selected mode, collect the currently checked images
        if (!isSelectedMode) {
            GalleryCache.images = getSelectedImages();
        }
        if (!CameraFlags.uploadInProgress) {
            boolean isNearBy = checkSelectedDistances();
            if (!isNearBy) {
                showLocationAlert();
                return;
            }
            // Outside an upload, the mean location must lie within 1000.0 of the repo's China_loc;
            // the comparison is skipped when no checked image has a location.
            if (averageLocation != null) {
                double distanceDiffer = ToastUtils.distanceValueOfTwoPoints(ToastUtils.getLatLngFromCoodinateLoc(averageLocation), ToastUtils.getLatLngFromCoodinateLoc(CameraFlags.getUploadShareModel().getRepo().getChina_loc()));
                if (distanceDiffer > 1000.0) {
                    showDistanceTooFarAlert();
                    return;
                }
            }
            saveUploadLocation();
        } else {
            boolean isNearBy = checkSelectedDistances();
            if (!isNearBy) {
                showLocationAlert();
                return;
            }
            saveUploadLocation();
        }
        // The filter screen is started, and this preview closed, only when the selection is
        // non-empty.
        Intent intent = new Intent(this, FiltersActivity.class);
        intent.putExtra("selected_images", (Serializable) GalleryCache.selectedEntities);
        if (GalleryCache.selectedEntities.size() > 0) {
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showToast(this, getString(R.string.please_pick_image));
        }
    }

    private void saveUploadLocation() {
        // During an upload the mean location becomes CameraFlags.currentKeyword; the result models
        // are stored in every case.
        if (CameraFlags.uploadInProgress) {
            CameraFlags.currentKeyword = averageLocation;
        }
        CameraFlags.galleryImages = buildResultModels();
    }

    private void showLocationAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.loc_tip));
        String message = DescriptionUtils.getLocAlert(startPoint, endPoint);
        builder.setMessage(message);
        builder.setNegativeButton(getString(R.string.rechsoose), new GalleryPreviewDismissListener(this));
        builder.create().show();
    }

    private void showDistanceTooFarAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.loc_tip));
        builder.setMessage(getString(R.string.distance_to_preview_too_far));
        builder.setNegativeButton(getString(R.string.rechsoose), new GalleryPreviewDialogDismissListener(this));
        builder.create().show();
    }

    private List<ImageResultModel> buildResultModels() {
        List<ImageResultModel> models = new ArrayList<>();
        for (GalleryEntity entity : GalleryCache.selectedEntities) {
            ImageResultModel imageResultModel = new ImageResultModel();
            imageResultModel.setImgPath(entity.getImgPath());
            imageResultModel.setPictureTimeAndLoc();
            models.add(imageResultModel);
        }
        return models;
    }

    private List<PhotoItem> buildSelectedLocations() {
        List<PhotoItem> itemList = new ArrayList<>();
        resultImages = new ArrayList<>();
        int pos = 0;
        // pos counts every image in GalleryCache.images, so PhotoItem indexes keep their positions
        // when images without a location are skipped.
        for (GalleryEntity entity : GalleryCache.images) {
            ImageResultModel imageResultModel = new ImageResultModel();
            imageResultModel.setImgPath(entity.getImgPath());
            imageResultModel.setPictureTimeAndLoc();
            resultImages.add(imageResultModel);
            if (imageResultModel.getCoodinateLoc() != null) {
                PhotoItem photoItem = new PhotoItem(imageResultModel.getCoodinateLoc(), pos);
                itemList.add(photoItem);
            }
            pos++;
        }
        return itemList;
    }

    private boolean checkSelectedDistances() {
        boolean isNearBy = true;
        List<PhotoItem> photoItems = buildSelectedLocations();
        if (photoItems.size() == 0) {
            averageLocation = null;
            return true;
        } else if (photoItems.size() == 1) {
            averageLocation = photoItems.get(0).getCoodinateLoc();
            return true;
        }
        // Pairs are compared in order (0,1),(0,2),(1,2)… and the search stops at the first pair
        // over 1000.0, which is recorded for the alert.
        for (int i = 0; i < photoItems.size(); i++) {
            Log.i("latlng", "--->" + photoItems.get(i));
            for (int j = i + 1; j < photoItems.size(); j++) {
                double distance = ToastUtils.distanceValueOfTwoPoints(ToastUtils.getLatLngFromCoodinateLoc(photoItems.get(i).getCoodinateLoc()), ToastUtils.getLatLngFromCoodinateLoc(photoItems.get(j).getCoodinateLoc()));
                Log.i("latlng", "distance--->" + distance);
                if (distance > 1000.0) {
                    isNearBy = false;
                    startPoint = photoItems.get(i);
                    endPoint = photoItems.get(j);
                    break;
                }
            }
            if (!isNearBy) {
                break;
            }
        }
        averageLocation = averageCoordinate(photoItems);
        return isNearBy;
    }

    /**
     * Separate means of longitude and latitude, passed to attachCoordinate longitude first; only
     * reached with two or more items.
     */
    private String averageCoordinate(List<PhotoItem> photoItems) {
        List<LatLng> latLngs = new ArrayList<>();
        for (PhotoItem item : photoItems) {
            latLngs.add(ToastUtils.getLatLngFromCoodinateLoc(item.getCoodinateLoc()));
        }
        double lngSum = 0, latSum = 0;
        for (LatLng latLng : latLngs) {
            lngSum += latLng.longitude;
            latSum += latLng.latitude;
        }
        return ToastUtils.attachCoordinate(lngSum / latLngs.size(), latSum / latLngs.size());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // In selected mode the default menu is used, so no checkbox appears.
        if (isSelectedMode) {
            return super.onCreateOptionsMenu(menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_gallery_review, menu);
            menu.findItem(R.id.action_select).setActionView(selectView);
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home finishes this screen directly rather than going through onBackPressed.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
