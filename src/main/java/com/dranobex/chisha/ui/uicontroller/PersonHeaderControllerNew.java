/*
 * Drives a profile header with a blank first page: a two-page pager (blank, then sign and user
 * info) over a banner of stacked zoom, blurred and dark images. The constructor inflates the pages
 * and finds views, fills the page list, then wires the pager and indicator, in that order. Swiping
 * fades the blurred and dark layers in step with the scroll, and user data comes from cached
 * preferences or a passed model. Tapping the blank page opens a background chooser dialog unless
 * relationship mode is on.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.net.ApiParams;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.adapter.GuidePagerAdapter;
import com.dranobex.chisha.utils.AgeCalculator;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.BlurUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.widget.ScrollableViewPager;
import com.dranobex.chisha.widget.dialog.ChooseBackgroundDialog;
import com.dranobex.model.person.UserInfoModel;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PersonHeaderControllerNew implements ViewPager.OnPageChangeListener,View.OnClickListener {
    Context context;
    ScrollableViewPager viewPager;

    CirclePageIndicator pageIndicator;

    ImageView zoomImage;

    ImageView blurImage;

    ImageView blackImage;

    Button starButton;

    TextView signText;

    TextView userInfoText;


    View blankPage;
    View signPage;


    /**
     * Index 0 is the blank page and index 1 the sign page, matching the 0 and 1 cases in the page
     * callbacks.
     */
    List<View> pages = new ArrayList<>();

    View rootView;
    View bannerView;
    ChooseBackgroundDialog chooseDialog;

    /**
     * When true, tapping the blank page does nothing; when false, the tap opens the background
     * chooser.
     */
    boolean updateRelation = false;


    public PersonHeaderControllerNew(Context context, View rootView, View bannerView){
        this.context = context;
        this.rootView = rootView;
        this.bannerView = bannerView;

        // Order is required: addPages reads the pages inflated in initViews, and setupPager needs
        // the filled list.
        initViews();
        addPages();
        setupPager();
        bindListeners();
    }

    private void initViews(){
        // Inflated with no parent so that the pager adapter can attach the page itself.
        blankPage = LayoutInflater.from(context).inflate(R.layout.item_blank, null, false);
        signPage =LayoutInflater.from(context).inflate(R.layout.item_viewpager_sign, null, false);

        viewPager = (ScrollableViewPager) rootView.findViewById(R.id.vp);
        pageIndicator =(CirclePageIndicator) rootView.findViewById(R.id.cpi);

        zoomImage = (ImageView) bannerView.findViewById(R.id.iv_zoom);
        blurImage = (ImageView) bannerView.findViewById(R.id.iv_blur);
        blackImage = (ImageView) bannerView.findViewById(R.id.iv_black);

        signText = (TextView) signPage.findViewById(R.id.tv_sign);
        userInfoText = (TextView) signPage.findViewById(R.id.tv_user_info);

        // the blank page gets an id so that onClick can tell it apart
        blankPage.setId(R.id.vpa);

        // This controller is the blank page's click listener, which is how onClick receives a view
        // with id R.id.vpa.
        blankPage.setOnClickListener(this);


    }

    private void addPages(){
        pages.add(blankPage);
        pages.add(signPage);
    }

    private void setupPager(){
        // Keeps whichever indicator the helper returns, replacing the one found in initViews.
        pageIndicator = ToastUtils.initCirclePagerIndicator(pageIndicator);
        // The adapter must be set before setViewPager, because the indicator reads the pager's
        // adapter when it attaches.
        viewPager.setAdapter(new GuidePagerAdapter(pages));

        viewPager.addOnPageChangeListener(this);
        pageIndicator.setViewPager(viewPager);
        viewPager.setOnClickListener(this);
    }

    private void bindListeners(){
    }



    public void initCacheData(){
        // Cached user info is a JSON string; an empty string means nothing is cached and skips
        // parsing.
        if(!AppPreferences.getUserInfo().isEmpty()){
            UserInfoModel model = JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class);
            setUserViews(model);
            Log.i("userInfo",AppPreferences.getUserInfo());
        }
        // These run whether or not user info was cached, so the cached banner URL replaces the
        // model's banner.
        ImageUtils.displayImage(AppPreferences.getUserBanner(), zoomImage);
        ImageUtils.displayImageWithBlur(AppPreferences.getUserBanner(), blurImage);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // fade the blurred and dark layers with the scroll, except when resting on the last page
        if(1 == position && 0f == positionOffset){
        }else {
            // positionOffset goes from 0 to 1 across the swipe, so at offset 0.5 both layers are
            // half visible; resting on page 1 reports offset 0 and is skipped so the layers stay
            // fully shown.
            blurImage.setAlpha(positionOffset);
            blackImage.setAlpha(positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Snaps the layers to clear on the blank page and fully shown on the sign page once a page
        // settles.
        switch (position){
            case 0:
                blurImage.setAlpha(0f);
                blackImage.setAlpha(0f);
                break;
            case 1:
                blurImage.setAlpha(1f);
                blackImage.setAlpha(1f);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * userInfo must be non-null; only the banner, sign text and info line are filled, since the
     * first page has no avatar.
     */
    public void setUserViews(UserInfoModel userInfo){
        ImageUtils.displayImage(userInfo.getBanner(), zoomImage);
        ImageUtils.displayImageWithBlur(userInfo.getBanner(), blurImage);
        String relation = userInfo.getRelationship();
        // A missing or empty status falls back to the default_sign string resource.
        if(userInfo.getStatus() == null || userInfo.getStatus().isEmpty()) {
            signText.setText(context.getString(R.string.default_sign));
        }else{
            signText.setText(userInfo.getStatus());
        }
        if (updateRelation) {
            if (relation != null && relation.equals((ApiParams.RelationShip.FOLLOW).getValue())) {
            }
        }
        String city = userInfo.getCity()==null? "" : userInfo.getCity();
        String gender = "";
        if(userInfo.getGender() != null){
            gender = UserInfoModel.getGenderMap().get(userInfo.getGender());
        }

        String age = "";
        // The literal "None" counts as a missing birthdate; a parse failure is logged and leaves
        // age empty.
        if(userInfo.getBirthdate() != null && !userInfo.getBirthdate().equals("None")){
            try {
                age = AgeCalculator.getAgeByBirthday(userInfo.getBirthdate()) +context.getString(R.string.years_old);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // Parts are joined with single spaces even when empty, so gender "F", no age and city "X"
        // give "F  X".
        userInfoText.setText(gender +" " + age + " "+ city);
    }

    /**
     * Only the banner is refreshed from the model here.
     */
    public void refreshImage(UserInfoModel userInfoModel){
        if(userInfoModel == null)
            return;
        // The banner reloads only when it is non-empty and differs from the cached value.
        if(!TextUtils.isEmpty(userInfoModel.getBanner()) && !AppPreferences.getUserBanner().equals(userInfoModel.getBanner()) ){
            ImageUtils.displayImage(userInfoModel.getBanner(), zoomImage);
            ImageUtils.displayImageWithBlur(userInfoModel.getBanner(), blurImage);
        }
    }

    public void refreshImage(){
        if(!AppPreferences.getUserAvatar().isEmpty()){
        }
        // Redraws the banner from the cached preference when it is not an empty string.
        if(!AppPreferences.getUserBanner().isEmpty()){
            ImageUtils.displayImage(AppPreferences.getUserBanner(), zoomImage);
            ImageUtils.displayImageWithBlur(AppPreferences.getUserBanner(), blurImage);
        }
    }

    /**
     * Shows a local bitmap in both banner layers, then blurs the copy in blurImage with the value
     * 10; a null or recycled bitmap is set as is and left unblurred.
     */
    public void refreshBanner(Bitmap bitmap){
        zoomImage.setImageBitmap(bitmap);
        blurImage.setImageBitmap(bitmap);
        if(bitmap != null && !bitmap.isRecycled()){
            BlurUtils.applyBlur(blurImage, 10);
        }
    }

    public void refreshStarBtn(String string){
    }

    public void refreshAvatar(Bitmap bitmap){
    }

    public void setAvatarClickable(boolean clickable){
    }

    public void setStarButtonVisiable(int visiable){
    }

    /**
     * Read by onClick to decide whether a tap on the blank page opens the chooser.
     */
    public void setIsUpdateRelation(boolean isUpdate){
        this.updateRelation = isUpdate;
    }

    /**
     * starButton is not looked up in this class, so the null check keeps this call from throwing.
     */
    public void setButtonText(String text) { if (starButton != null) starButton.setText(text); }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; each qualifying tap on the blank page creates a new dialog,
        // and the latest one is kept in chooseDialog.
        switch (v.getId()){
            case R.id.iv_avatar:
                EventBus.getDefault().post("choose_dialog", "choose_dialog");
                break;
            case R.id.vpa:
                if(!updateRelation){
                    chooseDialog = new ChooseBackgroundDialog(context);
                    chooseDialog.show();
                }
                break;
        }


    }
}
