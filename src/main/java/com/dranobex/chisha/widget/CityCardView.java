/*
 * Fills one brand card with its banner, name, level, info, optional summary, owner and a collect
 * toggle, and it can be reused for different brands. The ranked showCard clears both images first
 * and may prefix a one-based rank. The other overload does neither, and each overload attaches its
 * own pair of owner click listener classes. The brand last shown is kept in a field: onClick reads
 * it to choose between deleting and posting a collection, and it flips the icon right away.
 * showCard must therefore run before the follow button is tapped.
 */
package com.dranobex.chisha.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.DeleteBrandCollectionTask;
import com.dranobex.chisha.ui.activity.LoginActivity;
import com.dranobex.chisha.ui.activity.PersonDetailActivity;
import com.dranobex.chisha.ui.activity.PostBrandCollectionTask;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.cherry_model.ThroughCherryModel;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.model.cherry_model.item.ReviewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import org.simple.eventbus.EventBus;

public class CityCardView extends LinearLayout implements View.OnClickListener {
    /**
     * Null until showCard runs; onClick dereferences it.
     */
    BrandModel brand;
    Context context;
    ImageView bannerView;
    TextView nameView;
    Hexagon levelView;
    TextView infoView;
    TextView summaryView;
    TextView ownerStatusView;
    TextView ownerNameView;
    CircleImageView ownerAvatarView;
    CircleImageView followStatusView;
    ApiClient testApiClient;

    {
        testApiClient = new ApiClient();
    }

    public CityCardView(Context context) {
        // Both shorter constructors chain down to the three-argument one, so initViews runs once
        // however the view is created.
        this(context, null);
    }

