/*
 * Shows the user's profile header with an avatar and a background image above a pull-to-zoom
 * scroll view, and loads the user's activities whenever the fragment becomes visible. onCreateView
 * registers with EventBus, builds the views, then the header controller and the image picker;
 * onDestroy unregisters and recycles the bitmaps. The two EventBus subscribers set pendingAction
 * before they open AvatarPicker. onActivityResult reads pendingAction to decide whether the picked
 * image is the avatar, which is scaled and sent to AvatarUploadTask, or the background, which is
 * sent to BannerUploadTask.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.ui.fragment.notification.DelicacyHeaderController;
import com.dranobex.chisha.utils.AvatarPicker;
import com.dranobex.chisha.utils.ImageUtils2;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.QrCodeAnalyzer;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;
import com.dranobex.model.person.UserInfoModel;

import java.io.FileNotFoundException;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 美食活动
 */

public class DelicacyActsFragment extends BaseFragment {

    DelicacyHeaderController headerController;
    PullToZoomScrollViewEx zoomScrollView;
    View headerView;
    View zoomView;
    Bitmap coverBitmap;
    Bitmap backgroundBitmap;
    UserInfoModel userInfo;
    /**
     * Static, so every instance of the class shares it; each initViews call overwrites it with the
     * newest inflated bar.
     */
    public static CircleProgressBar progressBar;

    QrCodeAnalyzer imagePicker;
    //1为选择图片
    int pendingAction = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before initHeader, because the header controller takes headerView and
        // zoomView, which stay null until initViews inflates them.
        View rootView = inflater.inflate(R.layout.fragment_delicacy_activities, container, false);
        EventBus.getDefault().register(this);
        initViews(rootView);
        initHeader();
        initImagePicker();
        return rootView;
    }

    private void initImagePicker() {
        imagePicker = new QrCodeAnalyzer(getActivity());
    }

    private void initHeader() {
        headerController = new DelicacyHeaderController(getActivity(), headerView, zoomView);
        headerController.setButtonText(getString(R.string.change_background));
        // userInfo is parsed only when a non-empty JSON string is stored; otherwise it stays null.
        if (!AppPreferences.getUserInfo().isEmpty()) {
            userInfo = JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This relies on onCreateView having already created headerController, since
        // onActivityCreated follows onCreateView.
        headerController.initCacheData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Activities reload on every resume, not only on the first.
        loadActivities();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The shared progress bar is hidden whenever the fragment stops, so a load that is cut off
        // does not leave it spinning.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // A fragment that is hidden and shown again does not get onResume, so showing it again
            // triggers the reload here.
            loadActivities();
        }
    }

    private void initViews(View rootView) {
        zoomScrollView = (PullToZoomScrollViewEx) rootView.findViewById(R.id.pullToZomListViewEx);
        progressBar = (CircleProgressBar) rootView.findViewById(R.id.id_me_fragment_progress);
        progressBar.setVisibility(View.INVISIBLE);
        // The header and zoom views are inflated without a parent; the pull-to-zoom view attaches
        // them below.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header, null, false);
        zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.view_zoom, null, false);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        int mScreenHeight = localDisplayMetrics.heightPixels;
        int mScreenWidth = localDisplayMetrics.widthPixels;
        // The header is as wide as the screen and 9/16 as tall, using integer division; a width of
        // 1080 px gives 1080*9/16 = 607 px.
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(mScreenWidth, mScreenWidth * 9 / 16);
        zoomScrollView.setHeaderLayoutParams(localObject);
        zoomScrollView.setZoomView(zoomView);
        zoomScrollView.setHeaderView(headerView);
    }

    @Subscriber(tag = "choose_dialog")
    private void chooseDialog(String value) {
        // 0 routes the next onActivityResult to the avatar branch; the event's string value is
        // ignored.
        pendingAction = 0;
        AvatarPicker.showChooseDialog(this);
    }

    @Subscriber(tag = "pick_image")
    private void pickImage(String value) {
        // 1 routes the next onActivityResult to the background branch.
        pendingAction = 1;
        AvatarPicker.pickImage(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // pendingAction, set by the two subscribers above, tells the avatar from the background.
        if (pendingAction == 0) {
            Bitmap bitmap = AvatarPicker.handleActivityResult(requestCode, resultCode, data, this);
            if (bitmap != null) {
                // The 360x360 copy is shown in the header; the full bitmap is saved and uploaded.
                coverBitmap = Bitmap.createScaledBitmap(bitmap, 360, 360, false);
                try {
                    new AvatarUploadTask(this, getActivity(), true, ImageUtils2.saveBitmap(bitmap), coverBitmap).execute();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // createScaledBitmap may return the source bitmap itself, so the source is
                    // recycled only when it is a separate copy; the finally block runs even when
                    // saveBitmap throws.
                    if (bitmap != coverBitmap) {
                        ImageUtils.recycle(bitmap);
                    }
                }
            }
        } else {
            backgroundBitmap = AvatarPicker.handleActivityResult(requestCode, resultCode, data, this);
            // Unlike the avatar branch, this one also requires RESULT_OK. The full-size bitmap
            // stays in backgroundBitmap until onDestroy recycles it.
            if (resultCode == Activity.RESULT_OK && backgroundBitmap != null) {
                try {
                    new BannerUploadTask(this, getActivity(), true, ImageUtils2.saveBitmap(backgroundBitmap), backgroundBitmap).execute();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadActivities() {
        // Loading is skipped while the user id is -1.
        if (UserSession.getUserId() != -1)
            new LoadActivitiesTask(this, getActivity(), false).execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Both bitmaps are recycled only here, at destroy time, after the views that may show them
        // are gone.
        ImageUtils.recycle(coverBitmap);
        ImageUtils.recycle(backgroundBitmap);
    }

}
