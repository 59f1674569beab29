/*
 * Drives a profile header built from a two-page pager (an avatar page with a star button, then a
 * sign and user-info page) over a banner of stacked zoom, blurred and dark images. The constructor
 * inflates the pages and finds views, fills the page list, wires the pager and indicator, then
 * binds clicks, in that order, since each step uses fields the step before set. Swiping fades the
 * blurred and dark layers in step with the scroll. User data comes from cached preferences or a
 * passed model, and clicks become tagged EventBus posts for other components to act on.
 */
package com.dranobex.chisha.ui.fragment.notification;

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
import com.dranobex.chisha.utils.TimeUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.BlurUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.widget.ScrollableViewPager;
import com.dranobex.model.person.UserInfoModel;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class DelicacyHeaderController implements ViewPager.OnPageChangeListener,View.OnClickListener {
    Context context;

    ScrollableViewPager viewPager;

    CirclePageIndicator pageIndicator;

    ImageView zoomImage;

    CircleImageView avatarImage;

    ImageView blurImage;

    ImageView blackImage;

    Button starButton;

    TextView signText;

    TextView userInfoText;


    View avatarPage;
    View signPage;


    /**
     * Page order matters: index 0 is the avatar page and index 1 the sign page, which is what the
     * 0 and 1 cases in onPageSelected and onPageScrolled assume.
     */
    List<View> pages = new ArrayList<>();

    View rootView;
    View bannerView;

    /**
     * Switches the star button between relationship mode, where setUserViews sets its follow label
     * and clicks post update_relationship, and image mode, where clicks post pick_image; it stays
     * false until setIsUpdateRelation is called.
     */
    boolean updateRelation = false;


    public DelicacyHeaderController(Context context, View rootView, View bannerView){
        this.context = context;
        this.rootView = rootView;
        this.bannerView = bannerView;

        // Order is required: addPages reads the page views inflated in initViews, setupPager needs
        // the filled list, and bindListeners needs starButton and avatarImage from initViews.
        initViews();
        addPages();
        setupPager();
        bindListeners();
    }

    private void initViews(){
        // Pages are inflated with no parent and are not attached, so the pager adapter can add
        // them; their child views are looked up from the page views, not from rootView.
        avatarPage = LayoutInflater.from(context).inflate(R.layout.item_viewpager_avatar, null, false);
        signPage =LayoutInflater.from(context).inflate(R.layout.item_viewpager_sign, null, false);

        viewPager = (ScrollableViewPager) rootView.findViewById(R.id.vp);
        pageIndicator =(CirclePageIndicator) rootView.findViewById(R.id.cpi);

        zoomImage = (ImageView) bannerView.findViewById(R.id.iv_zoom);
        blurImage = (ImageView) bannerView.findViewById(R.id.iv_blur);
        blackImage = (ImageView) bannerView.findViewById(R.id.iv_black);

        avatarImage = (CircleImageView) avatarPage.findViewById(R.id.iv_avatar);
        starButton = (Button) avatarPage.findViewById(R.id.btn_star);

        signText = (TextView) signPage.findViewById(R.id.tv_sign);
        userInfoText = (TextView) signPage.findViewById(R.id.tv_user_info);
    }

    private void addPages(){
        pages.add(avatarPage);
        pages.add(signPage);
    }

    private void setupPager(){
        // Keeps whichever indicator the helper returns, replacing the one found in initViews.
        pageIndicator = ToastUtils.initCirclePagerIndicator(pageIndicator);
        // The adapter must be set before setViewPager below, because the indicator reads the
        // pager's adapter when it attaches.
        viewPager.setAdapter(new GuidePagerAdapter(pages));

        viewPager.addOnPageChangeListener(this);
        pageIndicator.setViewPager(viewPager);
    }

    private void bindListeners(){
        starButton.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
    }



    public void initCacheData(){
        // Cached user info is a JSON string; an empty string means nothing is cached and skips
        // parsing.
        if(!AppPreferences.getUserInfo().isEmpty()){
            UserInfoModel model = JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class);
            setUserViews(model);
            Log.i("userInfo",AppPreferences.getUserInfo());
        }
        // These run whether or not user info was cached, so the separately cached avatar and
        // banner replace the URLs drawn from the parsed model.
        ImageUtils.displayAvatar(AppPreferences.getUserAvatar(), avatarImage);
        ImageUtils.displayImage(AppPreferences.getUserBanner(), zoomImage);
        ImageUtils.displayImageWithBlur(AppPreferences.getUserBanner(), blurImage);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // fade the blurred and dark layers with the scroll, except when resting on the last page
        if(1 == position && 0f == positionOffset){
        }else {
            // positionOffset rises from 0 to 1 while swiping from page 0 to page 1, so halfway
            // (offset 0.5) both layers are half visible; resting on page 1 reports offset 0, and
            // skipping that case keeps the layers fully shown instead of hiding them.
            blurImage.setAlpha(positionOffset);
            blackImage.setAlpha(positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Snaps both layers to their end values once a page settles, clear over the avatar page
        // and fully shown over the sign page, so no partial alpha is left from the swipe.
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
     * Renders a model into the banner, avatar, sign text and info line; userInfo must be non-null,
     * since its getters are called right away.
     */
    public void setUserViews(UserInfoModel userInfo){
        ImageUtils.displayImage(userInfo.getBanner(), zoomImage);
        ImageUtils.displayImageWithBlur(userInfo.getBanner(), blurImage);
        ImageUtils.displayAvatar(userInfo.getAvatar(), avatarImage);
        String relation = userInfo.getRelationship();

        // A missing or empty status falls back to the default_sign string resource.
        if(userInfo.getStatus() == null || userInfo.getStatus().isEmpty()) {
            signText.setText(context.getString(R.string.default_sign));
        }else{
            signText.setText(userInfo.getStatus());
        }
        // Only in relationship mode: no relationship gives the follow label, the FOLLOW value
        // gives the followed label, and any other value leaves the button text as it was.
        if (updateRelation) {
            if (relation == null) {
                starButton.setText("关注");
            } else if (relation.equals((ApiParams.RelationShip.FOLLOW).getValue())) {
                starButton.setText("已关注");
            }
        }
        String city = userInfo.getCity()==null? "" : userInfo.getCity();
        String gender = "";
        if(userInfo.getGender() != null){
            // Gender stays empty when the map has no entry for the code.
            Object mappedGender = UserInfoModel.getGenderMap().get(userInfo.getGender());
            gender = mappedGender == null ? "" : (String) mappedGender;
        }

        String age = "";
        // The literal "None" counts as a missing birthdate; a date that fails to parse is logged
        // and leaves age empty.
        if(userInfo.getBirthdate() != null && !userInfo.getBirthdate().equals("None")){
            try {
                age = TimeUtils.getAgeByBirthday(userInfo.getBirthdate()) +context.getString(R.string.years_old);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // Parts are joined with single spaces even when empty, so gender "M", no age and city "X"
        // give "M  X", and no data at all gives two spaces.
        userInfoText.setText(gender +" " + age + " "+ city);
    }

    /**
     * Applies only the images from a fresh model, skipping each one that is empty or equal to the
     * cached preference value, so an unchanged image is not reloaded.
     */
    public void refreshImage(UserInfoModel userInfoModel){
        if(userInfoModel == null)
            return;
        if(!TextUtils.isEmpty(userInfoModel.getAvatar()) && !AppPreferences.getUserAvatar().equals(userInfoModel.getAvatar())){
            ImageUtils.displayAvatar(userInfoModel.getAvatar(), avatarImage);
        }
        if(!TextUtils.isEmpty(userInfoModel.getBanner()) && !AppPreferences.getUserBanner().equals(userInfoModel.getBanner())){
            ImageUtils.displayImage(userInfoModel.getBanner(), zoomImage);
            ImageUtils.displayImageWithBlur(userInfoModel.getBanner(), blurImage);
        }
    }

    /**
     * Redraws the avatar and banner from the cached preferences, skipping any that is an empty
     * string.
     */
    public void refreshImage(){
        if(!AppPreferences.getUserAvatar().isEmpty()){
            ImageUtils.displayAvatar(AppPreferences.getUserAvatar(), avatarImage);
        }
        if(!AppPreferences.getUserBanner().isEmpty()){
            ImageUtils.displayImage(AppPreferences.getUserBanner(), zoomImage);
            ImageUtils.displayImageWithBlur(AppPreferences.getUserBanner(), blurImage);
        }
    }

    /**
     * Shows a local bitmap in both banner layers, then blurs the copy in blurImage, passing 10 to
     * the blur helper; a null or recycled bitmap is set as is and left unblurred.
     */
    public void refreshBanner(Bitmap bitmap){
        zoomImage.setImageBitmap(bitmap);
        blurImage.setImageBitmap(bitmap);
        if(bitmap != null && !bitmap.isRecycled()){
            BlurUtils.applyBlur(blurImage, 10);
        }
    }

    public void refreshStarBtn(String string){
        starButton.setText(string);
    }

    public void refreshAvatar(Bitmap bitmap){
        avatarImage.setImageBitmap(bitmap);
    }

    public void setAvatarClickable(boolean clickable){
        avatarImage.setClickable(clickable);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setStarButtonVisiable(int visiable){
        starButton.setVisibility(visiable);
    }

    public void setIsUpdateRelation(boolean isUpdate){
        this.updateRelation = isUpdate;
    }

    public void setButtonText(String text) { starButton.setText(text); }

    @Override
    public void onClick(View v) {
        // The simple EventBus takes the tag as its second argument, so subscribers must register
        // for the same tag string to receive these events.
        switch (v.getId()){
            case R.id.iv_avatar:
                EventBus.getDefault().post("choose_dialog", "choose_dialog");
                break;
            case R.id.btn_star:
                // The event chosen here follows updateRelation, matching the label mode set in
                // setUserViews.
                if(updateRelation){
                    EventBus.getDefault().post("update_relationship","update_relationship");
                }else {
                    EventBus.getDefault().post("pick_image", "pick_image");
                }
                break;
        }


    }
}
