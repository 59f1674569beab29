/*
 * Runs the user's own profile screen: a pull-to-zoom scroll view with a header, a zoom area and a
 * content panel of counters, lists and tappable rows. Counters are first filled from cached
 * preferences and stored user-info JSON, then refreshed by a user-info load task on every resume
 * and whenever the fragment is shown again. Tapping a row opens another activity, starts a QR scan
 * or loads the user's QR code, and avatar or background changes arrive as EventBus tags. The
 * pendingAction field records which of these flows started last, and onActivityResult uses it to
 * route the result. Bucket edits made on other screens arrive as "update_bucket" events that
 * change the buckets list in place and redraw its adapter.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.store.InfoCountStore;
import com.dranobex.chisha.store.CityStore;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.adapter.BucketAdapter;
import com.dranobex.chisha.adapter.CouponBundleAdapter;
import com.dranobex.chisha.ui.activity.AvailableReposActivty;
import com.dranobex.chisha.ui.activity.EditInfoActivity;
import com.dranobex.chisha.ui.activity.FansListActivity;
import com.dranobex.chisha.ui.activity.MyDraftActivity;
import com.dranobex.chisha.ui.activity.PersonRepoMapActivity;
import com.dranobex.chisha.ui.activity.RepoListActivity;
import com.dranobex.chisha.ui.activity.ScanQRCodeActivity;
import com.dranobex.chisha.ui.activity.ShareListActivity;
import com.dranobex.chisha.ui.activity.StarListActivity;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.ui.uicontroller.PersonHeaderControllerNew;
import com.dranobex.chisha.utils.ImageUtils2;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.ImagePicker;
import com.dranobex.chisha.utils.QrCodeAnalyzer;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;
import com.dranobex.chisha.widget.dialog.PhotoChooseDialog;
import com.dranobex.model.bucket.BucketEvent;
import com.dranobex.model.bucket.BucketModel;
import com.dranobex.model.person.UserDetailModel;
import com.dranobex.model.person.UserInfoModel;
import com.google.zxing.integration.android.IntentIntegrator;

import it.sephiroth.android.library.widget.HListView;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MeFragmentNew extends BaseFragment implements View.OnClickListener {
    TextView actionBarUserName;
    TextView settingButton, draftCountText,followingText, fansText;

    /**
     * Kept in fields so onDestroy can recycle them once no upload still needs them here.
     */
    Bitmap scaledAvatar, backgroundBitmap;
    UserInfoModel userInfo;
    PhotoChooseDialog photoDialog;
    QrCodeAnalyzer qrCodeAnalyzer;

    HListView couponList;
    CouponBundleAdapter couponAdapter;
    HListView bucketList;
    BucketAdapter bucketAdapter;
    /**
     * The same list object that setupBuckets hands to the BucketAdapter; updateBucket edits it in
     * place and then calls notifyDataSetChanged, so it must be set before any "update_bucket"
     * event arrives.
     */
    List<BucketModel> buckets;
    /**
     * Read by the bucket-map and nearby-repos clicks; the map row does nothing while this is null.
     */
    UserDetailModel userDetail;

    Thread workerThread;

    PersonHeaderControllerNew headerController;

    /**
     * Static, so it is shared by every instance and points at the progress bar from the most
     * recently created view; clicks, scan results and onStop all toggle it.
     */
    public static CircleProgressBar loadingProgress;

    // Which request onActivityResult handles: 0 avatar, 1 background, 2 QR scan
    int pendingAction = 0;
    boolean initialLoad = true;

    Handler refreshHandler = new RefreshHandler(this);
    Runnable refreshRunnable = new RefreshRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    PullToZoomScrollViewEx scrollView;
    View zoomView;
    View headerView;
    View contentView;
    View avatarView;
    View bucketLayout;
    View bucketMapLayout;
    View nearbyReposLayout;
    View scanLayout;
    View qrCodeLayout;
    View editInfoLayout;
    View shareLayout;
    View draftLayout;
    View followLayout;
    View questionLayout;
    View fansLayout;

    View actionBarView;

    View couponLayout;

    TextView wantEatText;
    TextView couponNumText;
    TextView shareText;
    TextView questionText;

    /**
     * Uses the actionBar field inherited from BaseFragment. The custom view is inflated without a
     * parent and kept in actionBarView so initActionbar can reinstall it later. The name comes
     * from preferences until fresher data loads.
     */
    private void setupActionBar() {
        actionBarView = getActivity().getLayoutInflater().inflate(R.layout.view_me_actionbar, null);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(actionBarView);

        actionBarUserName = (TextView) actionBarView.findViewById(R.id.tv_user_name);
        settingButton = (TextView) actionBarView.findViewById(R.id.tv_setting);
        // The settings button's handler is given this fragment instead of being handled in
        // onClick.
        settingButton.setOnClickListener(new SettingClickListener(this));

        actionBarUserName.setText(AppPreferences.getUserName());
        actionBar.show();
    }

    /**
     * Order matters: initViews inflates headerView and zoomView, which initHeader passes to the
     * header controller, so it must run first. EventBus registration here is paired with
     * unregister in onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        EventBus.getDefault().register(this);
        initViews(view);

        initHeader();
        setupActionBar();
        initAnalyzer();

        return view;
    }

    private void initAnalyzer() {
        qrCodeAnalyzer = new QrCodeAnalyzer(getActivity());
    }

    /**
     * Parses stored user info only when the stored string is non-empty, so userInfo keeps its
     * earlier value when nothing is saved.
     */
    private void initHeader() {
        headerController = new PersonHeaderControllerNew(getActivity(), headerView, zoomView);
        headerController.setButtonText(getString(R.string.change_background));

        if (!AppPreferences.getUserInfo().isEmpty()) {
            userInfo = JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the controller built in initHeader already exists.
        headerController.initCacheData();
    }

    /**
     * Reloads on every resume, so counts changed on screens opened from here show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the spinner on stop so a load or scan still running does not leave it visible when
        // the screen comes back.
        loadingProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Fragments shown and hidden by a transaction get no onResume, so the data is reloaded here
     * when the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUserInfo();
        }
    }

    /**
     * Reinstalls the custom view built in setupActionBar on a given action bar; actionBarView must
     * already exist, so this only works after onCreateView.
     */
    public void initActionbar(ActionBar actionBar) {
        actionBar.setCustomView(actionBarView);
        actionBar.show();
    }

    /**
     * Builds the three scroll-view parts and gives the header a fixed height of three sevenths of
     * the screen height.
     */
    private void initViews(View view) {
        scrollView = (PullToZoomScrollViewEx) view.findViewById(R.id.pullToZomListViewEx);
        loadingProgress = (CircleProgressBar) view.findViewById(R.id.id_me_fragment_progress);
        loadingProgress.setVisibility(View.INVISIBLE);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_new, null, false);
        zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.view_zoom_new, null, false);
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_personal_content_new, null, false);
        bindContentViews(contentView);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mScreenHeight = displayMetrics.heightPixels;
        int mScreenWidth = displayMetrics.widthPixels;
        // Multiplying before dividing keeps precision: with height 1280, 3*1280/7 = 3840/7 = 548,
        // whereas 3*(1280/7) would give 3*182 = 546.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(mScreenWidth, 3 * mScreenHeight / 7);
        scrollView.setHeaderLayoutParams(headerParams);
        scrollView.setZoomView(zoomView);
        scrollView.setHeaderView(headerView);
        scrollView.setScrollContentView(contentView);
    }

    /**
     * Caches the content views and routes every tappable row to onClick. Counters are filled in
     * two passes: first the strings saved by showCounts, then the counts inside the stored
     * user-info model, which override them when present.
     */
    private void bindContentViews(View contentView) {
        avatarView = contentView.findViewById(R.id.civ_avatar);
        bucketLayout = contentView.findViewById(R.id.ll_bucket);
        bucketMapLayout = contentView.findViewById(R.id.ll_my_bucket_map);
        nearbyReposLayout = contentView.findViewById(R.id.ll_nearby_repos);
        scanLayout = contentView.findViewById(R.id.ll_scan);
        couponLayout = contentView.findViewById(R.id.ll_use_coupon);
        qrCodeLayout = contentView.findViewById(R.id.ll_my_qrcode);
        shareLayout = contentView.findViewById(R.id.ll_my_share);
        questionLayout = contentView.findViewById(R.id.ll_my_question);
        draftLayout = contentView.findViewById(R.id.ll_my_draft);
        editInfoLayout = contentView.findViewById(R.id.ll_edit_info);
        followLayout = contentView.findViewById(R.id.ll_my_follow);
        fansLayout = contentView.findViewById(R.id.ll_my_fans);

        wantEatText = (TextView) contentView.findViewById(R.id.tv_want_eat);
        couponNumText = (TextView) contentView.findViewById(R.id.tv_coupon_num);
        shareText = (TextView) contentView.findViewById(R.id.tv_my_share);
        draftCountText = (TextView) contentView.findViewById(R.id.tv_my_draft);
        followingText = (TextView) contentView.findViewById(R.id.tv_follow_num);
        fansText = (TextView) contentView.findViewById(R.id.tv_fans_num);
        questionText = (TextView) contentView.findViewById(R.id.tv_my_question);

        // Shows the cached avatar straight away, before any network load.
        ImageUtils.displayAvatar(AppPreferences.getUserAvatar(), (ImageView)avatarView);
        ToastUtils.setFont(getActivity(), shareText, "hel");
        ToastUtils.setFont(getActivity(), fansText, "hel");
        ToastUtils.setFont(getActivity(), followingText, "hel");

        avatarView.setOnClickListener(this);
        bucketLayout.setOnClickListener(this);
        bucketMapLayout.setOnClickListener(this);
        nearbyReposLayout.setOnClickListener(this);
        scanLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        qrCodeLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
        draftLayout.setOnClickListener(this);
        editInfoLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);

        couponList = (HListView) contentView.findViewById(R.id.hlv_coupon);
        bucketList = (HListView) contentView.findViewById(R.id.hlv_bucket);

        // These keys are written by showCounts; when no value is stored, the text from the layout
        // stays.
        if (CityStore.getString("PREFS_MY_SHARE_NUM") != null)
            shareText.setText(CityStore.getString("PREFS_MY_SHARE_NUM"));
        if (CityStore.getString("PREFS_MY_FANS_NUM") != null)
            fansText.setText(CityStore.getString("PREFS_MY_FANS_NUM"));
        if (CityStore.getString("PREFS_MY_FOLLOW_NUM") != null)
            followingText.setText(CityStore.getString("PREFS_MY_FOLLOW_NUM"));

        // Parsed again because bindContentViews runs inside initViews, before initHeader. Counts
        // are applied only when the model has a count object.
        userInfo = JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class);
        if (userInfo != null && userInfo.getCount() != null) {
            showCounts(userInfo);
        }
    }

    /**
     * Dispatches on the id of the tapped view; ids not listed fall through with no action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ_avatar:
                // Posts to a tag this fragment subscribes to itself, so the tap reaches
                // chooseDialog through the bus, and any other subscriber of that tag reacts as
                // well.
                EventBus.getDefault().post("choose_dialog","choose_dialog");
                break;

            case R.id.ll_use_coupon:
            // The coupon row and the scan row start the same scanner. Setting pendingAction to 2
            // first makes onActivityResult treat the returned intent as a scan result.
            case R.id.ll_scan:
                pendingAction = 2;
                IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
                // Uses the app's own capture activity, with a prompt text and a beep on detection.
                intentIntegrator.setCaptureActivity(ScanQRCodeActivity.class);
                intentIntegrator.setPrompt("将二维码放入框中");
                intentIntegrator.setBeepEnabled(true);
                intentIntegrator.initiateScan();
                break;

            case R.id.ll_my_share:
                Intent shareIntent = new Intent(getActivity(), ShareListActivity.class);
                // The stored JSON is parsed again on each tap, so the extra reflects the latest
                // saved info. "newsfeed_type" sets which feed ShareListActivity shows; the
                // question row opens the same activity with "question".
                shareIntent.putExtra("user_info", (Serializable)JSON.parseObject(AppPreferences.getUserInfo(),UserInfoModel.class));
                shareIntent.putExtra("newsfeed_type", "share");
                startActivity(shareIntent);
                break;

            case R.id.ll_my_fans:
                Intent fansIntent = new Intent(getActivity(), FansListActivity.class);
                fansIntent.putExtra("person_id", UserSession.getUserId());
                startActivity(fansIntent);
                break;

            case R.id.ll_my_follow:
                Intent followingIntent = new Intent(getActivity(), StarListActivity.class);
                followingIntent.putExtra("person_id", UserSession.getUserId());
                startActivity(followingIntent);
                break;

            case R.id.ll_bucket:
                Intent repoIntent = new Intent(getActivity(), RepoListActivity.class);
                // Only the id and display name are filled in this model. "is_show_edit" is set to
                // true because the list belongs to the current user.
                UserInfoModel userInfoModel = new UserInfoModel();
                userInfoModel.setId(UserSession.getUserId());
                userInfoModel.setDisplay_name(AppPreferences.getUserName());
                repoIntent.putExtra("user_info", userInfoModel);
                repoIntent.putExtra("is_show_edit", true);
                startActivity(repoIntent);
                break;

            case R.id.ll_my_qrcode:
                // The spinner is shown before loading starts; loadQrCode hides it again when there
                // is no user to load for.
                loadingProgress.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
                loadingProgress.setVisibility(View.VISIBLE);
                loadQrCode();
                break;

            case R.id.ll_my_question:
                Intent questionIntent = new Intent(getActivity(), ShareListActivity.class);
                questionIntent.putExtra("user_info", (Serializable)JSON.parseObject(AppPreferences.getUserInfo(),UserInfoModel.class));
                questionIntent.putExtra("newsfeed_type", "question");
                startActivity(questionIntent);
                break;

            case R.id.ll_my_draft:
                startActivity(new Intent(getActivity(), MyDraftActivity.class));
                break;

            case R.id.ll_edit_info:
                Intent intent = new Intent(getActivity(), EditInfoActivity.class);
                // The extra is left out when nothing is stored, so EditInfoActivity may get no
                // "user_info" at all.
                if (!AppPreferences.getUserInfo().isEmpty()) {
                    intent.putExtra("user_info", (Serializable) JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class));
                }
                startActivity(intent);
                break;

            case R.id.ll_my_bucket_map:
                if (userDetail != null) {
                    Intent mapIntent = new Intent(getActivity(), PersonRepoMapActivity.class);
                    mapIntent.putExtra("user_info", userDetail);
                    // Only opens once userDetail has been set; MAP_USAGE is passed as this fixed
                    // value.
                    mapIntent.putExtra("MAP_USAGE", 2016);
                    startActivity(mapIntent);
                }
                break;

            case R.id.ll_nearby_repos:
                Intent nearbyReposIntent = new Intent(getActivity(), AvailableReposActivty.class);
                // Opens even when userDetail is null, in which case the extra carries null.
                nearbyReposIntent.putExtra("user_info", userDetail);
                startActivity(nearbyReposIntent);
                break;
        }
    }

    /**
     * Starts the QR-code load task only when the session's user id is not -1; otherwise it hides
     * the spinner that onClick showed.
     */
    private void loadQrCode() {
        if (UserSession.getUserId() != -1) {
            QrCodeLoadTask qrCodeLoadTask = new QrCodeLoadTask(MeFragmentNew.this, getActivity(), false);
            qrCodeLoadTask.execute();
        } else {
            loadingProgress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Private, but EventBus reaches it by the "choose_dialog" tag. Setting pendingAction to 0
     * marks the next activity result as an avatar pick.
     */
    @Subscriber(tag = "choose_dialog")
    private void chooseDialog(String text) {
        pendingAction = 0;
        ImagePicker.showChooseDialog(this);
    }

    /**
     * Reached by the "pick_image" tag; setting pendingAction to 1 makes the next result be treated
     * as a background image.
     */
    @Subscriber(tag = "pick_image")
    private void pickImage(String text) {
        pendingAction = 1;
        ImagePicker.pickImage(this);
    }

    /**
     * Dispatches on pendingAction, not on requestCode, so the flow that was started last decides
     * how the result is read. super is called after each case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (pendingAction) {
            case 0:
                // Null means there is no usable image, and the whole avatar branch is skipped.
                Bitmap avatarBitmap = ImagePicker.handleActivityResult(requestCode, resultCode, data, this);
                if (avatarBitmap != null) {
                    // The scaled 360x360 copy goes with the upload, while the full-size bitmap is
                    // written to a file whose path is uploaded.
                    scaledAvatar = Bitmap.createScaledBitmap(avatarBitmap, 360, 360, false);

                    try {
                        String filePath = ImageUtils2.saveBitmap(avatarBitmap);
                        uploadAvatar(filePath, scaledAvatar);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "图片保存失败", Toast.LENGTH_SHORT).show();
                    } finally {
                        // createScaledBitmap can return the source bitmap itself when the sizes
                        // already match, so the original is recycled only when it is a separate
                        // object. scaledAvatar survives until onDestroy.
                        if (avatarBitmap != scaledAvatar) {
                            ImageUtils.recycle(avatarBitmap);
                        }
                    }
                }
                break;

            case 1:
                // The bitmap is read before the result code is checked, but it is saved and
                // uploaded only on RESULT_OK with a non-null image. The full-size bitmap is kept
                // in the field for the upload and for onDestroy.
                backgroundBitmap = ImagePicker.handleActivityResult(requestCode, resultCode, data, this);
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        if (backgroundBitmap != null) {
                            String backgroundFilePath = ImageUtils2.saveBitmap(backgroundBitmap);
                            uploadBackground(backgroundFilePath, backgroundBitmap);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "图片保存失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case 2:
                // On success, the scanned URI from the returned intent goes to the analyzer, and
                // the spinner is shown while it works.
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    loadingProgress.setVisibility(View.VISIBLE);
                    if (data.getData().toString().contains("surprise")) {
                        qrCodeAnalyzer.analyze(uri, null);
                    } else {
                        qrCodeAnalyzer.analyze(uri, null);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same user-id guard as loadQrCode. The task gets this fragment so it can write its results
     * back here.
     */
    private void loadUserInfo() {
        if (UserSession.getUserId() != -1) {
            UserInfoLoadTask userInfoLoadTask = new UserInfoLoadTask(MeFragmentNew.this, getActivity(), false);
            userInfoLoadTask.execute();
        }
    }

    /**
     * Builds a new adapter on each call and keeps the same list reference in buckets, so later
     * in-place edits show after notifyDataSetChanged.
     */
    private void setupBuckets(UserInfoModel user) {
        bucketAdapter = new BucketAdapter(getActivity(), user.getBuckets(), user.getId());
        bucketList.setAdapter(bucketAdapter);

        buckets = user.getBuckets();
    }

    @Subscriber(tag = "update_bucket")
    private void updateBucket(BucketEvent updateEvent) {
        switch (updateEvent.getType()) {
            case "delete_bucket":
                BucketModel bucketCached = null;
                // The match is only remembered inside the loop and removed afterwards, because
                // removing during a for-each over the list would throw
                // ConcurrentModificationException. If ids repeat, the last match is removed.
                for (BucketModel bucketModel : buckets) {
                    if (bucketModel.getId().equals(updateEvent.getBucketModel().getId())) {
                        bucketCached = bucketModel;
                    }
                }

                if (bucketCached != null) {
                    buckets.remove(bucketCached);
                }
                break;

            case "delete_bucket_repo":
                for (BucketModel bucketModel : buckets) {
                    if (bucketModel.getId().equals(updateEvent.getBucketModel().getId())) {
                        // Lowers the matching bucket's restaurant count by one, e.g. 5 becomes 4.
                        bucketModel.getCount().setRestaurant(bucketModel.getCount().getRestaurant() - 1);
                    }
                }
                break;

            case "refresh_bucket":
                for (BucketModel bucketModel : buckets) {
                    if (bucketModel.getId().equals(updateEvent.getBucketModel().getId())) {
                        // This replaces the list entry itself with the event's bucket.
                        buckets.set(buckets.indexOf(bucketModel), updateEvent.getBucketModel());
                    }
                }
                break;

            case "reset_repo":
                // Each bucket in the event's list gains one restaurant, then the event's own
                // bucket loses one. With list [B, C] and event bucket A, counts B 2→3, C 0→1 and A
                // 4→3; a bucket in both places ends unchanged.
                for (BucketModel bucketModel : updateEvent.getBuckets()) {
                    for (BucketModel bucket : buckets) {
                        if (bucketModel.getId().equals(bucket.getId())) {
                            bucket.getCount().setRestaurant(bucket.getCount().getRestaurant() + 1);
                        }
                    }
                }

                for (BucketModel bucketModel : buckets) {
                    if (bucketModel.getId().equals(updateEvent.getBucketModel().getId())) {
                        bucketModel.getCount().setRestaurant(bucketModel.getCount().getRestaurant() - 1);
                    }
                }
                break;
        }

        // Runs for every event type, so the list redraws even when nothing matched.
        bucketAdapter.notifyDataSetChanged();
    }

    /**
     * Sets up the coupon list only when the bundle list is non-empty; otherwise its visibility and
     * adapter stay as they are. The click listener holds the user passed in.
     */
    private void showCoupons(UserInfoModel user) {
        if (user.getCoupon_bundles().size() > 0) {
            couponList.setVisibility(View.VISIBLE);
            couponAdapter = new CouponBundleAdapter(getActivity(), user.getCoupon_bundles());
            couponList.setAdapter(couponAdapter);
            couponList.setOnItemClickListener(new CouponItemClickListener(this, user));
        }
    }

    /**
     * Writes each count as text. The draft count comes from InfoCountStore rather than the user
     * model. It also saves share, follower and following counts under the keys bindContentViews
     * reads on the next view creation.
     */
    final void showCounts(UserInfoModel user) {
        shareText.setText(user.getCount().getShare() + "");
        draftCountText.setText(InfoCountStore.getInfoCount() + "");
        // Puts the bucket count inside a fixed sentence; the coupon line below works the same way.
        wantEatText.setText("我有 " + user.getCount().getBucket() + " 个食单");
        couponNumText.setText("我有 " + user.getCount().getCoupon() + " 张饭卡");
        fansText.setText(user.getCount().getFollower() + "");
        followingText.setText(user.getCount().getFollowing() + "");
        questionText.setText(user.getCount().getQuestion() + "");

        // Both horizontal lists become visible whenever counts are shown, even if they have no
        // adapter yet.
        bucketList.setVisibility(View.VISIBLE);
        couponList.setVisibility(View.VISIBLE);

        CityStore.save("PREFS_MY_SHARE_NUM", user.getCount().getShare() );
        CityStore.save("PREFS_MY_FANS_NUM", user.getCount().getFollower() );
        CityStore.save("PREFS_MY_FOLLOW_NUM", user.getCount().getFollowing());
    }

    /**
     * Starts the upload task with the saved file path and the scaled bitmap. The third argument is
     * true here, while the load tasks pass false.
     */
    private void uploadAvatar(String filePath, Bitmap bitmap) {
        AvatarUploadTask avatarUploadTask = new AvatarUploadTask(MeFragmentNew.this, getActivity(), true, filePath, bitmap);
        avatarUploadTask.execute();
    }

    /**
     * Same pattern as uploadAvatar, but with the full-size background bitmap.
     */
    private void uploadBackground(String filePath, Bitmap backgroundBitmap) {
        BackgroundUploadTask backgroundUploadTask = new BackgroundUploadTask(MeFragmentNew.this, getActivity(), true, filePath, backgroundBitmap);
        backgroundUploadTask.execute();
    }

    /**
     * Unregisters from the bus that onCreateView registered with, then recycles the two bitmaps
     * kept in fields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        ImageUtils.recycle(scaledAvatar);
        ImageUtils.recycle(backgroundBitmap);
    }
}
