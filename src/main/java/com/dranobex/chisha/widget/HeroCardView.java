/*
 * Binds one user summary to a card with an avatar, display name, an optional signature line, a
 * level badge, a follow-state button and a row of thumbnails. The constructors inflate the layout
 * and cache the child views once. showCard can then be called again for another user, and it
 * resets the images before binding. Taps on the follow button go to a FollowClickListener that is
 * given this card. requestFollow and requestUnfollow start tasks that also receive this card.
 */
package com.dranobex.chisha.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.LoginActivity;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.cherry_model.UserSummaryModel;
import com.zhy.android.percent.support.PercentLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HeroCardView extends LinearLayout {
    Context context;
    UserSummaryModel userSummary;
    /**
     * These are the thumbnail slots that showCard fills. Their number is fixed at construction by
     * the layout's child count, so a summary with more images than slots shows only the first
     * ones.
     */
    List<ImageView> imageViews = new ArrayList<>();
    CircleImageView avatarView;
    TextView nameView;
    TextView signView;
    ImageView levelIcon;
    TextView levelText;
    CircleImageView followStatusView;
    PercentLinearLayout imageContainer;
    ApiClient apiClient;

    public HeroCardView(Context context) {
        this(context, null);
    }

    public HeroCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeroCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        apiClient = new ApiClient();
        View.inflate(context, R.layout.view_hero, this);
        avatarView = (CircleImageView) findViewById(R.id.civ_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        signView = (TextView) findViewById(R.id.tv_sign);
        levelIcon = (ImageView) findViewById(R.id.iv_person_level);
        levelText = (TextView) findViewById(R.id.tv_person_level);
        followStatusView = (CircleImageView) findViewById(R.id.civ_follow_status);
        imageContainer = (PercentLinearLayout) findViewById(R.id.pll_iv_contianer);
        // Collects the thumbnail slots in layout order; showCard fills them by index, up to the
        // number of slots in this list.
        for (int i = 0; i < imageContainer.getChildCount(); i++) {
            imageViews.add((ImageView) imageContainer.getChildAt(i));
            ((ImageView) imageContainer.getChildAt(i)).setImageDrawable(null);
        }
    }

    /**
     * Every child of imageContainer is cleared, not just the slots in use. A card reused for a
     * user with fewer images therefore shows blanks rather than the previous user's pictures.
     */
    public void showCard(final UserSummaryModel userSummary) {
        //清除旧图片
        avatarView.setImageBitmap(null);
        for (int i = 0; i < imageContainer.getChildCount(); i++) {
            ((ImageView) imageContainer.getChildAt(i)).setImageDrawable(null);
        }

        this.userSummary = userSummary;
        ImageUtils.displayImage(userSummary.getAvatar(), avatarView);
        nameView.setText(userSummary.getDisplay_name());

        // A signature made only of whitespace counts as absent and hides the line; for example, "
        // " trims to length 0.
        if (userSummary.getInfo() != null && userSummary.getInfo().trim().length() > 0) {
            signView.setVisibility(VISIBLE);
            signView.setText(userSummary.getInfo());
        } else {
            signView.setVisibility(GONE);
        }

        // The follow button is hidden on the signed-in user's own card.
        if (userSummary.getId() == UserSession.getUserId()) {
            followStatusView.setVisibility(GONE);
        } else {
            followStatusView.setVisibility(VISIBLE);
        }
        // A non-null value from MyApp.getStatus for this summary supplies the follow flags instead
        // of the passed model. The click listener below still receives the passed summary.
        if (MyApp.getStatus(this.userSummary) != null) {
            setStatus((UserSummaryModel) MyApp.getStatus(this.userSummary));
        } else {
            setStatus(this.userSummary);
        }

        followStatusView.setOnClickListener(new FollowClickListener(this, userSummary));

        // setBackground exists from API 16, and older devices get the same drawable through
        // setBackgroundDrawable. getLevel() must be non-null here.
        if (Build.VERSION.SDK_INT >= 16) {
            levelIcon.setBackground(ToastUtils.getLevelBg(context, userSummary.getLevel().getId()));
        } else {
            levelIcon.setBackgroundDrawable(ToastUtils.getLevelBg(context, userSummary.getLevel().getId()));
        }
        // Prefixing an empty string turns the level id into text, so setText does not treat the
        // number as a string resource id.
        levelText.setText("" + userSummary.getLevel().getId());

        // The container is hidden when there are no images and shown again for users with images.
        if (userSummary.getImages() == null || userSummary.getImages().size() == 0) {
            imageContainer.setVisibility(GONE);
        } else {
            imageContainer.setVisibility(VISIBLE);
            // The loop is bounded by both lists. For example, 5 images with 3 slots fill slots 0
            // to 2, while 2 images fill slots 0 and 1 and leave slot 2 cleared.
            for (int i = 0; i < userSummary.getImages().size() && i < imageViews.size(); i++) {
                ImageUtils.displayImage(userSummary.getImages().get(i), imageViews.get(i));
            }
        }
    }

    void setStatus(UserSummaryModel userSummary) {
        if (userSummary.is_followed_by_me() && userSummary.is_following_me()) {
            followStatusView.setFillColor(ToastUtils.getLevelColor(4));
            followStatusView.setImageResource(R.mipmap.icon_follow_each);
        } else if (userSummary.is_followed_by_me()) {
            followStatusView.setFillColor(ToastUtils.getLevelColor(4));
            followStatusView.setImageResource(R.mipmap.icon_followed_white);
        } else {
            followStatusView.setFillColor(context.getResources().getColor(R.color.white));
            followStatusView.setImageResource(R.mipmap.icon_follow_green);
        }
    }

    /**
     * A new FollowTask is built for each request, given this card and the context, and started at
     * once. requestUnfollow does the same with an UnfollowTask.
     */
    void requestFollow(Integer userId) {
        FollowTask followTask = new FollowTask(this, context, false, userId);
        followTask.execute();
    }

    void requestUnfollow(int userId) {
        UnfollowTask unfollowTask = new UnfollowTask(this, context, false, userId);
        unfollowTask.execute();
    }

    /**
     * 判断token是否为空
     */
    public static boolean checkTokenIsEmpty(Context context) {
        // Returns true and opens the login screen when the stored access token is empty, so the
        // caller can stop. The cast below requires an Activity context.
        if (UserSession.getAccessToken().isEmpty()) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_open, 0);
            return true;
        }
        return false;
    }
}
