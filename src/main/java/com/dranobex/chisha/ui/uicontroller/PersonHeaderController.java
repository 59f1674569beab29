/*
 * Drives a profile header made of a two-page pager over a banner image with blurred and black
 * overlays. The avatar page holds the avatar and star button, and the sign page holds the status
 * and user info. The constructor runs its steps in a fixed order: it looks up views, adds the two
 * inflated pages, attaches the adapter and indicator, then binds clicks. Scrolling or selecting a
 * page fades the overlays between 0 and 1 as the sign page comes in. User data comes from cached
 * preferences or a UserInfoModel, and clicks post EventBus events. updateRelation decides which
 * event the star button posts.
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
import com.dranobex.chisha.adapter.GuidePagerAdapter;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.utils.BlurUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.TimeUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.ScrollableViewPager;
import com.dranobex.model.person.UserInfoModel;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PersonHeaderController implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * avatarPage and signPage are inflated without a parent and become pages 0 and 1 of the pager.
     */
    View avatarPage;
    View signPage;
    ScrollableViewPager viewPager;
    CirclePageIndicator pageIndicator;
    ImageView zoomImage, blurImage, blackImage;
    Button starButton;
    TextView userInfoText, signText;
    CircleImageView avatarImage;
    /**
     * Page list handed to GuidePagerAdapter; its order, avatar then sign, fixes the positions 0
     * and 1 used by the page listeners.
     */
    List<View> pages = new ArrayList<>();
    Context context;
    View headerView, rootView;
    /**
     * When true, the star button shows follow state and posts update_relationship; when false, it
     * posts pick_image and setUserViews leaves its text alone.
     */
    boolean updateRelation = false;
    // The person shown, whose page acts on the star button.
    int userId;

    public PersonHeaderController(Context context, View headerView, View rootView) {
        this.context = context;
        this.headerView = headerView;
        this.rootView = rootView;
        // initViews must come first, because addPages, setupPager and bindClicks use the views it
        // finds.
        initViews();
        addPages();
        setupPager();
        bindClicks();
    }

    private void initViews() {
        avatarPage = LayoutInflater.from(context).inflate(R.layout.item_viewpager_avatar, null, false);
        signPage = LayoutInflater.from(context).inflate(R.layout.item_viewpager_sign, null, false);
        // Pager and indicator are found in headerView, while the three banner images are found in
        // rootView.
        viewPager = ((ScrollableViewPager) headerView.findViewById(R.id.vp));
        pageIndicator = (CirclePageIndicator) headerView.findViewById(R.id.cpi);
        zoomImage = ((ImageView) (rootView.findViewById(R.id.iv_zoom)));
        blurImage = ((ImageView) (rootView.findViewById(R.id.iv_blur)));
        blackImage = (ImageView) rootView.findViewById(R.id.iv_black);
        // The avatar and star button live in the avatar page and the two texts in the sign page,
        // so these lookups need both pages inflated above.
        avatarImage = ((CircleImageView) avatarPage.findViewById(R.id.iv_avatar));
        starButton = ((Button) avatarPage.findViewById(R.id.btn_star));
        signText = ((TextView) signPage.findViewById(R.id.tv_sign));
        userInfoText = ((TextView) signPage.findViewById(R.id.tv_user_info));
    }

    private void addPages() {
        pages.add(avatarPage);
        pages.add(signPage);
    }

    private void setupPager() {
        // The helper returns the indicator to use, and that replaces the one found in the layout
        // before it is bound to the pager.
        pageIndicator = ToastUtils.initCirclePagerIndicator(pageIndicator);
        viewPager.setAdapter(new GuidePagerAdapter(pages));
        viewPager.addOnPageChangeListener(this);
        // setViewPager needs the pager to have an adapter already, so this call follows
        // setAdapter.
        pageIndicator.setViewPager(viewPager);

    }

    private void bindClicks() {
        starButton.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
    }

    /**
     * Fills the header from values stored in AppPreferences. User info is parsed only when its
     * stored JSON string is non-empty, while the avatar and banner URLs are passed to the image
     * loader in every case.
     */
    public void initCacheData() {
        if (!AppPreferences.getUserInfo().isEmpty()) {
            setUserViews(JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class));
            Log.i("userInfo", AppPreferences.getUserInfo());
        }
        ImageUtils.displayAvatar(AppPreferences.getUserAvatar(), avatarImage);
        ImageUtils.displayImage(AppPreferences.getUserBanner(), zoomImage);
        ImageUtils.displayImageWithBlur(AppPreferences.getUserBanner(), blurImage);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // fade the blurred banner in while scrolling towards the sign page
        if (1 != position || 0.0f != positionOffset) {
            // positionOffset runs from 0 to 1 between page 0 and page 1, e.g. 0.4 gives overlays
            // at 40%. The one case skipped is resting on page 1 (position 1, offset 0), which
            // would otherwise reset them to 0.
            blurImage.setAlpha(positionOffset);
            blackImage.setAlpha(positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Snaps the overlays to their end values once a page is chosen: clear on the avatar page
        // and full on the sign page. Other positions are ignored.
        switch (position) {
            case 0:
                blurImage.setAlpha(0.0f);
                blackImage.setAlpha(0.0f);
                break;
            case 1:
                blurImage.setAlpha(1.0f);
                blackImage.setAlpha(1.0f);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Stores the user's id for the star-button event, then loads the banner, blurred banner and
     * avatar and fills the sign and info text.
     */
    public void setUserViews(UserInfoModel user) {
        userId = user.getId();
        ImageUtils.displayImage(user.getBanner(), zoomImage);
        ImageUtils.displayImageWithBlur(user.getBanner(), blurImage);
        ImageUtils.displayAvatar(user.getAvatar(), avatarImage);
        String relationship = user.getRelationship();
        // A null or empty status shows the default sign string.
        if (user.getStatus() == null || user.getStatus().isEmpty()) {
            signText.setText(context.getString(R.string.default_sign));
        } else {
            signText.setText(user.getStatus());
        }
        // The star text changes only in relationship mode: a null relationship shows 关注 and a
        // FOLLOW value shows 已关注. Any other value leaves the current text.
        if (updateRelation) {
            if (null == relationship) {
                starButton.setText("关注");
            } else if (relationship.equals(ApiParams.RelationShip.FOLLOW.getValue())) {
                starButton.setText("已关注");
            }
        }
        String gender, birthday, city;
        city = user.getCity() == null ? "" : user.getCity();
        gender = "";

        if (user.getGender() != null) {
            // Gender stays empty when the map has no entry for the code.
            Object mappedGender = UserInfoModel.getGenderMap().get(user.getGender());
            gender = mappedGender == null ? "" : (String) mappedGender;
        }
        birthday = "";
        // A null birthdate or the literal "None" leaves the age blank; a parse failure prints its
        // stack trace and also leaves it blank.
        if (user.getBirthdate() != null && !user.getBirthdate().equals("None")) {
            try {
                birthday = TimeUtils.getAgeByBirthday(user.getBirthdate()) + context.getString(R.string.years_old);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The three parts are joined with single spaces even when some are empty, e.g. a user with
        // only a city gets two leading spaces before it.
        userInfoText.setText(gender + " " + birthday + " " + city);
    }


    /**
     * Reloads the avatar and banner from the given model only when its URL is non-empty and
     * differs from the one stored in AppPreferences, so an image equal to the cached one is not
     * loaded again. A null user does nothing.
     */
    public void refreshImage(UserInfoModel user) {
        if (null != user) {
            if ((!TextUtils.isEmpty(user.getAvatar())) && (!AppPreferences.getUserAvatar().equals(user.getAvatar()))) {
                ImageUtils.displayAvatar(user.getAvatar(), avatarImage);
            }
            if ((!TextUtils.isEmpty(user.getBanner())) && (!AppPreferences.getUserBanner().equals(user.getBanner()))) {
                ImageUtils.displayImage(user.getBanner(), zoomImage);
                ImageUtils.displayImageWithBlur(user.getBanner(), blurImage);
            }

        }
    }

    /**
     * Reloads from AppPreferences alone and skips each empty stored URL, so the current image
     * stays.
     */
    public void refreshImage() {
        if (!AppPreferences.getUserAvatar().isEmpty())
            ImageUtils.displayAvatar(AppPreferences.getUserAvatar(), avatarImage);
        if (!AppPreferences.getUserBanner().isEmpty()) {
            ImageUtils.displayImage(AppPreferences.getUserBanner(), zoomImage);
            ImageUtils.displayImageWithBlur(AppPreferences.getUserBanner(), blurImage);
        }
    }

    /**
     * Both banner views get the same bitmap, and only blurImage is blurred, provided the bitmap is
     * non-null and not recycled. A null bitmap clears both views without blurring.
     */
    public void refreshBanner(Bitmap bitmap) {
        zoomImage.setImageBitmap(bitmap);
        blurImage.setImageBitmap(bitmap);
        if (bitmap != null && !bitmap.isRecycled())
            BlurUtils.applyBlur(blurImage, 10.0f);
    }

    /**
     * refreshStarBtn and setButtonText both set the star button text.
     */
    public void refreshStarBtn(String starBtnText) {
        starButton.setText(starBtnText);
    }

    public void refreshAvatar(Bitmap bitmap) {
        avatarImage.setImageBitmap(bitmap);
    }

    public void setAvatarClickable(boolean clickable) {
        avatarImage.setClickable(clickable);
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setStarButtonVisiable(int visiable) {
        starButton.setVisibility(visiable);
    }

    /**
     * setUserViews reads this flag, so set it before user data arrives if the follow text should
     * show.
     */
    public void setIsUpdateRelation(boolean is) {
        updateRelation = is;
    }

    public void setButtonText(String text) {
        starButton.setText(text);
    }

    /**
     * Avatar taps always post choose_dialog. The star posts the user id as a string under
     * update_relationship in relationship mode, and pick_image otherwise.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                EventBus.getDefault().post("choose_dialog", "choose_dialog");
                break;
            case R.id.btn_star:
                if (updateRelation) {
                    // userId is whatever setUserViews last stored; before any call it is 0.
                    EventBus.getDefault().post(String.valueOf(userId), "update_relationship");
                } else {
                    EventBus.getDefault().post("pick_image", "pick_image");
                }
                break;
        }
    }
}
