/*
 * Profile tab showing the signed-in user's header, counts and menu rows, and letting the user
 * replace the avatar and the header background. A custom action bar view is installed on attach,
 * and the layout is built around a pull-to-zoom scroll view. User info is reloaded on every resume
 * or unhide while an account id is present. Image changes arrive as EventBus messages that record
 * in imageAction which image is wanted before PhotoPicker starts; onActivityResult reads that
 * choice, saves the bitmap to a file and starts the matching upload task. Registration in
 * onCreateView is paired with unregistering and recycling the kept bitmaps in onDestroy.
 */
package com.dranobex.chisha.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.dranobex.chisha.ui.activity.EditInfoActivity;
import com.dranobex.chisha.ui.activity.MyFansActivity;
import com.dranobex.chisha.ui.activity.MyShareActivity;
import com.dranobex.chisha.ui.activity.MyStarActivity;
import com.dranobex.chisha.ui.activity.RepoListActivity;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.ui.uicontroller.PersonHeaderController;
import com.dranobex.chisha.utils.CacheSizeUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.PhotoPicker;
import com.dranobex.model.person.UserInfoModel;

import java.io.FileNotFoundException;
import java.io.Serializable;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    View wantedLayout;
    View editInfoLayout;
    View myShareLayout;
    View visitedLayout;
    View followLayout;
    View fansLayout;
    TextView  wantEatText,hadEatText,myShareText,followNumText,fansNumText;
    TextView userNameText,settingText;
    PersonHeaderController headerController;
    PullToZoomScrollViewEx zoomScrollView;
    View headerView,contentView,zoomView;

    /**
     * Kept so onDestroy can recycle them. avatarBitmap is the 360x360 scaled copy;
     * backgroundBitmap is the picker's bitmap as returned.
     */
    Bitmap avatarBitmap;
    Bitmap backgroundBitmap;

    /**
     * 0 means the next picker result is an avatar and 1 means a header background. The two
     * subscribers set it just before PhotoPicker launches, and onActivityResult reads it.
     */
    int imageAction=0;
    View actionBarView;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * The action bar view is set up here, before onCreateView, using the inherited actionBar
     * field.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        initActionBar();

    }

    /**
     * Inflated with a null parent because it becomes the action bar's custom view. The user name
     * shown comes from stored preferences, not from a fresh load.
     */
    private void initActionBar(){
        actionBarView = getActivity().getLayoutInflater().inflate(R.layout.view_me_actionbar, null);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(actionBarView);
        userNameText=(TextView)actionBarView.findViewById(R.id.tv_user_name);
        settingText=(TextView)actionBarView.findViewById(R.id.tv_setting);
        settingText.setOnClickListener(new SettingsClickListener(this));
        userNameText.setText(AppPreferences.getUserName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_me, container, false);
        // Registered here and unregistered in onDestroy, so the subscribers below only receive
        // events between those two calls.
        EventBus.getDefault().register(this);
        bindViews(rootView);
        initHeader();
        return rootView;
    }

    private void initHeader() {
        headerController = new PersonHeaderController(getActivity(), headerView, zoomView);
        headerController.setButtonText(getString(R.string.change_background));
    }
    /**
     * Runs after onCreateView has created headerController, which must exist before initCacheData
     * is called.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        headerController.initCacheData();
    }
    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }

    /**
     * Showing a hidden fragment does not call onResume, so the reload is repeated here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            loadUserInfo();
        }
    }

    /**
     * Puts this fragment's existing custom view back on the shared action bar without inflating it
     * again.
     */
    public void initActionbar(){
        actionBar.setCustomView(actionBarView);
    }


    private void bindViews(View v) {
        zoomScrollView = (PullToZoomScrollViewEx)v.findViewById(R.id.pullToZomListViewEx);

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header,null,false);
        zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.view_zoom,null,false);
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_personal_content,null,false);

        bindContentViews(contentView);

        // The header is full width and 3/7 of the screen height, e.g. 822 px on a display 1920 px
        // tall. Multiplying before dividing stops integer division from giving 0.
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int displayHeight = metric.heightPixels;
        int displayWidth = metric.widthPixels;
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(displayWidth, 3*displayHeight/7);
        zoomScrollView.setHeaderLayoutParams(localObject);
        zoomScrollView.setZoomView(zoomView);
        zoomScrollView.setHeaderView(headerView);
        zoomScrollView.setScrollContentView(contentView);
    }

    private void bindContentViews(View contentView) {
        wantedLayout=contentView.findViewById(R.id.ll_wanted);
        editInfoLayout=contentView.findViewById(R.id.ll_edit_info);
        myShareLayout=contentView.findViewById(R.id.ll_my_share);
        visitedLayout=contentView.findViewById(R.id.ll_my_visited);
        followLayout=contentView.findViewById(R.id.ll_my_follow);
        fansLayout=contentView.findViewById(R.id.ll_my_fans);
        wantEatText=(TextView)contentView.findViewById(R.id.tv_want_eat);
        hadEatText=(TextView)contentView.findViewById(R.id.tv_had_eat);
        myShareText=(TextView)contentView.findViewById(R.id.tv_my_share);
        followNumText=(TextView)contentView.findViewById(R.id.tv_follow_num);
        fansNumText=(TextView)contentView.findViewById(R.id.tv_fans_num);
        wantedLayout.setOnClickListener(this);
        editInfoLayout.setOnClickListener(this);
        myShareLayout.setOnClickListener(this);
        visitedLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
    }

    /**
     * The wanted and visited rows open the same list activity and differ only in the "context"
     * extra.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_wanted:{
                Intent intent=new Intent(getActivity(),RepoListActivity.class);
                intent.putExtra("context","wanted");
                startActivity(intent);
                break;
            }
            case R.id.ll_my_visited:{
                Intent intent=new Intent(getActivity(),RepoListActivity.class);
                intent.putExtra("context","visited");
                startActivity(intent);
                break;
            }
            case R.id.ll_my_share:{
                startActivity(new Intent(getActivity(), MyShareActivity.class));
                break;
            }
            case R.id.ll_edit_info:{
                Intent intent=new Intent(getActivity(), EditInfoActivity.class);
                // Stored user info is a JSON string. It is parsed and passed only when non-empty,
                // so EditInfoActivity is started without the extra otherwise.
                if(AppPreferences.getUserInfo().isEmpty()==false)
                    intent.putExtra("user_info",(Serializable)JSON.parseObject(AppPreferences.getUserInfo(),UserInfoModel.class));
                startActivity(intent);
                break;
            }
            case R.id.ll_my_follow:{
                startActivity(new Intent(getActivity(), MyStarActivity.class));
                break;
            }
            case R.id.ll_my_fans:{
                startActivity(new Intent(getActivity(), MyFansActivity.class));
                break;
            }
            default:break;
        }
    }

    /**
     * Both subscribers are selected by tag alone and ignore their string payload.
     */
    @Subscriber(tag="choose_dialog")
    private void chooseDialog(String s){
        imageAction=0;
        PhotoPicker.showChooseDialog(this);
    }

    @Subscriber(tag="pick_image")
    private void pickImage(String s){
        imageAction=1;
        PhotoPicker.pickImage(this);
    }


    /**
     * Avatar path: a null bitmap is skipped. Otherwise the full-size bitmap is saved to a file and
     * uploaded with a 360x360 scaled copy, and the full-size one, when it is not that same copy,
     * is recycled in finally even if
     * saving throws. Background path: it checks RESULT_OK itself and uploads the picked bitmap
     * unscaled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(imageAction==0){
            Bitmap b= PhotoPicker.handleActivityResult(requestCode,resultCode,data,this);
            if (b!=null){
                avatarBitmap= Bitmap.createScaledBitmap(b,360,360,false);
                try{
                    String avatarPath=CacheSizeUtils.saveBitmap(b);
                    uploadAvatar(avatarPath,avatarBitmap);
                }catch (FileNotFoundException ex){
                    ex.printStackTrace();
                }finally {
                    if (b != avatarBitmap) {
                        ImageUtils.recycle(b);
                    }
                }
            }
        }else{
            backgroundBitmap=PhotoPicker.handleActivityResult(requestCode, resultCode, data, this);
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (backgroundBitmap != null) {
                        String headerPath=CacheSizeUtils.saveBitmap(backgroundBitmap);
                        uploadBackground(headerPath, backgroundBitmap);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An id of -1 skips loading entirely, leaving the counts as they were.
     */
    private void loadUserInfo(){
        if(UserSession.getUserId()!=-1){
            new UserInfoLoadTask(this,getActivity(),false).execute();
        }
    }

    /**
     * Concatenating with an empty string turns each count into text, so setText never treats it as
     * a string resource id.
     */
    private void showCounts(UserInfoModel model){
        myShareText.setText(""+model.getCount().getShares());
        hadEatText.setText(""+model.getCount().getVisited());
        wantEatText.setText(""+model.getCount().getWanted());
        fansNumText.setText(""+model.getCount().getFollower());
        followNumText.setText(""+model.getCount().getFollowing());
    }

    private void uploadAvatar(String path,Bitmap bitmap){
        new AvatarUploadTask(this,getActivity(),true,path,bitmap).execute();

    }

    private void uploadBackground(String path,Bitmap bitmap){
        new BannerUploadTask(this,getActivity(),true,path,bitmap).execute();
    }

    /**
     * This is the only place the kept bitmaps are recycled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ImageUtils.recycle(avatarBitmap);
        ImageUtils.recycle(backgroundBitmap);
    }


}