    public CityCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_city, this);

        bannerView = (ImageView) findViewById(R.id.iv_repo_banner);
        nameView = (TextView) findViewById(R.id.tv_repo_name);
        levelView = (Hexagon) findViewById(R.id.hex_repo_level);
        infoView = (TextView) findViewById(R.id.tv_repo_info);
        summaryView = (TextView) findViewById(R.id.tv_repo_summary);
        ownerStatusView = (TextView) findViewById(R.id.tv_owner_status);
        ownerNameView = (TextView) findViewById(R.id.tv_owner_name);
        ownerAvatarView = (CircleImageView) findViewById(R.id.civ_owner_avatar);
        followStatusView = (CircleImageView) findViewById(R.id.civ_follow_status);
        ToastUtils.setFont(context, nameView, "hel");
        // The card is its own click listener for the follow button, and onClick tells the source
        // apart by view id.
        followStatusView.setOnClickListener(this);
    }

    public void showCard(final BrandModel brandModel, final int num, final boolean hasNum) {
        // Clears both images before the new loads start, so a reused card does not keep the
        // previous brand's pictures.
        bannerView.setImageBitmap(null);
        ownerAvatarView.setImageBitmap(null);
        brand = brandModel;
        ImageUtils.displayImage(brandModel.getBanner(), bannerView);
        if (hasNum == true) {
            // num is zero-based. For num 0 and the name "Foo" the text is "1. Foo", and the span
            // runs from 0 to 6 - 3 = 3, so only "1. " is bold italic.
            String rankCity = (num + 1) + ". " + brandModel.getDisplay_name();
            SpannableString spannableString = new SpannableString(rankCity);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, spannableString.length() - (brandModel.getDisplay_name().length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameView.setText(spannableString);
        } else {
            nameView.setText(brandModel.getDisplay_name());
        }
        // getLevel() must be non-null; the id is turned into text by string concatenation.
        levelView.setText("" + brandModel.getLevel().getId());
        infoView.setText(brandModel.getInfo());
        // The summary is hidden when null and shown again otherwise, so a reused card follows the
        // current brand.
        if (brandModel.getSummary() == null){
            summaryView.setVisibility(GONE);
        } else {
            summaryView.setVisibility(VISIBLE);
            summaryView.setText(brandModel.getSummary());
        }
        if (brandModel.getOwner() != null) {
            ownerAvatarView.setVisibility(VISIBLE);
            ImageUtils.displayImage(brandModel.getOwner().getAvatar(), ownerAvatarView);
            ownerStatusView.setText("开拓者");
            ownerNameView.setText(brandModel.getOwner().getDisplay_name());
        } else {
            ownerStatusView.setText("未开拓");
            // This exact text is what onOwnerClick checks to decide that the brand has no owner.
            ownerNameView.setText("开拓");
            // The avatar is hidden here and shown again when a reused card later gets an owner.
            ownerAvatarView.setVisibility(GONE);
        }

        if (MyApp.getStatus(brandModel) != null) {
            setBrandStatus(brandModel);
        } else {
            setBrandStatus(brandModel);
        }

        // The ranked overload uses the Ranked listener classes; both listeners get this card and
        // the model.
        ownerNameView.setOnClickListener(new RankedOwnerNameClickListener(this, brandModel));
        ownerAvatarView.setOnClickListener(new RankedOwnerAvatarClickListener(this, brandModel));
    }

    /**
     * Unlike the ranked overload, this one does not clear the images first and shows the plain
     * name.
     */
    public void showCard(final BrandModel brandModel, final int num) {
        brand = brandModel;
        ImageUtils.displayImage(brandModel.getBanner(), bannerView);
        nameView.setText(brandModel.getDisplay_name());
        levelView.setText("" + brandModel.getLevel().getId());
        infoView.setText(brandModel.getInfo());
        if (brandModel.getSummary() == null){
            summaryView.setVisibility(GONE);
        } else {
            summaryView.setVisibility(VISIBLE);
            summaryView.setText(brandModel.getSummary());
        }
        if (brandModel.getOwner() != null) {
            ownerAvatarView.setVisibility(VISIBLE);
            ImageUtils.displayImage(brandModel.getOwner().getAvatar(), ownerAvatarView);
            ownerStatusView.setText("开拓者");
            ownerNameView.setText(brandModel.getOwner().getDisplay_name());
        } else {
            ownerStatusView.setText("未开拓");
            ownerNameView.setText("开拓");
            ownerAvatarView.setVisibility(GONE);
        }

        if (MyApp.getStatus(brandModel) != null) {
            setBrandStatus(brandModel);
        } else {
            setBrandStatus(brandModel);
        }

        ownerNameView.setOnClickListener(new OwnerNameClickListener(this, brandModel));
        ownerAvatarView.setOnClickListener(new OwnerAvatarClickListener(this, brandModel));
    }

    /**
     * Chooses the branch by the name view's text and not by the model, which works because
     * showCard writes that marker text only when there is no owner. With no owner, a new review
     * draft holding the brand is posted for editing. Otherwise the owner is opened in
     * PersonDetailActivity with SOURCE set to null. context must be an Activity for the transition
     * cast.
     */
    void onOwnerClick(BrandModel brand) {
        if (ownerNameView.getText().equals("开拓")) {
            ReviewModel editReviewModel = new ReviewModel();
            editReviewModel.setBrand(brand);
            // The draft is passed through the static MyApp.editingReview; the EDIT_SHARE event carries only 0.
            MyApp.editingReview = editReviewModel;
            EventBus.getDefault().post(0, "EDIT_SHARE");
        } else {
            Intent intent = new Intent(context, PersonDetailActivity.class);
            Bundle extras = new Bundle();
            extras.putString("SOURCE", null);
            extras.putSerializable("USER_SUMMARY", brand.getOwner());
            intent.putExtras(extras);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_horizonal_entry, R.anim.activity_half_horizonal_exit);
        }
    }

    private void setBrandStatus(BrandModel brand) {
        // A null is_collected leaves the icon untouched, so a reused card keeps the previous
        // brand's icon in that case.
        if (brand.getIs_collected() != null) {
            if (brand.getIs_collected()) {
                followStatusView.setImageResource(R.mipmap.icon_collected);
                followStatusView.setFillColor(context.getResources().getColor(R.color.green));
            } else {
                followStatusView.setImageResource(R.mipmap.icon_not_collect);
                followStatusView.setFillColor(context.getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ_follow_status:
                // The pop animation plays before the login check, so it also runs for a logged-out
                // user.
                AnimationUtils2.showPopScaleAnimation(followStatusView);
                // If there is no token, checkTokenIsEmpty opens login and nothing else happens
                // here.
                if (!checkTokenIsEmpty(context)) {
                    // A null is_collected counts as not collected, so the tap posts a collection.
                    // The icon is switched at once, without waiting for the task.
                    if (brand.getIs_collected() != null && brand.getIs_collected()) {
                        deleteBrandCollections(brand.getId());
                        followStatusView.setImageResource(R.mipmap.icon_not_collect);
                        followStatusView.setFillColor(context.getResources().getColor(R.color.white));
                    } else {
                        postBrandCollections(brand.getId(), null);
                        followStatusView.setImageResource(R.mipmap.icon_collected);
                        followStatusView.setFillColor(context.getResources().getColor(R.color.green));
                    }
                }
                break;
        }
    }

    public void postBrandCollections(final int brandId, final ThroughCherryModel reviewModel) {
        // onClick passes a null reviewModel. The task gets this card and the context along with
        // the id.
        new PostBrandCollectionTask(this, context, false, brandId, reviewModel).execute();
    }

    public void deleteBrandCollections(final int brandId) {
        new DeleteBrandCollectionTask(this, context, false, brandId).execute();
    }

    /**
     * Returns true and, as a side effect, opens LoginActivity when the stored access token is
     * empty. getAccessToken() must be non-null, and context must be an Activity for the transition
     * cast.
     */
    public static boolean checkTokenIsEmpty(Context context) {
        boolean isEmpty = false;
        if (UserSession.getAccessToken().isEmpty()) {
            isEmpty = true;
            context.startActivity(new Intent(context, LoginActivity.class));
            ((Activity)context).overridePendingTransition(R.anim.activity_open, 0);
        }
        return isEmpty;
    }
}
