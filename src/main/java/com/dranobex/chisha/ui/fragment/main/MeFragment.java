/*
 * Builds the signed-in user's profile screen: a pull-to-zoom header, a content area whose entries
 * each open another activity, and a custom action bar with the user name and a settings link.
 * Counts are reloaded through UserInfoTask each time the fragment resumes or is shown again, and
 * showUserInfo writes them into the counter views. Image picking starts from EventBus events
 * tagged "choose_dialog" or "pick_image"; each records pickMode before opening AvatarPicker, and
 * onActivityResult reads that mode to choose which upload task gets the saved file and bitmap.
 * EventBus registration happens in onCreateView and is undone in onDestroy, along with freeing the
 * kept bitmaps.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.cache.ShareDao;
import com.dranobex.chisha.ui.activity.BucketListActivity;
import com.dranobex.chisha.ui.activity.EditInfoActivity;
import com.dranobex.chisha.ui.activity.FansListActivity;
import com.dranobex.chisha.ui.activity.MyDraftActivity;
import com.dranobex.chisha.ui.activity.ShareListActivity;
import com.dranobex.chisha.ui.activity.StarListActivity;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.ui.uicontroller.PersonHeaderController;
import com.dranobex.chisha.utils.AvatarPicker;
import com.dranobex.chisha.utils.ImageUtils2;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.person.UserInfoModel;

import java.io.FileNotFoundException;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 个人主页
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Header and zoom views are inflated in initViews and handed to both PullToZoomScrollViewEx
     * and PersonHeaderController, so initViews must run before initHeader.
     */
    View headerView;
    View zoomView;
    View contentView;
    PullToZoomScrollViewEx zoomScrollView;
    PersonHeaderController headerController;

    View bucketLayout;
    View editInfoLayout;
    View myShareLayout;
    View myDraftLayout;
    View myFollowLayout;
    View myQuestionLayout;
    View myFansLayout;

    View actionBarView;
    TextView wantEatText;
    TextView shareCountText;
    TextView questionCountText;
    TextView draftCountText;
    TextView followNumText;
    TextView fansNumText;
    TextView userNameText;
    TextView settingText;


    /**
     * Result of the 360x360 scale in mode 0; it goes to the upload task and is freed in onDestroy.
     */
    Bitmap scaledBitmap;
    /**
     * Bitmap picked in mode 1, handed to the upload task unscaled and freed in onDestroy; each new
     * pick replaces the reference.
     */
    Bitmap avatarBitmap;

    /**
     * Parsed once in initHeader from the cached JSON; stays null when that cache is empty, and
     * only the bucket entry reads it.
     */
    UserInfoModel userInfo;

    /**
     * Read by onActivityResult to choose the upload path; it stays 0 unless pickImage ran, and
     * keeps its last value for later results.
     */
    int pickMode = 0;//0-相机拍照或者图库选择，1-仅图库选择

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Inflates the custom bar with the cached user name and a settings link; actionBar is
     * inherited and must already be set when onCreateView calls this.
     */
    private void setupActionBar() {
        actionBarView = getActivity().getLayoutInflater().inflate(R.layout.view_me_actionbar, null);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(actionBarView);
        userNameText = (TextView) actionBarView.findViewById(R.id.tv_user_name);
        settingText = (TextView) actionBarView.findViewById(R.id.tv_setting);
        settingText.setOnClickListener(new SettingClickListener(this));
        userNameText.setText(AppPreferences.getUserName());
        actionBar.show();
    }

    /**
     * Order matters: initViews creates headerView and zoomView, which initHeader needs, and
     * setupActionBar runs last; the EventBus registration here is matched by unregister in
     * onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        EventBus.getDefault().register(this);
        initViews(view);
        initHeader();
        setupActionBar();
        return view;
    }

    private void initHeader() {
        headerController = new PersonHeaderController(getActivity(), headerView, zoomView);
        headerController.setButtonText(getString(R.string.change_background));
        // Guarded because the cached user info can be empty; parsing is then skipped and userInfo
        // stays null.
        if (!AppPreferences.getUserInfo().isEmpty()) {
            userInfo = JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class);
        }
    }

    /**
     * headerController exists here because onCreateView runs before onActivityCreated in the
     * fragment lifecycle.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        headerController.initCacheData();
    }

    /**
     * Counts reload on every resume; onHiddenChanged covers show and hide switches, which do not
     * resume the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUserInfo();
        }
    }

    /**
     * Reattaches the already inflated bar view without inflating again, so setupActionBar must
     * have run first for actionBarView to exist.
     */
    public void initActionbar(ActionBar actionBar) {
        actionBar.setCustomView(actionBarView);
        actionBar.show();
    }

    private void initViews(View view) {
        zoomScrollView = (PullToZoomScrollViewEx) view.findViewById(R.id.pullToZomListViewEx);
        // Inflated with no parent, so they carry no layout params of their own; the header size is
        // set explicitly below.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header, null, false);
        zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.view_zoom, null, false);
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_personal_content, null, false);
        initContentViews(contentView);

        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        int screenHeight = localDisplayMetrics.heightPixels;
        int screenWidth = localDisplayMetrics.widthPixels;
        // Header height is three sevenths of the screen height by integer division, e.g. 1920
        // pixels gives 5760 / 7 = 822; width is the full screen width.
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(screenWidth, 3 * screenHeight / 7);
        zoomScrollView.setHeaderLayoutParams(localObject);
        zoomScrollView.setZoomView(zoomView);
        zoomScrollView.setHeaderView(headerView);
        zoomScrollView.setScrollContentView(contentView);
    }

    private void initContentViews(View view) {
        bucketLayout = view.findViewById(R.id.ll_bucket);
        editInfoLayout = view.findViewById(R.id.ll_edit_info);
        myShareLayout = view.findViewById(R.id.ll_my_share);
        myDraftLayout = view.findViewById(R.id.ll_my_draft);
        myFollowLayout = view.findViewById(R.id.ll_my_follow);
        myQuestionLayout = view.findViewById(R.id.ll_my_question);
        myFansLayout = view.findViewById(R.id.ll_my_fans);

        wantEatText = (TextView) view.findViewById(R.id.tv_want_eat);
        shareCountText = (TextView) view.findViewById(R.id.tv_my_share);
        draftCountText = (TextView) view.findViewById(R.id.tv_my_draft);
        followNumText = (TextView) view.findViewById(R.id.tv_follow_num);
        fansNumText = (TextView) view.findViewById(R.id.tv_fans_num);
        questionCountText = (TextView) view.findViewById(R.id.tv_my_question);

        bucketLayout.setOnClickListener(this);
        editInfoLayout.setOnClickListener(this);
        myShareLayout.setOnClickListener(this);
        myDraftLayout.setOnClickListener(this);
        myFollowLayout.setOnClickListener(this);
        myFansLayout.setOnClickListener(this);
        myQuestionLayout.setOnClickListener(this);


    }

    /**
     * Each entry opens its own activity; the share and question entries open the same
     * ShareListActivity and differ only in the newsfeed_type extra.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bucket://我的吃货清单
                Intent bucketIntent = new Intent(getActivity(), BucketListActivity.class);
                // Uses userInfo parsed at creation, which may be null if nothing was cached then;
                // the other entries read the cache again on each click.
                bucketIntent.putExtra("user_info", userInfo);
                bucketIntent.putExtra("is_show_edit", true);
                startActivity(bucketIntent);
                break;
            case R.id.ll_my_share://我的美食
                Intent shareIntent = new Intent(getActivity(), ShareListActivity.class);
                // Parsed again at click time, so the extra reflects the current cache rather than
                // the copy held in userInfo.
                shareIntent.putExtra("user_info", JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class));
                shareIntent.putExtra("newsfeed_type", "share");
                startActivity(shareIntent);
                break;
            case R.id.ll_my_question://我的提问
                Intent questionIntent = new Intent(getActivity(), ShareListActivity.class);
                questionIntent.putExtra("user_info", JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class));
                questionIntent.putExtra("newsfeed_type", "question");
                startActivity(questionIntent);
                break;
            case R.id.ll_my_draft://我的草稿
                Intent draftIntent = new Intent(getActivity(), MyDraftActivity.class);
                startActivity(draftIntent);
                break;
            case R.id.ll_edit_info://编辑资料
                Intent editIntent = new Intent(getActivity(), EditInfoActivity.class);
                // The extra is added only when there is cached info, so EditInfoActivity may start
                // without user_info.
                if (!AppPreferences.getUserInfo().isEmpty()) {
                    editIntent.putExtra("user_info", JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class));
                }
                startActivity(editIntent);
                break;
            case R.id.ll_my_follow://我的关注
                Intent starIntent = new Intent(getActivity(), StarListActivity.class);
                // Follow and fans lists are keyed by the session's user id rather than the cached
                // profile.
                starIntent.putExtra("person_id", UserSession.getUserId());
                startActivity(starIntent);
                break;
            case R.id.ll_my_fans://我的粉丝
                Intent fansIntent = new Intent(getActivity(), FansListActivity.class);
                fansIntent.putExtra("person_id", UserSession.getUserId());
                startActivity(fansIntent);
                break;

            default:
                break;
        }
    }

    /**
     * Runs when an EventBus event with tag "choose_dialog" is posted; the message string is not
     * used.
     */
    @Subscriber(tag = "choose_dialog")
    private void chooseDialog(String msg) {
        // Mode 0: the dialog offers camera or gallery, and the result is uploaded as the avatar.
        pickMode = 0;
        AvatarPicker.showChooseDialog(this);
    }

    /**
     * Runs for events tagged "pick_image"; the message is ignored and the picker opens right after
     * the mode is recorded.
     */
    @Subscriber(tag = "pick_image")
    private void pickImage(String msg) {
        // Mode 1: gallery only, and the result is uploaded as the header background.
        pickMode = 1;
        AvatarPicker.pickImage(this);
    }

    /**
     * Both branches let AvatarPicker turn the result into a bitmap, save it to a file with
     * ImageUtils2.saveBitmap and start an upload with that path and a bitmap; the super call runs
     * last in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pickMode == 0) {
            Bitmap bitmap = AvatarPicker.handleActivityResult(requestCode, resultCode, data, this);
            // When no bitmap comes back, nothing is scaled, saved or uploaded.
            if (bitmap != null) {
                // Scales to exactly 360 by 360 without filtering, so a 1080x1440 picture is
                // squeezed into a square rather than cropped.
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, 360, 360, false);
                try {
                    // The full-size bitmap is saved to disk while only the scaled copy goes to the
                    // task, through uploadBackground.
                    uploadBackground(ImageUtils2.saveBitmap(bitmap), scaledBitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when saveBitmap throws, so bitmap must not be touched after this
                    // point. scaledBitmap lives until onDestroy, and is bitmap itself when that was
                    // already 360x360.
                    if (bitmap != scaledBitmap) {
                        ImageUtils.recycle(bitmap);
                    }
                }
            }
        } else {
            avatarBitmap = AvatarPicker.handleActivityResult(requestCode, resultCode, data, this);
            // This mode checks resultCode itself and uploads only for RESULT_OK with a non-null
            // bitmap, through uploadAvatar.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (avatarBitmap != null) {
                        uploadAvatar(ImageUtils2.saveBitmap(avatarBitmap), avatarBitmap);
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadUserInfo() {
        // A user id of -1 makes no request, and the counters keep whatever text they had.
        if (UserSession.getUserId() != -1) {
            UserInfoTask task = new UserInfoTask(this, getActivity(), false);
            task.execute();
        }

    }


    void showUserInfo(UserInfoModel user) {
        // Converting each count to a String keeps it off the setText(int) overload, which reads
        // its argument as a resource ID.
        shareCountText.setText("" + user.getCount().getShare());
        // The draft count comes from the local ShareDao, not from the user model.
        draftCountText.setText("" + ShareDao.getInfoCount());
        wantEatText.setText("" + user.getCount().getBucket());
        fansNumText.setText("" + user.getCount().getFollower());
        followNumText.setText("" + user.getCount().getFollowing());
        questionCountText.setText("" + user.getCount().getQuestion());

    }


    /**
     * Mode 0 results arrive here and start an AvatarUploadTask with the saved path and the scaled
     * bitmap.
     */
    private void uploadBackground(String filePath, Bitmap bitmap) {
        AvatarUploadTask uploadTask = new AvatarUploadTask(this, getActivity(), true, filePath, bitmap);
        uploadTask.execute();
    }

    /**
     * Mode 1 results arrive here and start a BannerUploadTask with the saved path and the picked
     * bitmap.
     */
    private void uploadAvatar(String filePath, Bitmap bitmap) {
        BannerUploadTask uploadTask = new BannerUploadTask(this, getActivity(), true, filePath, bitmap);
        uploadTask.execute();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops posted events from reaching this destroyed fragment; both kept
        // bitmaps are then freed.
        EventBus.getDefault().unregister(this);
        ImageUtils.recycle(scaledBitmap);
        ImageUtils.recycle(avatarBitmap);
    }
}
