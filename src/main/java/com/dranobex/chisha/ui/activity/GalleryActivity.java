/*
 * Lets the user pick photos from device storage and checks that the geotagged ones were taken
 * close together. Outside an upload it also checks that they are close to the repo location, then
 * hands the picks to FiltersActivity. Selection state lives in the adapter and in the shared
 * GalleryCache, and results go into static CameraFlags fields that other screens read. onCreate
 * starts the gallery load and a location request, and getCoordinate later stores the device
 * position that openCamera compares with CameraFlags.currentKeyword. The completion path runs
 * checkSelectedDistances first because it sets averageLocation, startPoint and endPoint, which the
 * alerts and later steps read.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.GalleryAdapter;
import com.dranobex.chisha.adapter.SelectedNumberChangeListener;
import com.dranobex.chisha.gallery.GalleryCache;
import com.dranobex.chisha.gallery.GalleryEntity;
import com.dranobex.chisha.gallery.ImageResultModel;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.utils.DescriptionUtils;
import com.dranobex.chisha.utils.FileUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.map.CoordinateListener;
import com.dranobex.chisha.utils.map.LocationHelper;
import com.dranobex.model.PhotoItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryActivity extends BaseActivity implements SelectedNumberChangeListener, CoordinateListener {

    /**
     * Static handle to the live activity, set in onCreate and cleared in onDestroy, so it is null
     * whenever no instance is alive.
     */
    public static GalleryActivity instance;
    @Bind(R.id.gv_gallery)
    GridView gvGallery;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_complete)
    TextView tvComplete;
    @Bind(R.id.tv_photograph)
    TextView tvPhotograph;
    LocationHelper locationHelper;
    /**
     * Device position as a coordinate string built by getCoordinate; stays null until the first
     * location fix arrives.
     */
    String currentLocation;
    GalleryAdapter adapter;
    /**
     * First pair of geotagged photos found farther apart than the threshold; written only by
     * checkSelectedDistances and read by showLocationAlert.
     */
    PhotoItem startPoint, endPoint;
    /**
     * Mean coordinate of the geotagged selected photos, recomputed on every distance check; null
     * when none of them carries a location.
     */
    String averageLocation;
    /**
     * Models for every selected image, geotagged or not, rebuilt on each distance check.
     */
    List<ImageResultModel> resultImages;

    /**
     * Does nothing while the adapter is still null; otherwise external storage must be present
     * before the checks in initialize run.
     */
    @OnClick(R.id.tv_complete)
    void selectionCompleted() {
        if(adapter != null) {
            if (!FileUtils.isSDCardExist()) {
                ToastUtils.showToast(this, "请插入SD卡!!!");
            } else {
                initialize();
            }
        }
    }

    @OnClick(R.id.tv_photograph)
    void takePhotoClick() {
        if (!FileUtils.isSDCardExist()) {
            ToastUtils.showToast(this, "请插入SD卡!!!");
        } else {
            openCamera();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        instance = this;
        // The load task receives this activity so it can report back to it.
        new GalleryLoadTask(this).execute();
        //load location
        locationHelper = new LocationHelper();
        // Fixes arrive through getCoordinate, which this activity implements.
        locationHelper.setCoordinateListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Counter and button colours follow the shared GalleryCache count, which another screen
        // may have changed: with no selection the complete button is grey and the camera button
        // blue, otherwise the reverse.
        if (GalleryCache.selectedEntities.size() == 0) {
            tvNumber.setVisibility(View.INVISIBLE);
            tvComplete.setTextColor(getResources().getColor(R.color.grey));
            tvPhotograph.setTextColor(getResources().getColor(R.color.blue));
        } else {
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(GalleryCache.selectedEntities.size() + "");
            tvComplete.setTextColor(getResources().getColor(R.color.blue));
            tvPhotograph.setTextColor(getResources().getColor(R.color.grey));
        }
    }

    /**
     * Outside an upload, the mean location must also lie within 1000.0 (as returned by
     * distanceValueOfTwoPoints) of the repo's China_loc; that comparison is skipped when either is
     * null. During an upload only the pairwise check applies. Each failed check shows a dialog and
     * returns before anything is written to CameraFlags.
     */
    private void initialize() {
        //check selected image distances
        if (!CameraFlags.uploadInProgress) {
            boolean isNearBy = checkSelectedDistances();
            if (!isNearBy) {
                showLocationAlert();
                return;
            }
            if (averageLocation != null && CameraFlags.getUploadShareModel().getRepo() != null) {
                double distanceDiffer = ToastUtils.distanceValueOfTwoPoints(ToastUtils.getLatLngFromCoodinateLoc(averageLocation), ToastUtils.getLatLngFromCoodinateLoc(CameraFlags.getUploadShareModel().getRepo().getChina_loc()));
                if (distanceDiffer > 1000.0) {
                    showDistanceTooFarAlert();
                    return;
                }
            }
            fetchNewsFeeds();
        }
        else {
            boolean isNearBy = checkSelectedDistances();
            if (!isNearBy) {
                showLocationAlert();
                return;
            }
            fetchNewsFeeds();
        }
        // The filter screen receives the adapter's ordered list, but it is started only when the
        // selected list is non-empty; otherwise a toast asks for a pick.
        Intent intent = new Intent(this, FiltersActivity.class);
        intent.putExtra("selected_images", (Serializable) adapter.getOrderedImages());
        if (adapter.getSelectedImages().size() > 0) {
            startActivity(intent);
        } else {
            ToastUtils.showToast(this, getString(R.string.please_pick_image));
        }
    }

    /**
     * During an upload the mean location also becomes CameraFlags.currentKeyword, the reference
     * point openCamera later measures against.
     */
    private void fetchNewsFeeds() {
        if (CameraFlags.uploadInProgress) {
            CameraFlags.currentKeyword = averageLocation;
        }
        CameraFlags.galleryImages = buildResultModels();
    }

    /**
     * The message is built from the startPoint/endPoint pair recorded by the last failing
     * checkSelectedDistances call.
     */
    private void showLocationAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.tips));
        String message = DescriptionUtils.getLocAlert(startPoint, endPoint);
        builder.setMessage(message);
        builder.setNegativeButton(getString(R.string.rechsoose), new GalleryDismissDialogListener(this));
        builder.create().show();
    }

    private void showDistanceTooFarAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.loc_tip));
        builder.setMessage(getString(R.string.distance_to_preview_too_far));
        builder.setNegativeButton(getString(R.string.rechsoose), new GalleryAlertDismissListener(this));
        builder.create().show();
    }

    /**
     * One model per image in the adapter's ordered list, each reading its own time and location
     * through setPictureTimeAndLoc.
     */
    private List<ImageResultModel> buildResultModels() {
        List<ImageResultModel> models = new ArrayList<>();
        for (GalleryEntity entity : adapter.getOrderedImages()) {
            ImageResultModel imageResultModel = new ImageResultModel();
            imageResultModel.setImgPath(entity.getImgPath());
            imageResultModel.setPictureTimeAndLoc();
            models.add(imageResultModel);
        }
        return models;
    }

    /**
     * pos counts every selected image, so PhotoItem indexes match positions in the selection even
     * when images without a location are skipped; e.g. a selection A(geotagged), B(none),
     * C(geotagged) yields items with pos 0 and 2.
     */
    private List<PhotoItem> buildSelectedLocations() {
        List<PhotoItem> itemList = new ArrayList<>();
        resultImages = new ArrayList<>();
        int pos = 0;
        for (GalleryEntity entity : adapter.getSelectedImages()) {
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

    /**
     * Every pair is compared once; with three items the order is (0,1),(0,2),(1,2), stopping at
     * the first pair farther apart than 1000.0. Zero items give a null average and a pass; one
     * item passes with its own coordinate as the average.
     */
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
            // Leaving the outer loop too keeps startPoint/endPoint on the first offending pair.
            if (!isNearBy) {
                break;
            }
        }
        // Runs even after a failed check, so averageLocation always reflects the current
        // selection.
        averageLocation = averageCoordinate(photoItems);
        return isNearBy;
    }

    /**
     * Longitude and latitude are averaged separately; e.g. (116.0, 39.0) and (116.2, 39.2) give
     * (116.1, 39.1), passed to attachCoordinate longitude first. Only reached with two or more
     * items, so the divisor is never zero.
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

    /**
     * 得到本地图片
     */
    final List<GalleryEntity> loadImages() {
        List<GalleryEntity> lists = new ArrayList<GalleryEntity>();
        try {
            String[] projection = {MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID
            };
            // Rows come back sorted ascending by _ID, and the reversal at the end puts the highest
            // ID first. Any exception is printed, and the rows read before it are still returned.
            Cursor c = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,
                    null, MediaStore.Images.Media._ID);
            // An empty or null cursor leaves the list empty.
            if (c != null && c.getCount() > 0) {
                while (c.moveToNext()) {
                    GalleryEntity entity = new GalleryEntity();
                    String path = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));
                    entity.setImgPath(path);
                    lists.add(entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //reverse the list
        Collections.reverse(lists);
        return lists;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home goes through onBackPressed so the normal back handling, including finish,
            // applies.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Outside an upload, when a keyword location exists, the camera opens only if the device
     * position is within 1000.0 of it. With no keyword, or during an upload, it opens directly;
     * overridePendingTransition(0, 0) suppresses the transition animation.
     */
    private void openCamera() {
        if (!CameraFlags.uploadInProgress) {
            if (CameraFlags.currentKeyword == null) {
                Intent intent = new Intent(this, CameraActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else {
                double distance = ToastUtils.distanceValueOfTwoPoints(ToastUtils.getLatLngFromCoodinateLoc(CameraFlags.currentKeyword), ToastUtils.getLatLngFromCoodinateLoc(currentLocation));
                if (distance > 1000.0) {
                    ToastUtils.showToast(this, getString(R.string.current_distance_not_valid));
                } else {
                    //to camera module
                    Intent intent = new Intent(this, CameraActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
        }
        else {
            Intent intent = new Intent(this, CameraActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void finish() {
        // Clears the shared GalleryCache selection once the activity finishes and plays
        // activity_close as the exit animation.
        super.finish();
        GalleryCache.clear();
        overridePendingTransition(0, R.anim.activity_close);
    }

    /**
     * Same colour rules as onRestart, but the count comes from the adapter, and the counter pops
     * with a scale animation on each non-empty change.
     */
    @Override
    public void selectedNumberChange() {
        if (adapter.getSelectedImages().size() == 0) {
            tvNumber.setVisibility(View.INVISIBLE);
            tvComplete.setTextColor(getResources().getColor(R.color.grey));
            tvPhotograph.setTextColor(getResources().getColor(R.color.blue));
        } else {
            tvNumber.setVisibility(View.VISIBLE);
            tvComplete.setTextColor(getResources().getColor(R.color.blue));
            tvPhotograph.setTextColor(getResources().getColor(R.color.grey));
            tvNumber.setText(adapter.getSelectedImages().size() + "");
            AnimationUtils2.showPopScaleAnimation(tvNumber);
        }
    }

    /**
     * Stored longitude first, as in averageCoordinate, so openCamera parses both through
     * getLatLngFromCoodinateLoc. The location listener is released right after the fix is stored.
     */
    @Override
    public void getCoordinate(double latitude, double longitude) {
        currentLocation = ToastUtils.attachCoordinate(longitude, latitude);
        //release the location listener
        locationHelper.destroyAMapLocationListener();
    }
}
